/*
 * A log upload outcome hook with a single int error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
