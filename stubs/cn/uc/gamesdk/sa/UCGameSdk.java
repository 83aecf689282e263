// Stand-in for the UC game SDK (cn.uc.gamesdk.sa.UCGameSdk), which is not available here. Init
// answers success; the exit dialog answers as a user who confirms (status 10), unless a test sets
// testUserStays.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
    /** Exit status: the user confirmed leaving the game. */
    private static final int EXIT = 10;
    /** Exit status: the user closed the dialog and stays. */
    private static final int EXIT_CONTINUE = -1;

    /** Set by a test only: the exit dialog answers as a user who stays. */
    public static boolean testUserStays;
    /** The last lifecycle step the SDK was told of, for a test to read. */
    public static ActivityLifeCycle lastStep;

    private static final UCGameSdk sdk = new UCGameSdk();
    private final Object[] callbacks = new Object[2];

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    /**
     * Type 0: UCCallbackListener of the SDK init; type 1: SDKCallbackListener of the pay init.
     */
    public void setCallback(int type, Object listener) {
        callbacks[type] = listener;
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Bundle data) throws Exception {
        if (callbacks[0] != null) {
            ((UCCallbackListener<String>) callbacks[0]).callback(0, "");
        }
        if (callbacks[1] != null) {
            ((SDKCallbackListener) callbacks[1]).onSuccessful(0, new Response(Response.LISTENER_TYPE_INIT));
        }
    }

    public void exit(Activity activity, UCCallbackListener<String> listener) {
        if (testUserStays) {
            listener.callback(EXIT_CONTINUE, "stay");
        } else {
            listener.callback(EXIT, "exit");
        }
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle step) {
        lastStep = step;
    }
}
