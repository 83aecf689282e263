/*
 * Runs each Statistics entry point once on a built Activity and checks which calls reached the
 * recording back end.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J49: back ends present are called; the absent ones are skipped. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Test
    public void presentBackEndsAreCalledAbsentOnesSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // calls is static and lasts across tests, so it is cleared before counting.
        UmengStatistics.calls = "";
        Statistics.applicationOnCreate(RuntimeEnvironment.getApplication());
        Statistics.init(activity);
        Statistics.init(activity, () -> "1");
        Statistics.initRTSDK(activity, () -> "1");
        Statistics.initBaidu(activity, () -> "1");
        Statistics.onPause(activity);
        Statistics.onResume(activity);
        // Two init overloads plus initRTSDK and initBaidu ran, yet the recorder saw a single init,
        // followed by pause and resume in call order.
        assertEquals("init pause resume ", UmengStatistics.calls);
    }
}
