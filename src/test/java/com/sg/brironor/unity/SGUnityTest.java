/*
 * Builds SGUnity on a fresh Activity whose shadowed TelephonyManager reports a ready SIM with a
 * chosen subscriber ID, and reads its answers through one callback object. Static test hooks on
 * the payment SDK classes decide whether a pay attempt answers paid, and they are reset before
 * each test.
 */
package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.uc.paysdk.SDKCore;

import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47, J50: what the launcher's path (MainActivityTest) leaves of SGUnity, on an Activity with a shadowed SIM. */
@RunWith(RobolectricTestRunner.class)
public class SGUnityTest {
    /**
     * The first five digits of each IMSI are the country and network code that tell the operators
     * apart; the fourth IMSI used below matches none of them.
     */
    static final String CMCC = "460021234567890", CTCC = "460111234567890", CUCC = "460061234567890";

    /** The last answer SGUnity gave, e.g. "paid 4", "failed 4". */
    String answer;
    /**
     * Passed both as the constructor's callback and to each pay call, so init and payment answers
     * overwrite the same field.
     */
    final Answers answers = new Answers();

    class Answers implements UnityInitCallback, UnityPayCallback {
        public void success() { answer = "ready"; }
        public void fail(String code) { answer = "not ready"; }
        public void paySuccess(int index) { answer = "paid " + index; }
        public void payFail(int index, String msg) { answer = "failed " + index; }
        public void payCancel(int index) { answer = "cancelled " + index; }
    }

    /**
     * The hooks are static and outlive a test, so a payment set up by an earlier test cannot
     * answer paid here.
     */
    @Before
    public void noPayment() {
        SDKCore.testPaid = false;
        GameInterface.testPaidCode = EgamePay.testPaidCode = Utils.testPaidCode = null;
    }

    /**
     * Permission, SIM state and subscriber ID are all in place before SGUnity is constructed.
     */
    SGUnity start(String imsi) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId(imsi);
        return new SGUnity(activity, answers);
    }

    @Test
    public void carrierPaymentTakesThePayCodeOfTheSimsOperator() {
        // Each hook is set just before the start with the matching SIM and stays set for the later
        // starts in this test.
        GameInterface.testPaidCode = "005";
        start(CMCC).pay(1, 4, answers);
        assertEquals("paid 4", answer);
        EgamePay.testPaidCode = "TOOL5";
        start(CTCC).pay(1, 4, answers);
        assertEquals("paid 4", answer);
        Utils.testPaidCode = "900123456705";
        start(CUCC).pay(1, 4, answers);
        assertEquals("paid 4", answer);
        SDKCore.testPaid = true; // an unknown SIM pays through UC whatever the mode
        start("310260123456789").pay(1, 16, answers);
        assertEquals("paid 16", answer);
    }

    @Test
    public void smallPaymentsFollowTheRemoteMode() {
        assertEquals(1, start(CTCC).getSmall()); // remote mode 2
    }
}
