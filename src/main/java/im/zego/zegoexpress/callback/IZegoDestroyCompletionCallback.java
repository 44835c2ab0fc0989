/*
 * A completion hook with one no-argument method to implement.
 */
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
