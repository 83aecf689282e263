// Stand-in for the China Mobile game billing SDK (cn.cmgame.billing.api.GameInterface), which is
// not available here. No payment is made: every billing answers unpaid (result 2), unless a test
// names the pay code that answers paid in testPaidCode. The exit dialog answers as a user who
// confirms, unless a test sets testUserStays.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
    /** Billing results: 1 paid, 2 failed, 3 cancelled. */
    private static final int BILLING_SUCCESS = 1, BILLING_FAIL = 2;

    /** Set by a test only: the pay code that answers paid. */
    public static String testPaidCode;
    /** Set by a test only: the exit dialog answers as a user who stays. */
    public static boolean testUserStays;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
    }

    public static void doBilling(Activity activity, boolean isShowDialog, boolean isRepeated, String billingIndex,
            String cpParam, IPayCallback callback) {
        if (billingIndex != null && billingIndex.equals(testPaidCode)) {
            callback.onResult(BILLING_SUCCESS, billingIndex, null);
        } else {
            callback.onResult(BILLING_FAIL, billingIndex, "unpaid");
        }
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        if (testUserStays) {
            callback.onCancelExit();
        } else {
            callback.onConfirmExit();
        }
    }
}
