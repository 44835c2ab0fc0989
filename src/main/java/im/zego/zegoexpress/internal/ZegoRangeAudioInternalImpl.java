/*
 * Hands out range-audio objects and tracks each one in a shared set until it is destroyed. Create
 * and destroy both take the class lock, so calls from different threads see one consistent set.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeAudio;

import java.util.HashSet;

public final class ZegoRangeAudioInternalImpl extends ZegoRangeAudio {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoRangeAudio> instances = new HashSet<ZegoRangeAudio>();

    private ZegoRangeAudioInternalImpl() {
    }

    public static ZegoRangeAudio createRangeAudio() {
        synchronized (ZegoRangeAudioInternalImpl.class) {
            ZegoRangeAudio instance = new ZegoRangeAudioInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    /**
     * Removing an instance that was never created or was already destroyed, or null, leaves the
     * set unchanged.
     */
    public static void destroyRangeAudio(ZegoRangeAudio instance) {
        synchronized (ZegoRangeAudioInternalImpl.class) {
            instances.remove(instance);
        }
    }
}
