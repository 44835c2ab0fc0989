/*
 * Hands out instances only through a static factory and keeps each one in a shared set until it is
 * destroyed. The set is changed only while the class lock is held.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;

import java.util.HashSet;

public final class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoAudioEffectPlayer> instances = new HashSet<ZegoAudioEffectPlayer>();

    /**
     * This constructor is private, so createAudioEffectPlayer is the only way to get an instance.
     */
    private ZegoAudioEffectPlayerInternalImpl() {
    }

    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            // Building and registering the instance both happen under the lock, so destroy never
            // sees a half-added instance.
            ZegoAudioEffectPlayer instance = new ZegoAudioEffectPlayerInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer instance) {
        // Removing an instance that is absent, or one already destroyed, leaves the set as it was.
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            instances.remove(instance);
        }
    }
}
