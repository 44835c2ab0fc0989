/*
 * Given an expected data length, the implementer must return a ZegoAudioMixingData; there is no
 * default.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioMixingData;

public interface IZegoAudioMixingHandler {
    ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength);
}
