package com.sg.brironor.pay;

import android.app.Activity;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of a channel adapter: the Activity it works for, the build settings of the channel
 * libraries and the pay point table. Every channel method has a plain default that a channel
 * overrides.
 */
public abstract class Unity {
    /** Pay point table in the game's assets, in pay point order (GMessage.PP_*). */
    private static final String PAY_TABLE = "data/payInfo.json";

    protected Activity activity;
    private PayInfo[] payInfos;

    /**
     * The base keeps only the activity. The callback is neither stored nor called here.
     */
    public Unity(Activity activity, UnityInitCallback callback) {
        this.activity = activity;
    }

    /**
     * Reads the static String field key of the class packageName + ".BuildConfig"; null when the
     * class or the field is absent.
     */
    public String getBuildConfig(String packageName, String key) {
        try {
            Class<?> cls = Class.forName(packageName + ".BuildConfig");
            // get(null) reads a static field. A field that is not a String throws, is caught, and
            // gives null, like a missing class.
            return (String) cls.getField(key).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The pay point of the given index; the table is read from the assets on first use.
     */
    public PayInfo getPayInfos(int index) {
        // The table is read once and kept for the life of this object.
        if (payInfos == null) {
            payInfos = loadPayInfos();
        }
        // index must lie in 0 to table size - 1, or this throws ArrayIndexOutOfBoundsException.
        return payInfos[index];
    }

    private PayInfo[] loadPayInfos() {
        InputStream in;
        try {
            in = activity.getAssets().open(PAY_TABLE);
        } catch (IOException e) {
            // Not packed as an Android asset: the same assets folder is on the classpath (tests).
            in = Unity.class.getClassLoader().getResourceAsStream(PAY_TABLE);
        }
        JsonValue table = new JsonReader().parse(in);
        // table.size counts the rows, so the loop fills every slot in file order.
        PayInfo[] infos = new PayInfo[table.size];
        int i = 0;
        for (JsonValue row = table.child; row != null; row = row.next) {
            infos[i++] = new PayInfo(row.getString("name"), row.getInt("price"), row.getString("discription"));
        }
        return infos;
    }

    public String getName() {
        return null;
    }

    public String getConfig(String key) {
        return null;
    }

    public void init() {
    }

    public void resetPay() {
    }

    public void pay(int isuc, int index, UnityPayCallback callback) {
        // isuc is ignored here. With no adapter, the default always answers payFail.
        defaultPay(null, index, callback);
    }

    public void prePay(int isuc, int[] payIndexs) {
    }

    /**
     * A channel without its own payment answers unpaid.
     */
    protected void defaultPay(SGPayAdapter adapter, int index, UnityPayCallback callback) {
        // payFail is called on the caller's thread, before pay returns.
        callback.payFail(index, "no payment channel");
    }

    public int getSmall() {
        return 0;
    }

    public void moreGame() {
    }

    public void exitGame(UnityExitCallback callback) {
        // With no dialog, the default leaves at once.
        callback.exit();
    }

    public void onCreate() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onNewIntent() {
    }

    public int getSimID() {
        // MainActivity copies this into GameSpecial.isSimId, so -1 is what the game sees by
        // default.
        return -1;
    }
}
