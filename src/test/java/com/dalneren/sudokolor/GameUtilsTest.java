/*
 * Plain JUnit checks of the static GameUtils rules, with no Android runtime: a solved grid passes,
 * a repeat in a column, row or box fails, open and question-mark cells count as empty, and the
 * saver keeps its 81-digit format. Before each test, setup builds a fresh solved grid and clears
 * the locks.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GameUtilsTest {

    @Before
    public void solvedGrid() {
        GameUtils.lock = new boolean[9][9];
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                GameUtils.grid[i][j] = (i*3 + i/3 + j) % 9 + 1;
    }

    @Test
    public void fullValidGridIsRight() {
        assertFalse(GameUtils.isEmpty());
        assertTrue(GameUtils.isGridRight());
    }

    @Test
    public void repeatedColourInColumnRowOrBoxIsWrong() {
        // Copies row 8's colour into row 0 of column 4, so that column holds it twice.
        GameUtils.grid[4][0] = GameUtils.grid[4][8];
        assertFalse("column", GameUtils.isGridRight());
        solvedGrid();
        GameUtils.grid[0][4] = GameUtils.grid[8][4];
        assertFalse("row", GameUtils.isGridRight());
        // Every row and column of this grid holds 1 to 9 once; only its boxes repeat colours.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                GameUtils.grid[i][j] = (i + j) % 9 + 1;
        assertFalse("box", GameUtils.isGridRight());
    }

    @Test
    public void questionMarkAndOpenCellsCountAsEmpty() {
        GameUtils.grid[3][5] = -1;
        assertTrue(GameUtils.isEmpty());
        GameUtils.grid[3][5] = 0;
        assertTrue(GameUtils.isEmpty());
    }

    @Test
    public void saverReadBackKeepsEveryUnlockedCell() {
        // The entered values (i+j)%9+1 stay in 1 to 9, one digit each; levelizing again resets the
        // grid to the givens before the read-back.
        GameUtils.levelize(Levels.lvl_3500);
        int[][] entered = new int[9][9];
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (!GameUtils.lock[i][j])
                    entered[i][j] = GameUtils.grid[i][j] = (i + j) % 9 + 1;
        String saver = GameUtils.getSaver();
        GameUtils.levelize(Levels.lvl_3500);
        // Read back the way GameActivity.onResume reads it.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (!GameUtils.lock[i][j])
                    GameUtils.grid[i][j] = Integer.valueOf(saver.substring(i*9 + j, i*9 + j + 1));
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (!GameUtils.lock[i][j])
                    assertEquals(entered[i][j], GameUtils.grid[i][j]);
    }

    @Test
    public void questionMarkIsSavedAsOpenCell() {
        GameUtils.grid[2][4] = -1;
        String saver = GameUtils.getSaver();
        assertTrue(saver.matches("[0-9]{81}"));
        // The question mark at column 2, row 4 sits at index 2*9+4 = 22.
        assertEquals('0', saver.charAt(2*9 + 4));
    }
}
