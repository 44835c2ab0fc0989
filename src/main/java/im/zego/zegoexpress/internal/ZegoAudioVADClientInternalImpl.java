/*
 * Creates instances through a static factory and tracks each one in a shared set until it is
 * destroyed. All changes to the set happen under the class lock.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioVADClient;

import java.util.HashSet;

public final class ZegoAudioVADClientInternalImpl extends ZegoAudioVADClient {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoAudioVADClient> instances = new HashSet<ZegoAudioVADClient>();

    /**
     * This constructor is private, so createAudioVADClient is the only source of instances.
     */
    private ZegoAudioVADClientInternalImpl() {
    }

    public static ZegoAudioVADClient createAudioVADClient() {
        synchronized (ZegoAudioVADClientInternalImpl.class) {
            // Creation and registration share one lock, so every returned instance is already in
            // the set.
            ZegoAudioVADClient instance = new ZegoAudioVADClientInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    public static void destroyAudioVADClient(ZegoAudioVADClient instance) {
        synchronized (ZegoAudioVADClientInternalImpl.class) {
            // Has no effect if the instance is missing or already removed.
            instances.remove(instance);
        }
    }
}
