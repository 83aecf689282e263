// Stand-in for the China Telecom Egame pay SDK (cn.egame.terminal.paysdk.EgamePay), which is not
// available here. No payment is made: every payment answers unpaid (payFailed), unless a test
// names the pay code ("toolsAlias") that answers paid in testPaidCode.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
    /** Error code of a payment that was not made. */
    private static final int UNPAID = -1;

    /** Set by a test only: the pay code that answers paid. */
    public static String testPaidCode;

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        String alias = params.get("toolsAlias");
        if (alias != null && alias.equals(testPaidCode)) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, UNPAID);
        }
    }
}
