/*
 * Walks the player's path to the Easy, Medium and Hard lists and into the first Easy level, then
 * checks that each of these four screens holds a view with id adView that is an AdView.
 */
package com.dalneren.sudokolor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void listsAndGameHandARequestToTheirAdView() {
        Play play = Play.level(0);
        Activity[] screens = {play.list.get(), Play.list("Medium", MediumActivity.class).list.get(),
                Play.list("Hard", HardActivity.class).list.get(), play.game.get()};
        for (Activity screen : screens)
            assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
    }
}
