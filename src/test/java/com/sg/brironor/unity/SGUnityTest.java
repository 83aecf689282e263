package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;

import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J46-J48, J50: SGUnity on a Robolectric Activity with a shadowed SIM. */
@RunWith(RobolectricTestRunner.class)
public class SGUnityTest {
    static final String CMCC = "460021234567890", CTCC = "460111234567890", CUCC = "460061234567890";

    /** The last answer SGUnity gave, e.g. "paid 4", "failed 4", "exit". */
    String answer;
    final Answers answers = new Answers();

    class Answers implements UnityInitCallback, UnityPayCallback, UnityExitCallback {
        public void success() { answer = "ready"; }
        public void fail(String code) { answer = "not ready"; }
        public void paySuccess(int index) { answer = "paid " + index; }
        public void payFail(int index, String msg) { answer = "failed " + index; }
        public void payCancel(int index) { answer = "cancelled " + index; }
        public void exit() { answer = "exit"; }
        public void cancel() { answer = "stay"; }
    }

    @Before
    public void noPaymentNoStay() {
        SDKCore.testPaid = false;
        GameInterface.testPaidCode = EgamePay.testPaidCode = Utils.testPaidCode = null;
        UCGameSdk.testUserStays = GameInterface.testUserStays = false;
    }

    SGUnity start(String imsi) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId(imsi);
        return new SGUnity(activity, answers);
    }

    @Test
    public void startChoosesTheOperatorAndItsPayCodesFromTheSim() {
        SGUnity unity = start(CMCC);
        assertEquals("ready", answer);
        unity.init();
        unity.onCreate();
        unity.onResume();
        GameInterface.testPaidCode = "005";
        unity.pay(1, 4, answers);
        assertEquals("paid 4", answer);
        EgamePay.testPaidCode = "TOOL5";
        start(CTCC).pay(1, 4, answers);
        assertEquals("paid 4", answer);
        Utils.testPaidCode = "900123456705";
        start(CUCC).pay(1, 4, answers);
        assertEquals("paid 4", answer);
        assertEquals(-1, start("310260123456789").getSimID());
    }

    @Test
    public void payGoesToUcOrTheCarrierByModeAndSim() {
        SGUnity unity = start(CTCC);
        SDKCore.testPaid = true;
        unity.pay(99, 3, answers); // remote mode 1: the carrier, which did not answer paid
        assertEquals("failed 3", answer);
        unity.pay(2, 3, answers);
        assertEquals("paid 3", answer);
        start("310260123456789").pay(1, 16, answers);
        assertEquals("paid 16", answer);
    }

    @Test
    public void exitIsConfirmedOrCancelled() {
        start(CTCC).exitGame(answers);
        assertEquals("exit", answer);
        GameInterface.testUserStays = true;
        start(CMCC).exitGame(answers);
        assertEquals("stay", answer);
        UCGameSdk.testUserStays = true;
        start(CTCC).exitGame(answers);
        assertEquals("stay", answer);
    }

    @Test
    public void channelSettings() {
        SGUnity unity = start(CTCC);
        assertEquals("uc", unity.getName());
        assertEquals("1", unity.getConfig("value"));
        assertNull(unity.getConfig("root"));
        assertEquals(0, unity.getSmall());
        assertEquals(1, start(CMCC).getSmall());
    }
}
