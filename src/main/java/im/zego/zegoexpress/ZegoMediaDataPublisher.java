/*
 * Declares an abstract publisher whose subclass supplies every method. Callers pass file paths
 * through addMediaFilePath, query and seek the position as long values, and receive file events
 * through the handler given to setEventHandler.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

/**
 * Publishes media files on a publish channel; create it with ZegoExpressEngine.createMediaDataPublisher.
 */
public abstract class ZegoMediaDataPublisher {

    /**
     * The boolean is_clear travels with each path; the name alone does not show what the subclass
     * does with it.
     */
    public abstract void addMediaFilePath(String path, boolean is_clear);
    public abstract void reset();
    public abstract void setVideoSendDelayTime(int delay_time);
    public abstract void seekTo(long millisecond);
    public abstract long getTotalDuration();
    public abstract long getCurrentDuration();
    public abstract void setEventHandler(IZegoMediaDataPublisherEventHandler eventHandler);
    public abstract int getIndex();
}
