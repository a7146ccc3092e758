/*
 * Loads every key from 1001 to 4000 through Putter.init and checks that each level has 81 digits,
 * holds both open and given cells, breaks no rule and has a solution. It also checks that all 3000
 * levels differ and that open counts grow strictly from list to list.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LevelsTest {

    @Test
    public void everyKeyLoadsADistinctSolvableLevel() {
        Set<String> levels = new HashSet<String>();
        int[] fewest = {81, 81, 81};
        int[] most = {0, 0, 0};
        for (int key = 1001; key <= 4000; key++) {
            GameUtils.level = String.valueOf(key);
            // Cleared so that init loads this key; the second test shows that init keeps the grid
            // while the flag is set.
            GameUtils.initialized = false;
            Putter.init();
            String level = GameUtils.getSaver();
            assertTrue(level, level.matches("[0-9]{81}"));
            levels.add(level);
            int open = 0;
            // fits reads GameUtils.grid, while solve works on the copy.
            int[][] grid = new int[9][9];
            for (int i = 0; i < 9; i++)
                for (int j = 0; j < 9; j++) {
                    grid[i][j] = GameUtils.grid[i][j];
                    if (grid[i][j] == 0)
                        open++;
                    else
                        assertTrue(key + " breaks a rule", Play.fits(GameUtils.grid, i, j, grid[i][j]));
                }
            assertTrue(open > 0 && open < 81);
            assertTrue(key + " has no solution", Play.solve(grid));
            // Keys 1001 to 2000 go to list 0, 2001 to 3000 to list 1, and 3001 to 4000 to list 2.
            int list = (key - 1001) / 1000;
            fewest[list] = Math.min(fewest[list], open);
            most[list] = Math.max(most[list], open);
        }
        assertEquals(3000, levels.size());
        assertTrue(most[0] < fewest[1] && most[1] < fewest[2]);
    }

    @Test
    public void initKeepsTheLoadedLevelWhileInitialized() {
        GameUtils.level = "1001";
        GameUtils.initialized = false;
        Putter.init();
        GameUtils.level = "4000";
        Putter.init();
        assertEquals(Levels.lvl_1001, GameUtils.getSaver());
    }
}
