package com.sg.brironor.pay;

/**
 * Result of one payment; index is the pay point passed to pay().
 */
public interface UnityPayCallback {
    void paySuccess(int index);

    /**
     * MainActivity treats fail and cancel alike, and both end as GMessage.sendFail.
     */
    void payFail(int index, String msg);

    void payCancel(int index);
}
