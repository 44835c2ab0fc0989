/*
 * Hands out range-scene objects and tracks each one in a shared set. Instances leave the set one
 * at a time or all at once.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeScene;

import java.util.HashSet;

public final class ZegoRangeSceneInternalImpl extends ZegoRangeScene {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoRangeScene> instances = new HashSet<ZegoRangeScene>();

    private ZegoRangeSceneInternalImpl() {
    }

    public static ZegoRangeScene createRangeScene() {
        synchronized (ZegoRangeSceneInternalImpl.class) {
            ZegoRangeScene instance = new ZegoRangeSceneInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    public static void destroyRangeSceneInstance(ZegoRangeScene instance) {
        synchronized (ZegoRangeSceneInternalImpl.class) {
            instances.remove(instance);
        }
    }

    /**
     * The set is cleared under the same lock as create and destroy. A create racing with this call
     * either lands before the clear and is dropped, or lands after it and stays tracked.
     */
    public static void destroyAllRangeSceneInstance() {
        synchronized (ZegoRangeSceneInternalImpl.class) {
            instances.clear();
        }
    }
}
