/*
 * Clicks the three launcher buttons by label and checks that each one starts its own list
 * activity.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheThreeLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] buttons = {"Easy", "Medium", "Hard"};
        Class<?>[] lists = {EasyActivity.class, MediumActivity.class, HardActivity.class};
        for (int k = 0; k < 3; k++) {
            Play.click(main, buttons[k]);
            // getNextStartedActivity takes the intent out of the queue, so each round sees only
            // the intent from its own click.
            assertEquals(lists[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
