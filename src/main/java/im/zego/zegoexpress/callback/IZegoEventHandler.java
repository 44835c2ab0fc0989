/*
 * Engine-wide events, all with empty defaults. They cover room state with a JSONObject of extended
 * data, and publisher first-frame, size and encoder-change events keyed by publish channel. Player
 * first-frame, size and low-fps events are keyed by stream ID. Remote camera state and
 * screen-capture exceptions complete the set. Publisher events name the stream by
 * ZegoPublishChannel while player events use a String stream ID, which matters when one handler
 * tracks both.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import org.json.JSONObject;

public interface IZegoEventHandler {
    default void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
    }

    default void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
    }

    default void onPublisherSendVideoFirstFrame(ZegoPublishChannel channel) {
    }

    default void onPublisherRenderVideoFirstFrame(ZegoPublishChannel channel) {
    }

    default void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
    }

    /**
     * Carries both the previous and the new codec ID, so a listener needs no stored state to see
     * the change.
     */
    default void onPublisherVideoEncoderChanged(ZegoVideoCodecID fromCodecID, ZegoVideoCodecID toCodecID, ZegoPublishChannel channel) {
    }

    default void onPlayerRecvVideoFirstFrame(String streamID) {
    }

    default void onPlayerSyncRecvVideoFirstFrame(String streamID) {
    }

    default void onPlayerRenderVideoFirstFrame(String streamID) {
    }

    default void onPlayerRenderCameraVideoFirstFrame(String streamID) {
    }

    default void onPlayerVideoSizeChanged(String streamID, int width, int height) {
    }

    default void onPlayerLowFpsWarning(ZegoVideoCodecID codecID, String streamID) {
    }

    default void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
    }

    default void onScreenCaptureExceptionOccurred(ZegoScreenCaptureExceptionType exceptionType) {
    }
}
