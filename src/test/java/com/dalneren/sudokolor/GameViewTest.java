/*
 * Opens the first Easy level, fills its grid with a solution, turns one unlocked cell into a
 * question mark and calls onDraw on a recording Canvas. It then checks, cell by cell, the colour
 * disc and the ring that marks given or entered cells. It also checks the single bitmap on the
 * question cell, the two cursor lines and the thick box lines.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
    /**
     * Indexed by colour code minus one: code 3 is orange as rgb 255,127,0, and code 8 is magenta.
     */
    private static final int[] COLOURS = {Color.WHITE, Color.RED, Color.rgb(255, 127, 0), Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK};

    /** Keeps what GameView draws: circles and rings by cell, bitmaps, and lines by their paint. */
    static class Recorder extends Canvas {
        final int[][] circle = new int[9][9];
        final int[][] ring = new int[9][9];
        final List<RectF> bitmaps = new ArrayList<RectF>();
        final List<float[]> thick = new ArrayList<float[]>();
        final List<float[]> cursor = new ArrayList<float[]>();
        /**
         * Read once, when the recorder is built after the game screen has been set up.
         */
        final int cell = GameView.cell;

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            // The cast binds before the division: x 250 with a cell of 100 gives column 2. Cells
            // that are never drawn keep 0.
            circle[(int) x / cell][(int) y / cell] = paint.getColor();
        }

        @Override
        public void drawOval(RectF oval, Paint paint) {
            ring[(int) oval.centerX() / cell][(int) oval.centerY() / cell] = paint.getColor();
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            bitmaps.add(new RectF(dst));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            float[] line = {startX, startY, stopX, stopY};
            // Lines are told apart only by stroke width; lines of any other width are ignored.
            if (paint.getStrokeWidth() == 5)
                thick.add(line);
            else if (paint.getStrokeWidth() == 3)
                cursor.add(line);
        }
    }

    @Test
    public void drawsColoursRingsQuestionMarkCursorAndBoxLines() {
        Play play = Play.level(0);
        GameView view = (GameView) play.game.get().findViewById(R.id.gameview);
        // This is the same array as GameUtils.lock, not a copy.
        boolean[][] locked = GameUtils.lock;
        assertTrue(Play.solve(GameUtils.grid));
        // The question column avoids the selected column, so the question cell never lies under
        // the cursor.
        int questionColumn = GameView.xCell == 0 ? 8 : 0;
        int question = 0;
        while (locked[questionColumn][question])
            question++;
        GameUtils.grid[questionColumn][question] = -1;

        Recorder canvas = new Recorder();
        view.onDraw(canvas);
        int cell = GameView.cell;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (i == questionColumn && j == question)
                    assertEquals(0, canvas.circle[i][j]);
                else {
                    assertEquals(COLOURS[GameUtils.grid[i][j] - 1], canvas.circle[i][j]);
                    assertEquals(locked[i][j] ? Color.BLACK : Color.WHITE, canvas.ring[i][j]);
                }
        assertEquals(1, canvas.bitmaps.size());
        assertEquals(questionColumn, (int) canvas.bitmaps.get(0).centerX() / cell);
        assertEquals(question, (int) canvas.bitmaps.get(0).centerY() / cell);

        // The cross joins the opposite corners of the selected, unlocked cell.
        float x = GameView.xCell * cell, y = GameView.yCell * cell;
        assertEquals(2, canvas.cursor.size());
        // The cursor lines are drawn top-left to bottom-right first, then bottom-left to
        // top-right.
        assertArrayEquals(new float[] {x, y, x + cell, y + cell}, canvas.cursor.get(0), 0);
        assertArrayEquals(new float[] {x, y + cell, x + cell, y}, canvas.cursor.get(1), 0);

        // Thick lines after the third and sixth cells, across and down.
        float size = GameView.size;
        assertEquals(4, canvas.thick.size());
        // With a cell of 100, the first thick line runs across at y 300 and the last runs down at
        // x 600.
        assertArrayEquals(new float[] {0, 3 * cell, size, 3 * cell}, canvas.thick.get(0), 0);
        assertArrayEquals(new float[] {6 * cell, 0, 6 * cell, size}, canvas.thick.get(3), 0);
    }
}
