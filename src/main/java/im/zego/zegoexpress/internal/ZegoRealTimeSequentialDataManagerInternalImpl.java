/*
 * Creates sequential-data managers and records each one in a shared set until it is destroyed.
 * Create and destroy both hold the class lock, so the set stays consistent across threads.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

import java.util.HashSet;

public final class ZegoRealTimeSequentialDataManagerInternalImpl extends ZegoRealTimeSequentialDataManager {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoRealTimeSequentialDataManager> instances = new HashSet<ZegoRealTimeSequentialDataManager>();

    private ZegoRealTimeSequentialDataManagerInternalImpl() {
    }

    /**
     * Each call constructs and registers a fresh manager, so two calls give two separate tracked
     * objects.
     */
    public static ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        synchronized (ZegoRealTimeSequentialDataManagerInternalImpl.class) {
            ZegoRealTimeSequentialDataManager instance = new ZegoRealTimeSequentialDataManagerInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    public static void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager instance) {
        synchronized (ZegoRealTimeSequentialDataManagerInternalImpl.class) {
            instances.remove(instance);
        }
    }
}
