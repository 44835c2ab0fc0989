/*
 * Receives an int error code, a function name and an info string.
 */
package im.zego.zegoexpress.callback;

public interface IZegoApiCalledEventHandler {
    void onApiCalledResult(int errorCode, String funcName, String info);
}
