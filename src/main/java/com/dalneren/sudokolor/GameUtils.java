package com.dalneren.sudokolor;

/**
 * The level being played and its rules. grid[i][j] and lock[i][j] take i as the column and j as
 * the row; a level string and a save hold cell [i][j] at character i*9+j.
 */
public class GameUtils {
    public static String level;
    public static boolean initialized = false;
    public static int[][] grid = new int[9][9];
    public static boolean[][] lock = new boolean[9][9];

    /**
     * Reads an 81-digit level: 0 is an open cell, 1 to 9 a given colour, which is locked.
     */
    public static void levelize(String data) {
        for(int i=0;i<9;i++)
            for(int j=0;j<9;j++) {
                grid[i][j] = Integer.valueOf(data.substring(i*9+j,i*9+j+1));
                lock[i][j] = grid[i][j] != 0;
            }
    }

    /**
     * The grid as 81 digits, one per cell. A question-mark cell (-1) is written as 0.
     */
    public static String getSaver() {
        StringBuilder saver = new StringBuilder();
        for(int i=0;i<9;i++)
            for(int j=0;j<9;j++)
                saver.append(grid[i][j] > 0 ? grid[i][j] : 0);
        return saver.toString();
    }

    /**
     * True while any cell holds no colour, open (0) or question mark (-1).
     */
    public static boolean isEmpty() {
        for(int i=0;i<9;i++)
            for(int j=0;j<9;j++)
                if(grid[i][j] <= 0)
                    return true;
        return false;
    }

    /**
     * True only when every column, row and 3x3 box holds each colour 1 to 9 exactly once.
     */
    public static boolean isGridRight() {
        for(int k=0;k<9;k++) {
            boolean[] column = new boolean[10];
            boolean[] row = new boolean[10];
            boolean[] box = new boolean[10];
            for(int n=0;n<9;n++)
                if(!mark(column,grid[k][n]) || !mark(row,grid[n][k]) || !mark(box,grid[k/3*3+n/3][k%3*3+n%3]))
                    return false;
        }
        return true;
    }

    // Marks a colour as seen in one column, row or box; false when it is no colour or seen already.
    private static boolean mark(boolean[] seen, int colour) {
        if(colour < 1 || colour > 9 || seen[colour])
            return false;
        seen[colour] = true;
        return true;
    }
}
