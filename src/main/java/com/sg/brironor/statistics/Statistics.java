/*
 * Binds optional analytics modules at run time by looking each one up by class name through
 * reflection and calling its static methods, so the app runs whether or not a given module is
 * packaged. The init methods load a module and call its init; three of the loaded classes are kept
 * in static fields so that onPause and onResume forward events only to modules that were found.
 * Every failure, from a missing class to an exception inside the invoked method, is caught and at
 * most logged, so callers never see an error.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public class Statistics {
    /**
     * Set as soon as Class.forName succeeds in init, even if the later getMethod or invoke fails,
     * so onPause and onResume may still try calls against it; those attempts are swallowed.
     */
    private static Class<?> lotuseedCls;
    private static Class<?> umengCls;
    /**
     * Only initBaidu assigns this; until it runs, lifecycle forwarding skips the Baidu module.
     */
    private static Class<?> baiduCls;

    /**
     * Each module is tried in its own try block so that a missing or failing one does not stop the
     * rest from loading. Calling this again, as SGUnity.onCreate does after its constructor,
     * reloads the classes and calls each init once more.
     */
    public static void init(Activity activity) {
        try {
            lotuseedCls = Class.forName("com.sg.brironor.statistics.LotuseedStatistics");
            Method m = lotuseedCls.getMethod("init", Activity.class);
            m.invoke(null, activity);
            Log.i("SGManager", "Lotuseed is loaded");
        } catch (Exception e) {
        }
        try {
            umengCls = Class.forName("com.sg.brironor.statistics.UmengStatistics");
            Method m = umengCls.getMethod("init", Activity.class);
            m.invoke(null, activity);
            Log.i("SGManager", "Umeng is loaded");
        } catch (Exception e) {
        }
        try {
            // The CPA class is held only locally, so it receives init but no pause or resume
            // events.
            Class<?> cpaCls = Class.forName("com.sg.brironor.statistics.CPAStatistics");
            Method m = cpaCls.getMethod("init", Activity.class);
            m.invoke(null, activity);
            Log.i("SGManager", "CPA is loaded");
        } catch (Exception e) {
        }

    }

    /**
     * A null field means the module was never found; the method is looked up again on every call
     * rather than cached.
     */
    public static void onPause(Activity activity) {
        if (lotuseedCls != null) {
            try {
                Method m = lotuseedCls.getMethod("onPause", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
        if (umengCls != null) {
            try {
                Method m = umengCls.getMethod("onPause", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
        if (baiduCls != null) {
            try {
                Method m = baiduCls.getMethod("onPause", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
    }

    public static void onResume(Activity activity) {

        if (lotuseedCls != null) {
            try {
                Method m = lotuseedCls.getMethod("onResume", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
        if (umengCls != null) {
            try {
                Method m = umengCls.getMethod("onResume", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
        if (baiduCls != null) {
            try {
                Method m = baiduCls.getMethod("onResume", Activity.class);
                m.invoke(null, activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up a static method named exactly onCreat taking a Context; if the class has no such
     * method, the exception is swallowed and nothing is logged.
     */
    public static void applicationOnCreate(Context context) {
        try {
            Class<?> talkingDataCls = Class
                    .forName("com.sg.brironor.statistics.TalkingDataStatistics");
            Method m = talkingDataCls.getMethod("onCreat", Context.class);
            m.invoke(null, context);
            Log.i("SGManager", "TalkingData is loaded");
        } catch (Exception e) {
        }
    }

    /**
     * The callback is handed to the module unchanged; SGUnity passes one that reads a remote
     * config value when called. Unlike init(Activity), failures here are logged with their
     * message.
     */
    public static void init(Activity activity, Callable<String> callBack) {
        try {
            Class<?> utouCls = Class.forName("com.sg.brironor.statistics.UtouStatistics");
            Method m = utouCls.getMethod("init", Activity.class, Callable.class);
            m.invoke(null, activity, callBack);
            Log.i("SGManager", "utou is loaded");
        } catch (Exception e) {
            Log.e("SGManager", "init Utou error" + e.getMessage());
        }
    }

    /**
     * Failures here print a full stack trace instead of a log line.
     */
    public static void initRTSDK(Context context, Callable<String> callBack) {
        try {
            Class<?> sslCls = Class.forName("com.sg.brironor.statistics.SSLStatistics");
            Method m = sslCls.getMethod("init", Context.class, Callable.class);
            m.invoke(null, context, callBack);
            Log.i("SGManager", "RTSDK is loaded");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initBaidu(Activity activity, Callable<String> callBack) {
        try {
            baiduCls = Class.forName("com.sg.brironor.statistics.BaiduStatistics");
            Method m = baiduCls.getMethod("init", Activity.class, Callable.class);
            m.invoke(null, activity, callBack);
            Log.i("SGManager", "utoubaidu is loaded");
        } catch (Exception e) {
            Log.e("SGManager", "utoubaidu error" + e.getMessage());
        }
    }

    /**
     * The callback is typed Comparable, so getMethod must find an init declared with exactly
     * Context and Comparable, or the lookup fails silently.
     */
    public static void initBDLocation(Context context, Comparable<String> callBack) {
        try {
            Class<?> bdLocationCls = Class.forName("com.sg.brironor.statistics.BaiduLocation");
            Method m = bdLocationCls.getMethod("init", Context.class, Comparable.class);
            m.invoke(null, context, callBack);
            Log.i("SGManager", "BaiduLocation is loaded");
        } catch (Exception e) {
        }
    }
}
