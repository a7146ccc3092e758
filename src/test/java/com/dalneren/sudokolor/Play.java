/*
 * Moves through the app the way a player does: each helper builds the next activity from the
 * intent the previous one started. click finds a view by its exact text with a depth-first search,
 * clicks it and runs queued main-looper work. solve and fits form a backtracking solver over
 * [column][row] grids, which the tests use to build solved grids and to check levels.
 */
package com.dalneren.sudokolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: walks the player's path from the launcher and finds views by their words. */
class Play {
    MainActivity main;
    ActivityController<? extends Activity> list;
    /**
     * Set only by level; list leaves it null.
     */
    ActivityController<GameActivity> game;

    /** Starts MainActivity, opens one list with its button and returns the list's controller. */
    static Play list(String button, Class<? extends Activity> listClass) {
        Play play = new Play();
        play.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(play.main, button);
        play.list = Robolectric.buildActivity(listClass, shadowOf(play.main).getNextStartedActivity()).setup();
        return play;
    }

    /** From the launcher, opens the Easy list and the level in the given row. */
    static Play level(int position) {
        Play play = list("Easy", EasyActivity.class);
        ((android.app.ListActivity) play.list.get()).getListView().performItemClick(null, position, position);
        // The list is paused, as it would be when the game screen covers it.
        play.list.pause();
        play.game = Robolectric.buildActivity(GameActivity.class, shadowOf(play.list.get()).getNextStartedActivity()).setup();
        idle();
        return play;
    }

    /**
     * A label that matches nothing makes withText return null, so the click throws a
     * NullPointerException.
     */
    static void click(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = withText(((ViewGroup) view).getChildAt(k), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every 0 of a grid so that it breaks no rule; false when it can't be done. */
    static boolean solve(int[][] grid) {
        // Fills the first 0 in column-then-row order; cells holding -1 count as filled.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (grid[i][j] == 0) {
                    for (int colour = 1; colour <= 9; colour++)
                        if (fits(grid, i, j, colour)) {
                            grid[i][j] = colour;
                            if (solve(grid))
                                return true;
                        }
                    // Every colour failed: the cell goes back to 0, so a false result leaves the
                    // grid as it came in and the caller tries its next colour.
                    grid[i][j] = 0;
                    return false;
                }
        return true;
    }

    static boolean fits(int[][] grid, int i, int j, int colour) {
        // The cell itself is skipped, so a given can be checked against the rest of the grid.
        for (int n = 0; n < 9; n++)
            if ((n != j && grid[i][n] == colour) || (n != i && grid[n][j] == colour))
                return false;
        // The box starts at i/3*3: column 5 checks columns 3 to 5.
        for (int a = i/3*3; a < i/3*3 + 3; a++)
            for (int b = j/3*3; b < j/3*3 + 3; b++)
                if ((a != i || b != j) && grid[a][b] == colour)
                    return false;
        return true;
    }
}
