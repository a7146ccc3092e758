/*
 * Drives GameActivity on level 1007, reached through row 6 of the Easy list, by touches, button
 * labels and dialog answers. It then reads the static GameUtils grid and locks, GameView's
 * selection, the toasts and the shared preferences. Every test starts from the first unlocked cell
 * that setup finds. The preferences use the level number as the solved flag, the number plus '-'
 * for the grid kept on leaving, and the number plus '--' for the Save dialog's stored slot.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private Play play;
    private GameActivity game;
    private SharedPreferences prefs;
    private int column;
    private int row;

    @Before
    public void openLevel1007() {
        play = Play.level(6);
        game = play.game.get();
        prefs = game.getSharedPreferences("com.dalneren.sudokolor", Context.MODE_PRIVATE);
        // The loops run backwards and keep overwriting, so the last hit is the first unlocked cell
        // by column, then row: with [0][2] and [1][0] open, column 0 and row 2 are kept.
        for (int i = 8; i >= 0; i--)
            for (int j = 8; j >= 0; j--)
                if (!GameUtils.lock[i][j]) {
                    column = i;
                    row = j;
                }
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the game view, so x and y are read in the view's own
        // coordinates; only a down event is sent.
        game.findViewById(R.id.gameview).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void touchCell(int i, int j) {
        // Aims at a cell's centre: with a cell of 100 pixels, column 2 is touched at x 250.
        touch((i + 0.5f) * GameView.cell, (j + 0.5f) * GameView.cell);
    }

    /**
     * Clicks a button by its label in the newest alert dialog, then runs queued main-looper work
     * so the answer has taken effect.
     */
    private void answer(String dialogButton) {
        Play.withText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), dialogButton).performClick();
        Play.idle();
    }

    @Test
    public void touchSelectsTheCellAndClearsTheSelectedUnlockedCell() {
        assertTrue(GameView.cell > 0);
        touchCell(column, row);
        assertEquals(column, GameView.xCell);
        assertEquals(row, GameView.yCell);
        GameUtils.grid[column][row] = 4;
        touchCell(column, row);
        assertEquals(0, GameUtils.grid[column][row]);
        // Far outside the board, at x -5 and y three board sizes, the touch is expected to land on
        // the nearest edge cell, column 0 and row 8.
        touch(-5, GameView.size * 3);
        assertEquals(0, GameView.xCell);
        assertEquals(8, GameView.yCell);
    }

    @Test
    public void touchingTheSelectedLockedCellKeepsIt() {
        int i = 0, j = 0;
        // Scans column by column for the first given cell.
        while (!GameUtils.lock[i][j])
            if (++j == 9) { j = 0; i++; }
        int given = GameUtils.grid[i][j];
        touchCell(i, j);
        touchCell(i, j);
        assertEquals(given, GameUtils.grid[i][j]);
    }

    @Test
    public void colourButtonsWriteTheirCodeIntoUnlockedCellsOnly() {
        String[] buttons = {"White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Black", "Unsure"};
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1};
        touchCell(column, row);
        for (int k = 0; k < buttons.length; k++) {
            Play.click(game, buttons[k]);
            assertEquals(buttons[k], codes[k], GameUtils.grid[column][row]);
        }
        // The selection is set directly rather than by touch, and only column 0 is searched for a
        // given cell.
        GameView.xCell = 0;
        GameView.yCell = 0;
        while (!GameUtils.lock[GameView.xCell][GameView.yCell])
            GameView.yCell++;
        int given = GameUtils.grid[GameView.xCell][GameView.yCell];
        // Picks a colour other than the given one so that a write would show: Red writes 2, so a
        // given 2 uses Blue.
        Play.click(game, given == 2 ? "Blue" : "Red");
        assertEquals(given, GameUtils.grid[GameView.xCell][GameView.yCell]);
    }

    @Test
    public void checkTellsEmptyWrongAndSolved() {
        Play.click(game, "Check");
        assertEquals(game.getString(R.string.game_toast_empty), ShadowToast.getTextOfLatestToast());
        // Solves a copy, then copies its rows back as clones, so the grid and the solution share
        // no row and the solution can later restore the changed cell.
        int[][] solution = new int[9][9];
        for (int i = 0; i < 9; i++)
            solution[i] = GameUtils.grid[i].clone();
        assertTrue(Play.solve(solution));
        for (int i = 0; i < 9; i++)
            GameUtils.grid[i] = solution[i].clone();
        // Moves the cell to the next colour, with 9 wrapping to 1, so the full grid repeats that
        // colour in its row and Check must call it wrong.
        GameUtils.grid[column][row] = GameUtils.grid[column][row] % 9 + 1;
        Play.click(game, "Check");
        assertEquals(game.getString(R.string.game_toast_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("1007", false));

        GameUtils.grid[column][row] = solution[column][row];
        // Plants both save keys so the test can see that solving clears them.
        prefs.edit().putString("1007-", "x").putString("1007--", "y").apply();
        Play.click(game, "Check");
        assertTrue(prefs.getBoolean("1007", false));
        assertFalse(prefs.contains("1007--"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(prefs.contains("1007-"));
        // OK on the solved dialog closes the game.
        answer("OK");
        assertTrue(game.isFinishing());
        // The default equals the level string, so the check passes whether pause writes nothing or
        // writes just the givens.
        play.game.pause();
        // Leaving the solved level keeps no entered colour, so reopening it starts from its givens.
        assertEquals(Levels.lvl_1007, prefs.getString("1007-", Levels.lvl_1007));
        // Resuming the list makes row 6, level 1007, show its checked icon.
        play.list.resume();
        EasyActivity list = (EasyActivity) play.list.get();
        assertEquals(R.drawable.whitechecked, list.listAdapter.getItem(6).imageRes);
    }

    @Test
    public void saveDialogStoresRestoresAndCancels() {
        GameUtils.grid[column][row] = 6;
        Play.click(game, "Save");
        // Store keeps the current grid, as 81 digits, under the '--' key.
        answer("Store");
        assertEquals(GameUtils.getSaver(), prefs.getString("1007--", null));
        GameUtils.grid[column][row] = 2;
        Play.click(game, "Save");
        answer("Cancel");
        assertEquals(2, GameUtils.grid[column][row]);
        // Restore reads the stored slot back and undoes the 2 written after Store.
        Play.click(game, "Save");
        answer("Restore");
        assertEquals(6, GameUtils.grid[column][row]);
    }

    @Test
    public void leavingSavesTheGridAndComingBackReloadsIt() {
        GameUtils.grid[column][row] = 8;
        // Pausing writes the grid under '1007-'; resuming reads it back over the open cell.
        play.game.pause();
        assertEquals(GameUtils.getSaver(), prefs.getString("1007-", null));
        GameUtils.grid[column][row] = 0;
        play.game.resume();
        assertEquals(8, GameUtils.grid[column][row]);
    }

    @Test
    public void resetAfterConfirmingGoesBackToTheGivens() {
        // The givens and locks are copied before the edit so that Yes can be checked against them.
        String givens = GameUtils.getSaver();
        boolean[][] lock = new boolean[9][];
        for (int i = 0; i < 9; i++)
            lock[i] = GameUtils.lock[i].clone();
        GameUtils.grid[column][row] = 3;
        Play.click(game, "Reset");
        answer("No");
        assertEquals(3, GameUtils.grid[column][row]);
        Play.click(game, "Reset");
        answer("Yes");
        assertEquals(givens, GameUtils.getSaver());
        assertArrayEquals(lock, GameUtils.lock);
    }

    @Test
    public void homeAfterConfirmingClosesTheGame() {
        // No keeps the game open; only Yes closes it.
        Play.click(game, "Home");
        answer("No");
        assertFalse(game.isFinishing());
        Play.click(game, "Home");
        answer("Yes");
        assertTrue(game.isFinishing());
    }
}
