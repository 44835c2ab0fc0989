/*
 * Creates instances only through a static factory and records each new one in a shared set held
 * under the class lock, so the set lists what has been created and not yet destroyed. Destroying
 * removes one instance or clears them all. The support check passes the AI_VOICE_CHANGER feature
 * code to ZegoExpressEngineJniAPI.isFeatureSupportedJni.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.constants.ZegoFeatureType;

import java.util.HashSet;

public final class ZegoAIVoiceChangerInternalImpl extends ZegoAIVoiceChanger {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoAIVoiceChanger> instances = new HashSet<ZegoAIVoiceChanger>();

    /**
     * This constructor is private, so createAIVoiceChanger is the only path to an instance, and
     * every instance gets registered.
     */
    private ZegoAIVoiceChangerInternalImpl() {
    }

    public static ZegoAIVoiceChanger createAIVoiceChanger() {
        synchronized (ZegoAIVoiceChangerInternalImpl.class) {
            // Creation and registration happen under one lock, so a concurrent clear cannot run
            // between them.
            ZegoAIVoiceChanger instance = new ZegoAIVoiceChangerInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    /**
     * If the instance was never created or is already removed, the set is left unchanged.
     */
    public static void destroyAIVoiceChanger(ZegoAIVoiceChanger instance) {
        synchronized (ZegoAIVoiceChangerInternalImpl.class) {
            instances.remove(instance);
        }
    }

    /**
     * Drops every entry at once; the instances themselves are not otherwise touched here.
     */
    public static void destroyAllAIVoiceChangerInstance() {
        synchronized (ZegoAIVoiceChangerInternalImpl.class) {
            instances.clear();
        }
    }

    /**
     * This method takes no lock, since it reads no shared state in this class.
     */
    public static boolean isAIVoiceChangerSupported() {
        return ZegoExpressEngineJniAPI.isFeatureSupportedJni(ZegoFeatureType.AI_VOICE_CHANGER.value());
    }
}
