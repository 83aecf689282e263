// Stand-in for the China Telecom Egame pay SDK (cn.egame.terminal.paysdk), which is not available
// here: the listener of a payment.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorInt);

    void payCancel(Map<String, String> params);
}
