/*
 * Draws the 9x9 colour board and tracks which cell the user has selected. Each value in
 * GameUtils.grid maps to a filled circle colour (1 to 9), the intero bitmap (-1) or nothing (0).
 * Locked givens get a black ring and placed colours a white one. The selection lives in the static
 * xCell and yCell, so GameActivity's buttons write to the cell chosen here by touch, and a cross
 * marks it when it is not locked. The view forces itself square and divides that side into nine
 * cells.
 */
package com.dalneren.sudokolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class GameView extends View {

    public GameView(Context context) {
        super(context);
        init();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Paints
    private Paint paint;
    private Paint paintOval;
    private Paint paintCursor;

    private RectF rectf;

    /**
     * Used as grid[xCell][yCell], so the first grid index runs horizontally.
     */
    public static int xCell; // Indice colonna
    public static int yCell; // Indice riga

    /**
     * Side of the square view and of one cell, in pixels. Both are set in onMeasure and read by
     * the drawing and touch code.
     */
    public static int size;
    public static int cell;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int canvasWidth = getMeasuredWidth();
        int canvasHeight = getMeasuredHeight();
        // The smaller side wins so the board stays square. Integer division means a size of 1000
        // gives 111-pixel cells, leaving one pixel past the last cell.
        size = Math.min(canvasWidth,canvasHeight);
        setMeasuredDimension(size,size);
        cell = size/9;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(int i=0;i<9;i++)
            for(int j=0;j<9;j++) {
                // Positive values are colours. Index i is the column, so x comes from i and y from
                // j.
                if(GameUtils.grid[i][j] > 0) {
                    switch (GameUtils.grid[i][j]) {
                        case 1:
                            paint.setColor(Color.rgb(255, 255, 255));
                            break;
                        case 2:
                            paint.setColor(Color.rgb(255, 0, 0));
                            break;
                        case 3:
                            paint.setColor(Color.rgb(255, 127, 0));
                            break;
                        case 4:
                            paint.setColor(Color.rgb(255, 255, 0));
                            break;
                        case 5:
                            paint.setColor(Color.rgb(0, 255, 0));
                            break;
                        case 6:
                            paint.setColor(Color.rgb(0, 255, 255));
                            break;
                        case 7:
                            paint.setColor(Color.rgb(0, 0, 255));
                            break;
                        case 8:
                            paint.setColor(Color.rgb(255, 0, 255));
                            break;
                        case 9:
                            paint.setColor(Color.rgb(0, 0, 0));
                            break;
                    }
                    // Disegno cerchio
                    canvas.drawCircle((i+1)*cell-cell/2,(j+1)*cell-cell/2,(float)(cell/2.5),paint);
                    // The ring rectangle is inset by a tenth of a cell on each side. With cell
                    // 111, cell 0,0 spans 11 to 100.
                    rectf.set(cell*i+cell/10,cell*j+cell/10,(i+1)*cell-cell/10,(j+1)*cell-cell/10);
                    if(GameUtils.lock[i][j]) {
                        paintOval.setColor(Color.rgb(0, 0, 0));
                        canvas.drawOval(rectf, paintOval);
                    }
                    else {
                        if(GameUtils.grid[i][j] != 0) {
                            paintOval.setColor(Color.rgb(255, 255, 255));
                            canvas.drawOval(rectf, paintOval);
                        }
                    }
                }
                else if(GameUtils.grid[i][j] == -1) {
                    rectf.set(cell*i+cell/10,cell*j+cell/10,(i+1)*cell-cell/10,(j+1)*cell-cell/10);
                    // Decoded from resources through MainActivity's application context each time
                    // such a cell is drawn.
                    Bitmap bitmap= BitmapFactory.decodeResource(MainActivity.getAppContext().getResources(), R.drawable.intero);
                    canvas.drawBitmap(bitmap,null,rectf,null);
                }
            }
        // The cross is skipped on a locked given, since the colour buttons cannot change it.
        if(!GameUtils.lock[xCell][yCell]) {
            // Croce
            canvas.drawLine(xCell*cell,yCell*cell,(xCell+1)*cell,(yCell+1)*cell,paintCursor);
            canvas.drawLine(xCell*cell,(yCell+1)*cell,(xCell+1)*cell,yCell*cell,paintCursor);
        }
        DrawGrid(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Touching the selected cell again clears it
                if(xCell == (int) Math.round(x/cell+0.5)-1 && yCell == (int) Math.round(y/cell+0.5)-1 && !GameUtils.lock[xCell][yCell])
                    GameUtils.grid[xCell][yCell] = 0;
                // round(x/cell + 0.5) - 1 acts as floor(x/cell) for non-negative x. With cell 100,
                // x = 250 gives round(3.0) - 1 = 2, and x = 199 gives round(2.49) - 1 = 1. The
                // clamps below keep touches in the leftover edge or outside the board within 0 to
                // 8.
                xCell = (int) Math.round(x/cell+0.5)-1;
                yCell = (int) Math.round(y/cell+0.5)-1;
                xCell = xCell <= 8 ? xCell : 8;
                xCell = xCell < 0  ? 0 : xCell;
                yCell = yCell <= 8 ? yCell : 8;
                yCell = yCell < 0  ? 0 : yCell;
                break;
        }
        // Redraws on any touch event. Returning true consumes the down event, so the rest of the
        // gesture keeps arriving here.
        invalidate();
        return true;
    }

    private void init() {
        rectf = new RectF();
        // Griglia
        paint = new Paint();                      // Oggetto
        paint.setColor(Color.rgb(255, 255, 255)); // Colore
        paint.setStrokeWidth(0);                  // Spessore
        paintOval = new Paint();                      // Oggetto
        paintOval.setColor(Color.rgb(0, 0, 0)); // Colore
        paintOval.setStrokeWidth(5);                  // Spessore
        paintOval.setAntiAlias(true);
        paintOval.setStyle(Paint.Style.STROKE);
        // Cursore
        paintCursor = new Paint();
        paintCursor.setColor(Color.rgb(255, 255, 255));
        paintCursor.setStrokeWidth(3);
        // Starts the cursor on a random unlocked cell. This reads GameUtils.lock, so the level's
        // givens must be in place before the view is built.
        boolean found = false;
        while(!found) {
            Random rand = new Random();
            xCell = rand.nextInt(9);
            yCell = rand.nextInt(9);
            if(!GameUtils.lock[xCell][yCell])
                found = true;
        }
    }

    // Disegno griglia
    private void DrawGrid(Canvas canvas) {
        // Thin lines at every cell border, then 5-pixel lines every three cells to mark the 3x3
        // boxes. The stroke width goes back to 0 afterwards because onDraw reuses this paint for
        // circles.
        paint.setColor(Color.rgb(0,0,0));
        for(int i=1;i<9;i++)
            for(int j=1;j<9;j++) {
                canvas.drawLine(0,cell*i,size,cell*i,paint);
                canvas.drawLine(cell*i,0,cell*i,size,paint);
            }
        paint.setStrokeWidth(5);
        for(int i=1;i<=2;i++) {
            canvas.drawLine(0,cell*i*3,size,cell*i*3,paint);
            canvas.drawLine(cell*i*3,0,cell*i*3,size,paint);
        }
        paint.setStrokeWidth(0);
    }
}
