package com.sg.quabevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.paysdk.SDKCore;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.sg.brironor.statistics.UmengStatistics;
import com.sg.synefen.GMain;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.ui.screen.MyCGScreen;

/**
 * J46-J48: the Android start, MainActivity, in its host Robolectric, with a shadowed SIM. Robolectric
 * has no GPU: EGLImpl and EGLContextImpl on the test classpath stand in for the device's EGL, so
 * libGDX builds its view, but its GL thread never gets a surface. The test takes the GPU's part: it
 * brings the surface up and draws frames through libGDX's own renderer (AndroidGraphics), on the GL
 * stand-in of the game tests. ShadowMediaPlayer's default media info stands in for the audio device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * IMSIs of the three operators the launcher tells apart by their first five digits.
     */
    static final String CMCC = "460021234567890", CTCC = "460111234567890", CUCC = "460061234567890";
    /** The GL of the GPU stand-in's context. */
    static final GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();

    ActivityController<MainActivity> controller;
    MainActivity activity;
    AndroidGraphics graphics;

    @Before
    public void noPaymentNoStay() {
        // Static test hooks, reset so no payment or exit-dialog answer carries over from an
        // earlier test.
        SDKCore.testPaid = false;
        UCGameSdk.testUserStays = GameInterface.testUserStays = false;
        // Any data source gets default media info; without a provider ShadowMediaPlayer rejects
        // sources it knows nothing of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Starts the launcher as Android does, on a phone with that SIM. */
    MainActivity start(String imsi) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(MainActivity.class);
        // The SIM is set on the built but not yet created activity, so its onCreate already reads
        // it.
        TelephonyManager tm = (TelephonyManager) controller.get().getSystemService(Activity.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId(imsi);
        activity = controller.setup().get();
        // Runs what the start posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The GPU's part: the surface comes up (libGDX creates the game on it) and a frame is drawn. */
    void surfaceUp() {
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(GameTestSupport.gl());
        graphics.onSurfaceCreated(gl, null);
        // The same 848x480 screen as FixedGraphics in the game tests.
        graphics.onSurfaceChanged(gl, 848, 480);
        graphics.onDrawFrame(gl);
    }

    /** Pauses the activity while the GPU's thread draws: libGDX pauses the game on that thread and waits. */
    void pauseWhileDrawing() throws InterruptedException {
        AtomicBoolean paused = new AtomicBoolean();
        // Frames must keep coming while pause() runs, since the pause is carried out by a frame on
        // this thread.
        Thread glThread = new Thread(() -> {
            while (!paused.get()) {
                graphics.onDrawFrame(gl);
            }
        });
        glThread.start();
        controller.pause();
        // Set only after pause() returns, so the thread draws until the pause has been handled.
        paused.set(true);
        // No drawing thread outlives this step.
        glThread.join();
    }

    @Test
    public void startSetsUpTheChannelForTheSimAndRunsTheGame() throws InterruptedException {
        String[] sims = { CMCC, CTCC, CUCC, "310260123456789" };
        for (int i = 0; i < sims.length; i++) {
            start(sims[i]);
            // The three known operators give 0, 1 and 2 in order; any other SIM gives -1.
            assertEquals(i < 3 ? i : -1, GameSpecial.isSimId);
        }
        // Cleared just before the start whose calls are checked; the loop's starts recorded calls
        // too.
        UmengStatistics.calls = "";
        start(CTCC);
        assertSame(activity, GMain.payInter);
        assertTrue(activity.getApplicationListener() instanceof GMain);
        surfaceUp();
        assertTrue(GMain.getScreen() instanceof MyCGScreen);
        assertEquals("init init resume ", UmengStatistics.calls);
        pauseWhileDrawing();
        // Only the pause is added to what the start and the first frame recorded.
        assertEquals("init init resume pause ", UmengStatistics.calls);
        controller.stop().destroy();
        // Destroy is passed on to UC's SDK as its last lifecycle step.
        assertEquals(ActivityLifeCycle.LIFE_ON_DESTROY, UCGameSdk.lastStep);
    }

    @Test
    public void aPaymentGoesToTheRemoteModesSdkAndItsAnswerBackToTheGame() {
        start(CTCC);
        surfaceUp();
        int diamonds = MyData.gameData.getDiamond();
        GMessage.send(GMessage.PP_DIAMOND1);
        // A frame lets the game handle the message and show the failure.
        graphics.onDrawFrame(gl);
        assertTrue(GameTestSupport.texts(GStage.getStage().getRoot()).contains("购买失败"));
        SDKCore.testPaid = true; // remote mode 2 is UC's payment; the carrier's would still answer unpaid
        GMessage.send(GMessage.PP_DIAMOND1);
        assertEquals(diamonds, MyData.gameData.getDiamond()); // the answer waits for the game's thread
        graphics.onDrawFrame(gl);
        // PP_DIAMOND1 adds 20 diamonds, e.g. 100 becomes 120.
        assertEquals(diamonds + 20, MyData.gameData.getDiamond());
    }

    @Test
    public void exitAsksUcAndChinaMobileOnlyOnItsSim() {
        GameInterface.testUserStays = true; // China Mobile's exit dialog: the user stays
        start(CTCC).exit();
        // Runs what exit() posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Only on China Mobile's SIM is its exit dialog asked, and there the user stays.
        start(CMCC).exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Now UC's dialog also keeps the user, even on a China Telecom SIM.
        UCGameSdk.testUserStays = true;
        start(CTCC).exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
