/*
 * Checks each create and destroy pair of the engine's sub-objects against the static set that
 * tracks its live instances. It also checks that destroying the engine empties the sets for range
 * scenes and AI voice changers.
 */
package im.zego.zegoexpress.internal;

import static org.junit.Assert.*;

import im.zego.zegoexpress.EngineTestBase;
import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Test;

public class SubObjectTest extends EngineTestBase {
    /**
     * Creates two objects and destroys the first twice; the repeated destroy must not throw and
     * must not remove the second object from the live set.
     */
    private static <T> void check(Supplier<T> create, Consumer<T> destroy, Set<?> live) {
        T first = create.get();
        T second = create.get();
        destroy.accept(first);
        destroy.accept(first);
        assertFalse(live.contains(first));
        assertTrue(live.contains(second));
    }

    @Test
    public void createAndDestroy() {
        check(engine::createAudioEffectPlayer, engine::destroyAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.instances);
        check(engine::createRangeAudio, engine::destroyRangeAudio, ZegoRangeAudioInternalImpl.instances);
        check(engine::createCopyrightedMusic, engine::destroyCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.instances);
        check(engine::createAudioVADClient, engine::destroyAudioVADClient, ZegoAudioVADClientInternalImpl.instances);
        // This manager needs a room name, so a lambda supplies it.
        check(() -> engine.createRealTimeSequentialDataManager("room"), engine::destroyRealTimeSequentialDataManager,
                ZegoRealTimeSequentialDataManagerInternalImpl.instances);
        check(engine::createRangeScene, engine::destroyRangeScene, ZegoRangeSceneInternalImpl.instances);
        check(engine::createAIVoiceChanger, engine::destroyAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.instances);
        assertTrue(engine.isAIVoiceChangerSupported());
        // Each set still holds its second object at this point, so the two asserts that follow
        // show that engine teardown clears them.
        ZegoExpressEngine.destroyEngine(null);
        assertTrue(ZegoRangeSceneInternalImpl.instances.isEmpty());
        assertTrue(ZegoAIVoiceChangerInternalImpl.instances.isEmpty());
    }
}
