package com.sg.brironor.statistics;

import android.app.Activity;

/** A statistics back end present in the test build: it records the calls it gets. */
public class UmengStatistics {
    /**
     * Static, so it outlives a test; each test that checks it clears it first.
     */
    public static String calls = "";

    public static void init(Activity activity) { calls += "init "; }
    public static void onPause(Activity activity) { calls += "pause "; }
    public static void onResume(Activity activity) { calls += "resume "; }
}
