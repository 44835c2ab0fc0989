/*
 * Receives the player, its ZegoMediaPlayerState and an int error code; it has no default body.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public interface IZegoMediaPlayerEventHandler {
    void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode);
}
