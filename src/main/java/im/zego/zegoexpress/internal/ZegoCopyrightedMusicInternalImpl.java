/*
 * Hands out instances only through a static factory and keeps each one in a shared set until it is
 * destroyed. The set is changed only under the class lock.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

import java.util.HashSet;

public final class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {

    // Instances created and not yet destroyed, guarded by the class lock.
    static final HashSet<ZegoCopyrightedMusic> instances = new HashSet<ZegoCopyrightedMusic>();

    /**
     * This constructor is private, so createCopyrightedMusic is the only path to an instance.
     */
    private ZegoCopyrightedMusicInternalImpl() {
    }

    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Building and registering the instance happen under one lock, so the set never misses
            // a returned instance.
            ZegoCopyrightedMusic instance = new ZegoCopyrightedMusicInternalImpl();
            instances.add(instance);
            return instance;
        }
    }

    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic instance) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Removing an instance that is absent, or one already destroyed, leaves the set
            // unchanged.
            instances.remove(instance);
        }
    }
}
