/*
 * Opens each of the three lists from the launcher and checks its rows: 1000 per list, numbered
 * from k*1000+1, with a row icon that turns to checked once the level's solved flag is set and the
 * list resumes. Clicking row 6 must load level k*1000+1007 into GameUtils, lock its givens and
 * start GameActivity.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
    private static final String[] BUTTONS = {"Easy", "Medium", "Hard"};
    /**
     * Parallel to BUTTONS: index k pairs a button label with its list class.
     */
    private static final Class<?>[] LISTS = {EasyActivity.class, MediumActivity.class, HardActivity.class};

    @SuppressWarnings("unchecked")
    private static Play open(int k) {
        return Play.list(BUTTONS[k], (Class<? extends ListActivity>) LISTS[k]);
    }

    @Test
    public void listsShowTheirLevelsAndTheSolvedFlagAfterResume() {
        for (int k = 0; k < 3; k++) {
            Play play = open(k);
            ListActivity list = (ListActivity) play.list.get();
            ListAdapter adapter = list.getListView().getAdapter();
            assertEquals(1000, adapter.getCount());
            // Row p shows the number k*1000+p+1, so row 999 of the Hard list shows 3000.
            assertEquals(String.valueOf(k*1000 + 1), text(list, adapter, 0));
            assertEquals(String.valueOf(k*1000 + 1000), text(list, adapter, 999));
            assertEquals(R.drawable.whiteunchecked, image(list, adapter, 6));
            list.getSharedPreferences("com.dalneren.sudokolor", Context.MODE_PRIVATE).edit()
                    .putBoolean(String.valueOf(k*1000 + 1007), true).apply();
            // Pausing and resuming makes the list reread the flags; the adapter is fetched again
            // afterwards.
            play.list.pause().resume();
            adapter = list.getListView().getAdapter();
            assertEquals(R.drawable.whitechecked, image(list, adapter, 6));
            // Row 7 stays unchecked, because the flag names only level k*1000+1007.
            assertEquals(R.drawable.whiteunchecked, image(list, adapter, 7));
        }
    }

    @Test
    public void rowOpensItsLevelWithGivenCellsLocked() {
        String[] levels = {Levels.lvl_1007, Levels.lvl_2007, Levels.lvl_3007};
        for (int k = 0; k < 3; k++) {
            ListActivity list = (ListActivity) open(k).list.get();
            list.getListView().performItemClick(null, 6, 6);
            assertEquals(String.valueOf(k*1000 + 1007), GameUtils.level);
            for (int i = 0; i < 9; i++)
                for (int j = 0; j < 9; j++) {
                    // Digits are read at i*9+j, the same layout levelize uses, and turned into
                    // numbers by subtracting '0'.
                    int given = levels[k].charAt(i*9 + j) - '0';
                    assertEquals(given, GameUtils.grid[i][j]);
                    assertEquals(given != 0, GameUtils.lock[i][j]);
                }
            assertEquals(GameActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static View row(ListActivity list, ListAdapter adapter, int position) {
        // A null convert view makes the adapter build a new row.
        return adapter.getView(position, null, list.getListView());
    }

    private static String text(ListActivity list, ListAdapter adapter, int position) {
        return ((TextView) row(list, adapter, position).findViewById(R.id.TV)).getText().toString();
    }

    private static int image(ListActivity list, ListAdapter adapter, int position) {
        // The drawable's shadow tells which resource id it was made from.
        return shadowOf(((ImageView) row(list, adapter, position).findViewById(R.id.IV)).getDrawable()).getCreatedFromResId();
    }
}
