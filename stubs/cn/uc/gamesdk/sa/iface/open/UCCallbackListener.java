// Stand-in for the UC game SDK (cn.uc.gamesdk.sa), which is not available here: the listener of
// SDK results (init, exit) with a status code.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statusCode, T data);
}
