package com.sg.brironor.pay;

/**
 * A payment channel handed to Unity.defaultPay; this channel passes none.
 */
public interface SGPayAdapter {
}
