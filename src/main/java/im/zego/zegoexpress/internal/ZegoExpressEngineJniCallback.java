/*
 * Static entry points take raw integer codes, strings and buffers from the native layer and route
 * them to the application's handlers, which are held as static fields of
 * ZegoExpressEngineInternalImpl. Codes become enum constants, and JSON text becomes objects, on
 * the calling thread before anything is posted. Events and one-shot results are posted to the main
 * looper. Event delivers only while an engine and an event handler exist, while Result takes the
 * handler filed under a sequence number, channel or stream ID out of its map under the class lock.
 * Frame, audio and mixing data calls run straight through on the calling thread and return to it.
 */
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

    /**
     * Null input, or malformed text such as "{", yields an empty JSONObject, so handlers never
     * receive null extended data.
     */
    static JSONObject toJSONObject(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
            }
        }
        return new JSONObject();
    }

    /**
     * Builds a fresh description on each call; a format code with no match gives a null format,
     * and null strides keep the default array of four zeros.
     */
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

    /**
     * Builds a new audio description on each call, converting each code through its enum's lookup.
     */
    static ZegoAudioFrameParam toAudioFrameParam(int sampleRate, int channel) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
        return param;
    }

    /**
     * An event for the engine's event handler, run on the main thread; dropped when there is no
     * engine or no handler by then.
     */
    private abstract static class Event implements Runnable {
        @Override
        public void run() {
            // The handler is read once into a local so that the check and the delivery use the
            // same handler even if the field is reassigned in between.
            IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
            // Events still queued when getEngine() starts returning null are dropped rather than
            // delivered.
            if (ZegoExpressEngineInternalImpl.getEngine() != null && handler != null) {
                deliver(handler);
            }
        }

        abstract void deliver(IZegoEventHandler handler);
    }

    /**
     * A result for the handler filed under key, run on the main thread: the handler is taken out of
     * its map there, under the class lock that guards the map; a null handler is skipped.
     */
    private abstract static class Result<K, T> implements Runnable {
        private final HashMap<K, T> map;
        private final K key;

        Result(HashMap<K, T> map, K key) {
            this.map = map;
            this.key = key;
        }

        @Override
        public void run() {
            T handler;
            synchronized (ZegoExpressEngineInternalImpl.class) {
                // Removing rather than reading means a filed handler fires at most once; a second
                // result with the same key finds nothing.
                handler = map.remove(key);
            }
            if (handler != null) {
                deliver(handler);
            }
        }

        abstract void deliver(T handler);
    }

    // ========== SDK callback layer ==========

    public static void onApiCalledResult(final int errorCode, final String funcName, final String info) {
        // Posted without conditions; the handler is read when the runnable runs, and unlike Event
        // there is no engine check.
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
        // A plain Runnable rather than Event, so completion is delivered whether or not
        // getEngine() still returns an engine.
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
        // Converted before posting; a code such as 1 matches no constant and reaches the handler
        // as a null roomState.
        final ZegoRoomState roomState = ZegoRoomState.getZegoRoomState(state);
        // The text is parsed on the calling thread, so the posted runnable only delivers.
        final JSONObject data = toJSONObject(extendedData);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                handler.onRoomStateUpdate(roomID, roomState, errorCode, data);
            }
        });
    }

    public static void onRoomLoginResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        // seq is the request number the login handler was filed under, and it autoboxes to the
        // Integer key.
        mUIHandler.post(new Result<Integer, IZegoRoomLoginCallback>(ZegoExpressEngineInternalImpl.sRoomLoginResultHandler, seq) {
            @Override
            void deliver(IZegoRoomLoginCallback callback) {
                callback.onRoomLoginResult(errorCode, data);
            }
        });
    }

    public static void onRoomLogoutResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        // Same pattern as login: the logout handler filed under seq is taken out and called once
        // with the code and the parsed data.
        mUIHandler.post(new Result<Integer, IZegoRoomLogoutCallback>(ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler, seq) {
            @Override
            void deliver(IZegoRoomLogoutCallback callback) {
                callback.onRoomLogoutResult(errorCode, data);
            }
        });
    }

    public static void onRoomSetRoomExtraInfoResult(final int seq, final int errorCode) {
        // Delivers only the error code to the handler filed under seq.
        mUIHandler.post(new Result<Integer, IZegoRoomSetRoomExtraInfoCallback>(ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler, seq) {
            @Override
            void deliver(IZegoRoomSetRoomExtraInfoCallback callback) {
                callback.onRoomSetRoomExtraInfoResult(errorCode);
            }
        });
    }

    public static void onIMSendBroadcastMessageResult(final int seq, final int errorCode, final long messageID) {
        // messageID arrives as a long and is passed along unchanged with the error code.
        mUIHandler.post(new Result<Integer, IZegoIMSendBroadcastMessageCallback>(ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler, seq) {
            @Override
            void deliver(IZegoIMSendBroadcastMessageCallback callback) {
                callback.onIMSendBroadcastMessageResult(errorCode, messageID);
            }
        });
    }

    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        // Unlike the broadcast result, messageID here is a String and is forwarded as given.
        mUIHandler.post(new Result<Integer, IZegoIMSendBarrageMessageCallback>(ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler, seq) {
            @Override
            void deliver(IZegoIMSendBarrageMessageCallback callback) {
                callback.onIMSendBarrageMessageResult(errorCode, messageID);
            }
        });
    }

    public static void onIMSendCustomCommandResult(final int seq, final int errorCode) {
        // Passes only the error code to the handler filed under seq in the custom-command map.
        mUIHandler.post(new Result<Integer, IZegoIMSendCustomCommandCallback>(ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler, seq) {
            @Override
            void deliver(IZegoIMSendCustomCommandCallback callback) {
                callback.onIMSendCustomCommandResult(errorCode);
            }
        });
    }

    public static void onRoomSendTransparentMessageResult(final int seq, final int errorCode) {
        // Transparent-message results use the same seq scheme, and the handler receives only the
        // error code.
        mUIHandler.post(new Result<Integer, IZegoRoomSendTransparentMessageCallback>(ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler, seq) {
            @Override
            void deliver(IZegoRoomSendTransparentMessageCallback callback) {
                callback.onRoomSendTransparentMessageResult(errorCode);
            }
        });
    }

    public static void onMixerStartResult(final int seq, final int errorCode, String extendedData) {
        final JSONObject data = toJSONObject(extendedData);
        // extendedData is parsed before posting, as for login, and handed over with the error
        // code.
        mUIHandler.post(new Result<Integer, IZegoMixerStartCallback>(ZegoExpressEngineInternalImpl.sMixerStartResultHandler, seq) {
            @Override
            void deliver(IZegoMixerStartCallback callback) {
                callback.onMixerStartResult(errorCode, data);
            }
        });
    }

    public static void onMixerStopResult(final int seq, final int errorCode) {
        // Looks up sMixerStopResultHandler, not the start map, and passes only the error code.
        mUIHandler.post(new Result<Integer, IZegoMixerStopCallback>(ZegoExpressEngineInternalImpl.sMixerStopResultHandler, seq) {
            @Override
            void deliver(IZegoMixerStopCallback callback) {
                callback.onMixerStopResult(errorCode);
            }
        });
    }

    public static void onPublisherUpdateCdnUrlResult(final int seq, final int errorCode) {
        // Passes the error code only, keyed by seq in sPublisherUpdateCDNURLHandler.
        mUIHandler.post(new Result<Integer, IZegoPublisherUpdateCdnUrlCallback>(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, seq) {
            @Override
            void deliver(IZegoPublisherUpdateCdnUrlCallback callback) {
                callback.onPublisherUpdateCdnUrlResult(errorCode);
            }
        });
    }

    public static void onPublisherSetStreamExtraInfoResult(final int seq, final int errorCode) {
        // Reads sPublisherUpdateStreamExtraInfoHandler, and the callback receives only the error
        // code.
        mUIHandler.post(new Result<Integer, IZegoPublisherSetStreamExtraInfoCallback>(ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler, seq) {
            @Override
            void deliver(IZegoPublisherSetStreamExtraInfoCallback callback) {
                callback.onPublisherSetStreamExtraInfoResult(errorCode);
            }
        });
    }

    public static void onTestNetworkConnectivityResult(final int seq, final int errorCode) {
        // Passes the error code only, to the handler filed under seq.
        mUIHandler.post(new Result<Integer, IZegoTestNetworkConnectivityCallback>(ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler, seq) {
            @Override
            void deliver(IZegoTestNetworkConnectivityCallback callback) {
                callback.onTestNetworkConnectivityResult(errorCode);
            }
        });
    }

    public static void onNetworkProbeResult(final int seq, final int errorCode) {
        // Same seq lookup, and the probe callback receives only the error code.
        mUIHandler.post(new Result<Integer, IZegoNetworkProbeResultCallback>(ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler, seq) {
            @Override
            void deliver(IZegoNetworkProbeResultCallback callback) {
                callback.onNetworkProbeResult(errorCode);
            }
        });
    }

    public static void onUploadLogResult(final int seq, final int errorCode) {
        // Takes the upload handler filed under seq and passes the error code.
        mUIHandler.post(new Result<Integer, IZegoUploadLogResultCallback>(ZegoExpressEngineInternalImpl.sUploadLogResultHandler, seq) {
            @Override
            void deliver(IZegoUploadLogResultCallback callback) {
                callback.onUploadLogResult(errorCode);
            }
        });
    }

    public static void onPublisherTakeSnapshotResult(final int errorCode, final int channel, final Bitmap image) {
        // Keyed by the raw channel int, not a seq: if two snapshot results arrive for one channel,
        // the first takes the handler and the second is dropped.
        mUIHandler.post(new Result<Integer, IZegoPublisherTakeSnapshotCallback>(ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler, channel) {
            @Override
            void deliver(IZegoPublisherTakeSnapshotCallback callback) {
                callback.onPublisherTakeSnapshotResult(errorCode, image);
            }
        });
    }

    public static void onPlayerTakeSnapshotResult(final int errorCode, final String streamID, final Bitmap image) {
        // Keyed by streamID, with the same once-only delivery per stream as the publisher
        // snapshot; the Bitmap is passed through as received.
        mUIHandler.post(new Result<String, IZegoPlayerTakeSnapshotCallback>(ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler, streamID) {
            @Override
            void deliver(IZegoPlayerTakeSnapshotCallback callback) {
                callback.onPlayerTakeSnapshotResult(errorCode, image);
            }
        });
    }

    // ========== publisher and player events (through ZegoCallbackHelpers) ==========

    public static void onPublisherCapturedVideoFirstFrame(int channel) {
        // The channel is converted before posting; a code such as 2 matches no constant and is
        // delivered as null.
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(handler, publishChannel);
            }
        });
    }

    public static void onPublisherSendVideoFirstFrame(int channel) {
        // Uses the same channel conversion, and because it goes through Event it runs only while
        // an engine and a handler exist.
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPublisherSendVideoFirstFrameMethod(handler, publishChannel);
            }
        });
    }

    public static void onPublisherRenderVideoFirstFrame(int channel) {
        // The channel is converted first, and delivery goes through ZegoCallbackHelpers on the
        // main thread.
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(handler, publishChannel);
            }
        });
    }

    public static void onPublisherVideoSizeChanged(final int width, final int height, int channel) {
        // width and height pass through unchanged; only the channel is converted.
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(handler, width, height, publishChannel);
            }
        });
    }

    public static void onPublisherVideoEncoderChanged(int fromCodecID, int toCodecID, int channel) {
        // Both codec codes are converted independently; any code other than 0, 3 or 100 becomes
        // null.
        final ZegoVideoCodecID from = ZegoVideoCodecID.getZegoVideoCodecID(fromCodecID);
        final ZegoVideoCodecID to = ZegoVideoCodecID.getZegoVideoCodecID(toCodecID);
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(handler, from, to, publishChannel);
            }
        });
    }

    /**
     * streamID needs no conversion, so nothing is prepared before posting.
     */
    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(handler, streamID);
            }
        });
    }

    /**
     * Delivered the same way as the received-first-frame event, keyed only by streamID.
     */
    public static void onPlayerSyncRecvVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerSyncRecvVideoFirstFrameMethod(handler, streamID);
            }
        });
    }

    /**
     * Posted as an Event, so it is dropped if the engine or handler is gone when it runs.
     */
    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(handler, streamID);
            }
        });
    }

    /**
     * Delivered through its own helper method, with streamID passed unchanged.
     */
    public static void onPlayerRenderCameraVideoFirstFrame(final String streamID) {
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerRenderCameraVideoFirstFrameMethod(handler, streamID);
            }
        });
    }

    /**
     * Width, height and streamID are all passed through unchanged.
     */
    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(handler, streamID, width, height);
            }
        });
    }

    public static void onPlayerLowFpsWarning(int codecID, final String streamID) {
        // The codec code is converted first; unmatched codes reach the helper as null.
        final ZegoVideoCodecID codec = ZegoVideoCodecID.getZegoVideoCodecID(codecID);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(handler, codec, streamID);
            }
        });
    }

    public static void onRemoteCameraStateUpdate(final String streamID, int state) {
        // Only 0 and 10 map to constants; any other state code, for example 1, is delivered as
        // null.
        final ZegoRemoteDeviceState deviceState = ZegoRemoteDeviceState.getZegoRemoteDeviceState(state);
        mUIHandler.post(new Event() {
            @Override
            void deliver(IZegoEventHandler handler) {
                ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(handler, streamID, deviceState);
            }
        });
    }

    // ========== custom video capture and processing events ==========

    public static void onCustomVideoCaptureStart(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        // A plain Runnable, so capture start is delivered even without an engine, as long as a
        // capture handler is set when it runs.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handler is typed as Object and handed to ZegoCallbackHelpers, which does the
                // dispatch.
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(handler, publishChannel);
                }
            }
        });
    }

    public static void onCustomVideoCaptureStop(int channel) {
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        // The stop counterpart is delivered the same way: no engine check, only a null check on
        // the capture handler at run time.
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
        // Traffic-control values go to the capture handler rather than the event handler, with the
        // channel converted beforehand.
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
        // Process start reads mCustomVideoProcessHandler when it runs and skips delivery when it
        // is null.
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
        // Mirrors process start, but calls the stop method of the same handler.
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
        // Returns at once when no process handler is set, before any frame description is built.
        if (handler == null) {
            return;
        }
        ZegoVideoFrameParam param = toVideoFrameParam(format, strides, width, height, rotation);
        // The length is wrapped in a new one-element array, and the channel is converted inline.
        ZegoCallbackHelpers.onCapturedUnprocessedRawData(handler, data, new int[]{dataLength}, param, referenceTimeMillisecond, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler == null) {
            return;
        }
        // A texture frame carries only an ID and a size, so no frame description is built.
        ZegoCallbackHelpers.onCapturedUnprocessedTextureData(handler, textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    /**
     * The returned texture goes straight back to the caller, and it is null when no process
     * handler is set.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler == null) {
            return null;
        }
        return ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(handler, width, height, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int format, int[] strides, int width, int height, int rotation, int flipMode, int channel) {
        // Reads the render handler, and both the data and dataLength arrays are passed through as
        // given.
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            return;
        }
        ZegoVideoFrameParam param = toVideoFrameParam(format, strides, width, height, rotation);
        // flipMode codes other than 0 and 1 become null.
        ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(handler, data, dataLength, param, ZegoVideoFlipMode.getZegoVideoFlipMode(flipMode), ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int format, int[] strides, int width, int height, int rotation, String streamID) {
        // Remote raw frames go to a different helper method, identified by streamID instead of a
        // channel.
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
        // Built here rather than by toVideoFrameParam, so SEIData stays null and SEIDataLength
        // stays 0, as the fields default.
        ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
        // Only 0 and 1 map to constants; any other code gives a null format.
        param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
        param.isKeyFrame = isKeyFrame;
        param.width = width;
        param.height = height;
        param.rotation = rotation;
        ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(handler, data, dataLength, param, referenceTimeMillisecond, streamID);
    }

    public static void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // The audio handler is read once per call, and a fresh description is built each time.
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onBeforeAudioPrepAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Same shape as the pre-processing call, routed to onCapturedAudioData.
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onCapturedAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Reads the same audio data handler and calls its playback method.
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onPlaybackAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onAlignedAudioAuxData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Uses the same pattern for aligned aux data, and skips the call when no handler is set.
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onAlignedAudioAuxData(data, dataLength, toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        // The timestamp is passed unchanged to the custom process handler.
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel), timestamp);
        }
    }

    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        // Same handler and arguments as the captured-data call, routed to the headphone-monitor
        // method.
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, toAudioFrameParam(sampleRate, channel), timestamp);
        }
    }

    /**
     * Remote audio also carries the streamID it came from.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, String streamID, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessRemoteAudioData(data, dataLength, toAudioFrameParam(sampleRate, channel), streamID, timestamp);
        }
    }

    /**
     * Playback audio goes to the same custom process handler, with its timestamp.
     */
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
        // Without a mixing handler no data is supplied: 0 is returned and destination is left
        // untouched.
        if (handler == null) {
            return 0;
        }
        ZegoAudioMixingData mixingData = handler.onAudioMixingCopyData(expectedLength);
        // A null result, or a null buffer inside it, also yields 0.
        if (mixingData == null || mixingData.audioData == null) {
            return 0;
        }
        // Copies the smaller of the two lengths: asking for 1920 when the handler holds 960 copies
        // and returns 960, while holding 3840 copies 1920.
        int length = Math.min(expectedLength, mixingData.audioDataLength);
        // Absolute get and put are used, so neither buffer's position moves.
        for (int i = 0; i < length; i++) {
            destination.put(i, mixingData.audioData.get(i));
        }
        // With an audioDataLength of -1 the loop does not run, and 0 is returned instead of -1.
        return Math.max(length, 0);
    }

    public static void onCapturedDataRecordStateUpdate(int state, final int errorCode, String filePath, int recordType, int channel) {
        // All conversion happens before posting, and the config is a new object filled from the
        // incoming values.
        final ZegoDataRecordState recordState = ZegoDataRecordState.getZegoDataRecordState(state);
        final ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        // filePath is copied as given, so a null path replaces the empty default.
        config.filePath = filePath;
        config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.getZegoPublishChannel(channel);
        // A plain Runnable with no engine check, only a null check on the record handler when it
        // runs.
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
