package com.sg.brironor.pay;

/**
 * Answer of the exit dialog: the user leaves the game or stays.
 */
public interface UnityExitCallback {
    void exit();

    /**
     * Staying calls cancel, and MainActivity does nothing for it.
     */
    void cancel();
}
