package com.sg.brironor.pay;

/**
 * Answer of the channel's start-up (remote settings and SDKs).
 */
public interface UnityInitCallback {
    void success();

    /**
     * code identifies the failure. MainActivity only logs it.
     */
    void fail(String code);
}
