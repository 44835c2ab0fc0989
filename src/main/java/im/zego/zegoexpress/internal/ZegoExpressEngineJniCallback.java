package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK callback layer
 */
class ZegoExpressEngineJniCallback {

    /**
     * Results and events run on the main thread. Per-request handlers are filed only after the
     * native call has returned, so they are looked up inside the posted runnable.
     */
    static Handler mUIHandler = new Handler(Looper.getMainLooper());

    static JSONObject toJSONObject(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
            }
        }
        return new JSONObject();
    }

    static ZegoVideoFrameParam toVideoFrameParam(int format, int[] strides, int width, int height, int rotation) {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.format = ZegoVideoFrameFormat.getZegoVideoFrameFormat(format);
        if (strides != null) {
            param.strides = strides;
        }
        param.width = width;
        param.height = height;
        param.rotation = rotation;
        return param;
    }

    static ZegoAudioFrameParam toAudioFrameParam(int sampleRate, int channel) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
        return param;
    }

    /** The event handler, or null when there is no engine: events are then dropped. */
    private static IZegoEventHandler eventHandler() {
        if (ZegoExpressEngineInternalImpl.getEngine() == null) {
            return null;
        }
        return ZegoExpressEngineInternalImpl.eventHandler;
    }

    /** Removes the handler filed under key; a null handler is handed back as null. */
    private static <K, T> T takeHandler(HashMap<K, T> map, K key) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            return map.remove(key);
        }
    }

    // ========== SDK callback layer ==========

    public static void onApiCalledResult(final int errorCode, final String funcName, final String info) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoApiCalledEventHandler handler = ZegoExpressEngineInternalImpl.apiCalledEventHandler;
                if (handler != null) {
                    handler.onApiCalledResult(errorCode, funcName, info);
                }
            }
        });
    }

    public static void onDestroyCompletion() {
        // destroyEngine files the callback before the native uninit, so it is read here already.
        final IZegoDestroyCompletionCallback callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDestroyCompletion();
                }
            }
        });
    }

    public static void onRoomStateUpdate(final String roomID, int state, final int errorCode, String extendedData) {
        final ZegoRoomState roomState = ZegoRoomState.getZegoRoomState(state);
        final JSONObject data = toJSONObject(extendedData);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    handler.onRoomStateUpdate(roomID, roomState, errorCode, data);
                }
            }
        });
    }

    public static void onRoomLoginResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomLoginCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sRoomLoginResultHandler, seq);
                if (callback != null) {
                    callback.onRoomLoginResult(errorCode, data);
                }
            }
        });
    }

    public static void onRoomLogoutResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomLogoutCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler, seq);
                if (callback != null) {
                    callback.onRoomLogoutResult(errorCode, data);
                }
            }
        });
    }

    public static void onRoomSetRoomExtraInfoResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomSetRoomExtraInfoCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler, seq);
                if (callback != null) {
                    callback.onRoomSetRoomExtraInfoResult(errorCode);
                }
            }
        });
    }

    public static void onIMSendBroadcastMessageResult(final int seq, final int errorCode, final long messageID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBroadcastMessageCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler, seq);
                if (callback != null) {
                    callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                }
            }
        });
    }

    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBarrageMessageCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler, seq);
                if (callback != null) {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }
            }
        });
    }

    public static void onIMSendCustomCommandResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendCustomCommandCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler, seq);
                if (callback != null) {
                    callback.onIMSendCustomCommandResult(errorCode);
                }
            }
        });
    }

    public static void onRoomSendTransparentMessageResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomSendTransparentMessageCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler, seq);
                if (callback != null) {
                    callback.onRoomSendTransparentMessageResult(errorCode);
                }
            }
        });
    }

    public static void onMixerStartResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStartCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sMixerStartResultHandler, seq);
                if (callback != null) {
                    callback.onMixerStartResult(errorCode, data);
                }
            }
        });
    }

    public static void onMixerStopResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStopCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sMixerStopResultHandler, seq);
                if (callback != null) {
                    callback.onMixerStopResult(errorCode);
                }
            }
        });
    }

    public static void onPublisherUpdateCdnUrlResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherUpdateCdnUrlCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, seq);
                if (callback != null) {
                    callback.onPublisherUpdateCdnUrlResult(errorCode);
                }
            }
        });
    }

    public static void onPublisherSetStreamExtraInfoResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherSetStreamExtraInfoCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler, seq);
                if (callback != null) {
                    callback.onPublisherSetStreamExtraInfoResult(errorCode);
                }
            }
        });
    }

    public static void onTestNetworkConnectivityResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoTestNetworkConnectivityCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler, seq);
                if (callback != null) {
                    callback.onTestNetworkConnectivityResult(errorCode);
                }
            }
        });
    }

    public static void onNetworkProbeResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoNetworkProbeResultCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler, seq);
                if (callback != null) {
                    callback.onNetworkProbeResult(errorCode);
                }
            }
        });
    }

    public static void onUploadLogResult(final int seq, final int errorCode) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoUploadLogResultCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sUploadLogResultHandler, seq);
                if (callback != null) {
                    callback.onUploadLogResult(errorCode);
                }
            }
        });
    }

    public static void onPublisherTakeSnapshotResult(final int errorCode, final int channel, final Bitmap image) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherTakeSnapshotCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler, channel);
                if (callback != null) {
                    callback.onPublisherTakeSnapshotResult(errorCode, image);
                }
            }
        });
    }

    public static void onPlayerTakeSnapshotResult(final int errorCode, final String streamID, final Bitmap image) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPlayerTakeSnapshotCallback callback = takeHandler(ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler, streamID);
                if (callback != null) {
                    callback.onPlayerTakeSnapshotResult(errorCode, image);
                }
            }
        });
    }

    // ========== publisher and player events (through ZegoCallbackHelpers) ==========

    public static void onPublisherCapturedVideoFirstFrame(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onPublisherSendVideoFirstFrame(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherSendVideoFirstFrameMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onPublisherRenderVideoFirstFrame(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onPublisherVideoSizeChanged(final int width, final int height, int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(handler, width, height, publishChannel);
                }
            }
        });
    }

    public static void onPublisherVideoEncoderChanged(int fromCodecID, int toCodecID, int channel) {
        final ZegoVideoCodecID from = ZegoVideoCodecID.getZegoVideoCodecID(fromCodecID);
        final ZegoVideoCodecID to = ZegoVideoCodecID.getZegoVideoCodecID(toCodecID);
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(handler, from, to, publishChannel);
                }
            }
        });
    }

    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerSyncRecvVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerSyncRecvVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerRenderCameraVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderCameraVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(handler, streamID, width, height);
                }
            }
        });
    }

    public static void onPlayerLowFpsWarning(int codecID, final String streamID) {
        final ZegoVideoCodecID codec = ZegoVideoCodecID.getZegoVideoCodecID(codecID);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(handler, codec, streamID);
                }
            }
        });
    }

    public static void onRemoteCameraStateUpdate(final String streamID, int state) {
        final ZegoRemoteDeviceState deviceState = ZegoRemoteDeviceState.getZegoRemoteDeviceState(state);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler();
                if (handler != null) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(handler, streamID, deviceState);
                }
            }
        });
    }

    // ========== custom video capture and processing events ==========

    public static void onCustomVideoCaptureStart(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onCustomVideoCaptureStop(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onEncodedDataTrafficControl(final int width, final int height, final int fps, final int bitrate, int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnEncodedDataTrafficControlMethod(handler, width, height, fps, bitrate, publishChannel);
                }
            }
        });
    }

    public static void onCustomVideoProcessStart(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoProcessOnStartMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onCustomVideoProcessStop(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoProcessOnStopMethod(handler, publishChannel);
                }
            }
        });
    }

    // ========== frame and audio data (sync: the handler may change the data in place) ==========

    public static void onCapturedUnprocessedRawData(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, int rotation, long referenceTimeMillisecond, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler == null) {
            return;
        }
        ZegoVideoFrameParam param = toVideoFrameParam(format, strides, width, height, rotation);
        ZegoCallbackHelpers.onCapturedUnprocessedRawData(handler, data, new int[]{dataLength}, param, referenceTimeMillisecond, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler == null) {
            return;
        }
        ZegoCallbackHelpers.onCapturedUnprocessedTextureData(handler, textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler == null) {
            return null;
        }
        return ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(handler, width, height, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int format, int[] strides, int width, int height, int rotation, int flipMode, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            return;
        }
        ZegoVideoFrameParam param = toVideoFrameParam(format, strides, width, height, rotation);
        ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(handler, data, dataLength, param, ZegoVideoFlipMode.getZegoVideoFlipMode(flipMode), ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int format, int[] strides, int width, int height, int rotation, String streamID) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            return;
        }
        ZegoVideoFrameParam param = toVideoFrameParam(format, strides, width, height, rotation);
        ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(handler, data, dataLength, param, streamID);
    }

    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, int rotation, long referenceTimeMillisecond, String streamID) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            return;
        }
        ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
        param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
        param.isKeyFrame = isKeyFrame;
        param.width = width;
        param.height = height;
        param.rotation = rotation;
        ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(handler, data, dataLength, param, referenceTimeMillisecond, streamID);
    }

    public static void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onBeforeAudioPrepAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onCapturedAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onPlaybackAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onAlignedAudioAuxData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onAlignedAudioAuxData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel), timestamp);
        }
    }

    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, toAudioFrameParam(sampleRate, channel), timestamp);
        }
    }

    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, String streamID, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessRemoteAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel), streamID, timestamp);
        }
    }

    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessPlaybackAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel), timestamp);
        }
    }

    /**
     * Copies at most expectedLength bytes of the handler's mixing data into destination, from index
     * 0, and returns how many were copied.
     */
    public static int onAudioMixingCopyData(ByteBuffer destination, int expectedLength) {
        IZegoAudioMixingHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler;
        if (handler == null) {
            return 0;
        }
        ZegoAudioMixingData mixingData = handler.onAudioMixingCopyData(expectedLength);
        if (mixingData == null || mixingData.audioData == null) {
            return 0;
        }
        int length = Math.min(expectedLength, mixingData.audioDataLength);
        for (int i = 0; i < length; i++) {
            destination.put(i, mixingData.audioData.get(i));
        }
        return Math.max(length, 0);
    }

    public static void onCapturedDataRecordStateUpdate(int state, final int errorCode, String filePath, int recordType, int channel) {
        final ZegoDataRecordState recordState = ZegoDataRecordState.getZegoDataRecordState(state);
        final ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = filePath;
        config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
                if (handler != null) {
                    handler.onCapturedDataRecordStateUpdate(recordState, errorCode, config, publishChannel);
                }
            }
        });
    }
}
