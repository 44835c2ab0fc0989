/*
 * A network probe outcome hook taking an int error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoNetworkProbeResultCallback {
    void onNetworkProbeResult(int errorCode);
}
