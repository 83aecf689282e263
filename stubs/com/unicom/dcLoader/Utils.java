// Stand-in for the China Unicom pay SDK (com.unicom.dcLoader.Utils), which is not available here.
// No payment is made: every payment answers unpaid (flag 2), unless a test names the pay code that
// answers paid in testPaidCode.
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {
    /** Pay result flags: 1 paid, 2 failed, 3 cancelled. */
    private static final int SUCCESS = 1, FAIL = 2;

    /** Set by a test only: the pay code that answers paid. */
    public static String testPaidCode;

    private static final Utils instance = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int flag, int flag2, String error);
    }

    public static Utils getInstances() {
        return instance;
    }

    public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
        if (payCode != null && payCode.equals(testPaidCode)) {
            listener.PayResult(payCode, SUCCESS, 0, null);
        } else {
            listener.PayResult(payCode, FAIL, 0, "unpaid");
        }
    }
}
