/*
 * A connectivity test outcome hook with one int error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityResult(int errorCode);
}
