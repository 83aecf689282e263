// Stand-in for the UC pay SDK (cn.uc.paysdk.SDKCore), which is not available here. No payment is
// made: every order answers unpaid (onErrorResponse), unless a test sets testPaid.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    /** Set by a test only: orders answer paid. */
    public static boolean testPaid;

    public static void pay(Activity activity, Intent order, SDKCallbackListener listener) throws Exception {
        if (testPaid) {
            listener.onSuccessful(0, new Response(Response.LISTENER_TYPE_PAY));
        } else {
            listener.onErrorResponse(new SDKError(-1, "unpaid"));
        }
    }
}
