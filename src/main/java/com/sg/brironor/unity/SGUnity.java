/*
 * Adapts the game's payment and lifecycle interface to the UC game SDK and to three carrier
 * billing SDKs, choosing a route from the SIM card's operator. The constructor reads the operator
 * once into simId, loads that operator's comma-separated pay codes from build config into
 * payPoint, and starts SGManager and the statistics modules. pay then sends each purchase through
 * UC or through the carrier SDK matching simId, using the purchase index both to pick the pay code
 * and to report the result. Activity lifecycle calls are forwarded to the UC SDK and, for pause
 * and resume, to Statistics.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.datalab.SGInitCallback;
import com.datalab.SGManager;
import com.sg.brironor.pay.PayInfo;
import com.sg.brironor.pay.SGPayAdapter;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.statistics.Statistics;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.ci.lqap;

public class SGUnity extends Unity {

    /**
     * -1 means no ready SIM or an unrecognised IMSI; 0, 1 and 2 are the row indexes matched in
     * getOperatorId.
     */
    private int simId = -1;
    private String gameName = "";
    /**
     * Indexed directly by the purchase index, so position n of the configured list must be the
     * code for item n; stays null when simId is -1 or no config entry exists for the operator.
     */
    private String[] payPoint;

    public SGUnity(final Activity activity, final UnityInitCallback callback) {
        super(activity, callback);
        simId = getOperatorId(activity);
        String points = null;
        // With simId -1 no case matches, points stays null and payPoint is never assigned.
        switch (simId) {
            case 0:
                points = getBuildConfig("com.sg.brironor.unity", "cmcc");
                break;
            case 1:
                points = getBuildConfig("com.sg.brironor.unity", "ctcc");
                break;
            case 2:
                points = getBuildConfig("com.sg.brironor.unity", "cucc");
                break;
        }
        if (points != null) {
            // For example a config of "A,B,C" gives payPoint[1] == "B" for purchase index 1.
            payPoint = points.split(",");
        }
        gameName = getBuildConfig("com.sg.brironor.unity", "GAME_NAME");
        // Init success or failure reaches the caller only through SGManager; the statistics setup
        // below runs regardless of that outcome.
        SGManager.init(activity, new SGInitCallback() {

            @Override
            public void success() {
                callback.success();
            }

            @Override
            public void fail(String code) {
                callback.fail(code);
            }
        });
        Statistics.init(activity);
        // These callables are evaluated by the statistics modules, not here, so getConfig is read
        // whenever they call back, possibly after SGManager has fetched its results.
        Statistics.init(activity, new Callable<String>() {

            @Override
            public String call() throws Exception {
                return getConfig("utou");
            }
        });
        Statistics.initRTSDK(activity, new Callable<String>() {

            @Override
            public String call() throws Exception {
                return getConfig("root");
            }
        });
        Statistics.initBaidu(activity, new Callable<String>() {

            @Override
            public String call() throws Exception {
                return getConfig("ad");
            }
        });
    }

    @Override
    public String getName() {
        return "uc";
    }

    @Override
    public String getConfig(String key) {
        // May return null for an unknown key; pay and getSmall each treat null in their own way.
        return SGManager.getResult(key);
    }

    @Override
    public void init() {
        // The UC SDK is initialised for every operator; the China Mobile billing SDK only when
        // simId is 0, which is also the only case in which payCMCC can be reached.
        initUC();
        if (simId == 0) {
            lqap.dm(activity);
            GameInterface.initializeApp(activity);
        }
    }

    @Override
    public void resetPay() {

    }

    @Override
    public void pay(int isuc, int index, UnityPayCallback callback) {
        // 99 means the mode comes from the remote value setting: "2" routes to UC, and a missing
        // value becomes 1. A non-numeric value makes parseInt throw NumberFormatException out of
        // this method.
        if (isuc == 99) {
            String modeStr = getConfig("value");
            if (modeStr != null) {
                isuc = Integer.parseInt(modeStr);
            } else {
                isuc = 1;
            }
        }
        // An unknown SIM forces the UC route, since the carrier SDKs need a pay code from
        // payPoint. Example: simId 1 with isuc 1 goes to defaultPay and then payCTCC.
        switch (simId == -1 ? 2 : isuc) {
            case 2:
                payUC(index, callback);
                break;
            default:
                defaultPay(null, index, callback);
                break;
        }
    }

    @Override
    public void prePay(int isuc, int[] payIndexs) {

    }

    @Override
    protected void defaultPay(SGPayAdapter adapter, int index, UnityPayCallback callback) {
        // adapter is ignored; the route depends only on simId, and with -1 nothing is called, so
        // the callback is never invoked.
        switch (simId) {
            case 0:
                payCMCC(index, callback);
                break;
            case 1:
                payCTCC(index, callback);
                break;
            case 2:
                payCUCC(index, callback);
                break;
        }
    }

    private void payUC(int index, UnityPayCallback callback) {
        PayInfo info = getPayInfos(index);
        Intent payIntent = new Intent();
        payIntent.putExtra("cp_order_id", "" + System.currentTimeMillis());
        payIntent.putExtra("app_name", gameName);
        payIntent.putExtra("product_name", info.name);
        // Prices are stored in hundredths: 600 becomes 6.0 and is sent as "6.00". When simId is
        // not 0, a price of 1 is raised to 0.1 and sent as "0.10".
        float price = info.price / 100f;
        if (getSimID() != 0 && info.price == 1) {
            price = 0.1f;
        }
        payIntent.putExtra("order_amount", String.format("%.2f", price));
        payIntent.putExtra("attach_info", info.discription);
        // UC orders without a recognised SIM carry no pay_code.
        if (simId == -1) {
            System.out.println("无法识别SIM卡!不支持使用短信支付!");
        } else {
            payIntent.putExtra("pay_code", payPoint[index]);
        }
        try {
            SDKCore.pay(activity, payIntent, new SDKCallbackListener() {
                @Override
                public void onSuccessful(int status, Response response) {
                    // 101: pay result message
                    if (response.getType() == 101) {
                        // Only a type 101 response counts as success; any other successful
                        // response type leaves the callback uncalled.
                        response.setMessage("00");
                        callback.paySuccess(index);
                    }
                }

                @Override
                public void onErrorResponse(SDKError error) {
                    callback.payFail(index, error.getMessage());
                }
            });
        } catch (Exception e) {
            // If SDKCore.pay throws, the error is only printed and the callback receives no
            // result.
            e.printStackTrace();
        }
    }

    private void payCMCC(final int index, final UnityPayCallback callback) {
        GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj) {
                lqap.dd(resultCode, billingIndex);
                // Result codes outside 1 to 3 produce no callback at all.
                switch (resultCode) {
                    case 1:// 计费成功
                        callback.paySuccess(index);
                        break;
                    case 2:// 计费失败
                        callback.payFail(index, obj.toString());
                        break;
                    case 3:// 取消计费
                        callback.payCancel(index);
                        break;
                }
            }
        };
        lqap.cc();
        GameInterface.doBilling(activity, true, true, payPoint[index], null, payCallback);
    }

    /**
     * Unlike the other carrier routes this one is public; the pay code is passed under the
     * toolsAlias key.
     */
    public void payCTCC(final int index, final UnityPayCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("toolsAlias", payPoint[index]);
        EgamePayListener payListener = new EgamePayListener() {

            @Override
            public void paySuccess(Map<String, String> params) {
                callback.paySuccess(index);
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                // A failure also shows a toast with the numeric error before it is reported.
                Toast.makeText(SGUnity.this.activity, "支付失败=" + errorInt, Toast.LENGTH_LONG).show();
                callback.payFail(index, "" + errorInt);
            }

            @Override
            public void payCancel(Map<String, String> params) {
                callback.payCancel(index);
            }
        };
        lqap.cc();
        EgamePay.pay(activity, params, payListener);
    }

    private void payCUCC(final int index, final UnityPayCallback callback) {
        Utils instances = Utils.getInstances();
        Utils.UnipayPayResultListener listener = new Utils.UnipayPayResultListener() {

            @Override
            public void PayResult(String paycode, int flag, int flag2, String error) {
                switch (flag) {
                    case 1:
                        callback.paySuccess(index);
                        break;
                    case 2:
                        callback.payFail(index, error);
                        break;
                    case 3:
                        callback.payCancel(index);
                        break;
                    // Any unrecognised flag is reported as a failure, so every result reaches the
                    // callback.
                    default:
                        callback.payFail(index, "unknow");
                        break;
                }
            }
        };
        lqap.cc();
        instances.pay(activity, payPoint[index], listener);
    }

    @Override
    public int getSmall() {
        String valeu = getConfig("value");
        // Returns 1 when the remote value is "2" or the SIM is China Mobile, else 0. Example:
        // value "1" with simId 1 gives 0; a null value with simId 0 gives 1.
        return (!"2".equals(valeu) && getSimID() != 0) ? 0 : 1;
    }

    @Override
    public void moreGame() {

    }

    @Override
    public void exitGame(final UnityExitCallback callback) {
        UCGameSdk.defaultSdk().exit(activity, new UCCallbackListener<String>() {
            @Override
            public void callback(int statusCode, String data) {
                // Status 10 from the UC exit dialog is treated as the confirm case; any other
                // status cancels. On a China Mobile SIM the carrier's own exit dialog must then be
                // confirmed as well.
                if (10 == statusCode) {
                    if (getSimID() == 0) {
                        GameInterface.exit(activity, new GameInterface.GameExitCallback() {
                            @Override
                            public void onConfirmExit() {
                                callback.exit();
                            }

                            @Override
                            public void onCancelExit() {
                                callback.cancel();
                            }
                        });
                    } else {
                        callback.exit();
                    }
                } else {
                    callback.cancel();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_CREATE);
        // Runs Statistics.init a second time after the constructor's call, reloading and
        // reinitialising those modules.
        Statistics.init(activity);
    }

    @Override
    public void onRestart() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_RESTART);
    }

    @Override
    public void onPause() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_PAUSE);
        Statistics.onPause(activity);
    }

    @Override
    public void onResume() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_RESUME);
        Statistics.onResume(activity);
    }

    @Override
    public void onDestroy() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_DESTROY);
    }

    @Override
    public void onStart() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_START);
    }

    @Override
    public void onStop() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_STOP);
    }

    @Override
    public void onNewIntent() {
        UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
    }

    private void initUC() {
        // Both listeners are set before init is called below; listener 1 handles payment-side
        // responses, listener 0 the game SDK status codes.
        UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
            @Override
            public void onErrorResponse(SDKError error) {
                System.out.println("UC支付初始化失败:" + error.getCode());
            }

            @Override
            public void onSuccessful(int status, Response response) {
                // 100: init result, 101: pay result
                if (response.getType() == 100) {
                    System.out.println("UC支付初始化成功");
                } else if (response.getType() == 101) {
                    // Type 101 responses arriving here get their message set to "00", as payUC
                    // does in its own listener.
                    response.setMessage("00");
                }
            }
        });
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
            @Override
            public void callback(int statusCode, String data) {
                switch (statusCode) {
                    case 0:
                        System.out.println("UC初始化成功");
                        break;
                    default:
                        System.out.println("UC初始化失败:" + statusCode);
                        break;
                }
            }
        });
        try {
            Bundle payInitData = new Bundle();
            // An empty Bundle is passed; anything thrown by init is only printed.
            UCGameSdk.defaultSdk().init(activity, payInitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getOperatorId(Activity mActivity) {
        TelephonyManager telManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than ready, such as absent or locked, returns -1 before the IMSI is
        // read.
        if (telManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return -1;
        }
        String subscriberId = telManager.getSubscriberId();
        if (subscriberId == null) {
            return -1;
        }
        int operatorId = -1;
        // IMSI prefixes per operator: 0 China Mobile, 1 China Telecom, 2 China Unicom
        String[][] chinaMobile = { { "46000", "46002", "46007", "898600" },
                { "46003", "46005", "46008", "46010", "46011" }, { "46001", "46006", "46009" }, };
        // The row index becomes the operator id and the first matching prefix wins; an IMSI
        // starting with "46001" matches row 2, giving 2. No match leaves -1.
        outer_loop: for (int i = 0; i < chinaMobile.length; i++) {
            for (int j = 0; j < chinaMobile[i].length; j++) {
                if (subscriberId.startsWith(chinaMobile[i][j])) {
                    operatorId = i;
                    break outer_loop;
                }
            }
        }
        return operatorId;
    }

    @Override
    public int getSimID() {
        return simId;
    }
}
