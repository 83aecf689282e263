// Stand-in for the UC pay SDK (cn.uc.paysdk), which is not available here: the listener of pay
// SDK results.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int status, Response response);

    void onErrorResponse(SDKError error);
}
