// Stand-in for the remote settings SDK (com.datalab), which is not available here: the answer of
// its start-up.
package com.datalab;

public interface SGInitCallback {
    void success();

    void fail(String code);
}
