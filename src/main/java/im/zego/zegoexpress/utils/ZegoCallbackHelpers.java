/*
 * Bridges SDK events to callback interfaces through reflection: each callback method is looked up
 * by name and exact parameter types, cached in a static Method field, and invoked on the handler
 * object passed in as thiz. The custom-render, custom-process, media-player video and snapshot
 * methods are resolved once in the static initializer. The event-handler methods and the capture
 * and process start, stop and traffic-control methods are resolved lazily on first call, and the
 * lookup is retried while the field is still null. Checked reflection failures and any exception
 * thrown by the handler (wrapped in InvocationTargetException) are swallowed, so an unresolved or
 * throwing callback has no visible effect on the caller.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Callback helper class that invokes callback methods through reflection.
 */
public class ZegoCallbackHelpers {

  static private final String TAG = "ZegoCallbackHelpers";

  /**
   * One instance shared by every call of callCustomVideoCaptureOnEncodedDataTrafficControlMethod.
   * Its fields are overwritten before each invoke, so a handler that keeps the reference sees the
   * values of the latest call, not the one it was handed.
   */
  static ZegoTrafficControlInfo trafficControlInfo = new ZegoTrafficControlInfo();
  /**
   * Cached reflective handles, one per callback; null means not resolved. Fields filled by the
   * static initializer stay null for good if their lookup fails. Fields filled inside a call
   * method are looked up again on every call until a lookup succeeds.
   */
  static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod = null;
  static Method zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = null;
  static Method CustomVideoCaptureOnStartMethod = null;
  static Method CustomVideoCaptureOnStopMethod = null;
  static Method CustomVideoProcessOnStartMethod = null;
  static Method CustomVideoProcessOnStopMethod = null;
  static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod = null;
  static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = null;
  static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = null;
  static Method OnPlayerVideoSizeChangedMethod = null;
  static Method OnPublishVideoSizeChangedMethod = null;
  static Method OnPublishVideoEncoderChangedMethod = null;
  static Method OnPlayerRenderVideoFirstFrameMethod = null;
  static Method OnPlayerRenderCameraVideoFirstFrameMethod = null;
  static Method OnPlayerRecvVideoFirstFrameMethod = null;
  static Method OnPlayerSyncRecvVideoFirstFrameMethod = null;
  static Method OnPlayerLowFpsWarningMethod = null;
  static Method OnRemoteCameraStateUpdateMethod = null;
  static Method CustomVideoCaptureOnEncodedDataTrafficControlMethod = null;
  static Method OnPublisherCapturedVideoFirstFrameMethod = null;
  static Method OnPublisherSendVideoFirstFrameMethod = null;
  static Method OnPublisherRenderVideoFirstFrameMethod = null;
  static Method OnCapturedUnprocessedRawDataMethod = null;
  static Method OnCapturedUnprocessedTextureDataMethod = null;
  static Method GetCustomVideoProcessInputSurfaceTexture = null;
  static Method CallMediaPlayerSnapshotMethod = null;

  static {
    // Each init method has its own try block, so a missing class or method leaves only its own
    // fields null while the rest still resolve. The order of these calls does not change any
    // result.
    initVideoFrameMethod();
    initCaptureVideoFrameRawDataMethod();
    initCustomVideoRenderRemoteFrameDataMethod();
    initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
    initOnCapturedUnprocessedRawDataMethod();
    initOnCapturedUnprocessedTextureDataMethod();

    initOnGetSurfaceTextureMethod();
    initMediaPlayerSnapshotMethod();
  }

  /**
   * Resolves onPlayerTakeSnapshotResult(int, Bitmap) on the snapshot callback interface.
   * getDeclaredMethod sees only members declared on that interface itself, and invoking the result
   * on an implementing object dispatches to that object's implementation.
   */
  private static void initMediaPlayerSnapshotMethod() {
    try {
      Class callback =
          Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback");
      CallMediaPlayerSnapshotMethod =
          callback.getDeclaredMethod(
              "onPlayerTakeSnapshotResult", int.class, Bitmap.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Resolves the process handler's SurfaceTexture provider, which takes width, height and a
   * publish channel. Only getCustomVideoProcessInputSurfaceTexture reads this field.
   */
  private static void initOnGetSurfaceTextureMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
      GetCustomVideoProcessInputSurfaceTexture = callback
              .getDeclaredMethod("getCustomVideoProcessInputSurfaceTexture", int.class, int.class,
                      ZegoPublishChannel.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * The parameter list must match exactly: one ByteBuffer, an int[] of lengths, the frame param, a
   * long timestamp and the channel. Any mismatch throws NoSuchMethodException, which is dropped
   * and leaves the field null.
   */
  private static void initOnCapturedUnprocessedRawDataMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
      OnCapturedUnprocessedRawDataMethod = callback
              .getDeclaredMethod("onCapturedUnprocessedRawData", ByteBuffer.class, int[].class,
                      ZegoVideoFrameParam.class, long.class, ZegoPublishChannel.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Looks up the texture variant, whose three leading ints are filled by
   * onCapturedUnprocessedTextureData with the texture ID, width and height, in that order.
   */
  private static void initOnCapturedUnprocessedTextureDataMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
      OnCapturedUnprocessedTextureDataMethod = callback
              .getDeclaredMethod("onCapturedUnprocessedTextureData",
                      int.class, int.class,
                      int.class, long.class, ZegoPublishChannel.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Unlike the raw-data variants, the encoded remote-frame callback takes a single ByteBuffer with
   * an int length, plus a long reference time and the stream ID.
   */
  private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
      CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = callback.getDeclaredMethod(
              "onRemoteVideoFrameEncodedData", ByteBuffer.class, int.class,
              ZegoVideoEncodedFrameParam.class, long.class, String.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Remote raw frames are keyed by a stream ID as the last argument, where local captured frames
   * use a publish channel.
   */
  private static void initCustomVideoRenderRemoteFrameDataMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
      CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod =
          callback.getDeclaredMethod(
              "onRemoteVideoFrameRawData",
              ByteBuffer[].class,
              int[].class,
              ZegoVideoFrameParam.class,
              String.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Local captured raw frames carry a flip mode and the publish channel after the frame param.
   * Both the argument order and the types must match
   * callCustomVideoRenderOnCapturedVideoFrameRawDataMethod's invoke.
   */
  private static void initCaptureVideoFrameRawDataMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
      CustomVideoRenderOnCapturedVideoFrameRawDataMethod =
          callback.getDeclaredMethod(
              "onCapturedVideoFrameRawData",
              ByteBuffer[].class,
              int[].class,
              ZegoVideoFrameParam.class,
              ZegoVideoFlipMode.class,
                  ZegoPublishChannel.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {

    }
  }

  /**
   * Looks up two onVideoFrame overloads, one with and one without a trailing JSONObject. Both
   * lookups share one try, so when the four-argument overload is missing, the exception skips the
   * second lookup and both fields stay null.
   */
  private static void initVideoFrameMethod() {
    try {
      Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler");
      zegoMediaPlayerVideoHandlerOnVideoFrameMethod =
          callback.getDeclaredMethod(
              "onVideoFrame",
              ZegoMediaPlayer.class,
              ByteBuffer[].class,
              int[].class,
              ZegoVideoFrameParam.class);
      zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod =
          callback.getDeclaredMethod(
              "onVideoFrame",
              ZegoMediaPlayer.class,
              ByteBuffer[].class,
              int[].class,
              ZegoVideoFrameParam.class,
              JSONObject.class);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
  }

  /**
   * Calls every onVideoFrame overload that was resolved. When both resolved, the handler receives
   * each frame twice: once without extraInfo and then once with it. Both calls sit in one try, so
   * an exception from the handler in the first call skips the second.
   */
  public static void callMediaVideoFrameMethod(
      Object thiz,
      ZegoMediaPlayer mediaPlayer,
      ByteBuffer[] data,
      int[] dataLength,
      ZegoVideoFrameParam param,
      JSONObject extraInfo) {

    try {
      if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod != null) {
        zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(
            thiz, mediaPlayer, data, dataLength, param);
      }
      if (zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod != null) {
        zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.invoke(
            thiz, mediaPlayer, data, dataLength, param, extraInfo);
      }
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Event-handler callbacks are resolved from IZegoEventHandler on first use and cached. A
   * NoSuchMethodException is dropped and the lookup runs again on the next call. Each
   * IZegoEventHandler call method below follows the same pattern with its own field.
   */
  public static void callOnPlayerRenderVideoFirstFrameMethod(Object thiz, String streamID) {
    try {
      if (OnPlayerRenderVideoFirstFrameMethod == null) {
        OnPlayerRenderVideoFirstFrameMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPlayerRenderVideoFirstFrame", String.class);
      }
      // Arguments are passed as varargs in the declared order. If thiz does not implement the
      // interface, invoke throws IllegalArgumentException, which is unchecked and not in this
      // catch list, so it reaches the caller.
      OnPlayerRenderVideoFirstFrameMethod.invoke(thiz, streamID);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Resolves the camera-specific render first-frame event. It has its own cached field, separate
   * from the generic render first-frame callback above.
   */
  public static void callOnPlayerRenderCameraVideoFirstFrameMethod(Object thiz, String streamID) {
    try {
      if (OnPlayerRenderCameraVideoFirstFrameMethod == null) {
        OnPlayerRenderCameraVideoFirstFrameMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPlayerRenderCameraVideoFirstFrame", String.class);
      }
      OnPlayerRenderCameraVideoFirstFrameMethod.invoke(thiz, streamID);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Receive-side first-frame event for a stream, looked up with a single String parameter.
   */
  public static void callOnPlayerRecvVideoFirstFrameMethod(Object thiz, String streamID) {
    try {
      if (OnPlayerRecvVideoFirstFrameMethod == null) {
        OnPlayerRecvVideoFirstFrameMethod =
            IZegoEventHandler.class.getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
      }
      OnPlayerRecvVideoFirstFrameMethod.invoke(thiz, streamID);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Sync variant of the receive first-frame event; the lookup and invoke pattern is the same as
   * the plain receive variant above.
   */
  public static void callOnPlayerSyncRecvVideoFirstFrameMethod(Object thiz, String streamID) {
    try {
      if (OnPlayerSyncRecvVideoFirstFrameMethod == null) {
        OnPlayerSyncRecvVideoFirstFrameMethod =
            IZegoEventHandler.class.getDeclaredMethod("onPlayerSyncRecvVideoFirstFrame", String.class);
      }
      OnPlayerSyncRecvVideoFirstFrameMethod.invoke(thiz, streamID);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * The arguments given to invoke must follow the lookup signature: codec ID first, then stream
   * ID.
   */
  public static void callOnPlayerLowFpsWarningMethod(
      Object thiz, ZegoVideoCodecID codecID, String streamID) {
    try {
      if (OnPlayerLowFpsWarningMethod == null) {
        OnPlayerLowFpsWarningMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPlayerLowFpsWarning", ZegoVideoCodecID.class, String.class);
      }
      OnPlayerLowFpsWarningMethod.invoke(thiz, codecID, streamID);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * The stream ID comes before the remote device state, as in the getDeclaredMethod signature. A
   * null state is passed through unchanged to the handler.
   */
  public static void callOnRemoteCameraStateUpdateMethod(
      Object thiz, String streamID, ZegoRemoteDeviceState state) {
    try {
      if (OnRemoteCameraStateUpdateMethod == null) {
        OnRemoteCameraStateUpdateMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
      }
      OnRemoteCameraStateUpdateMethod.invoke(thiz, streamID, state);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * The capture handler interface is loaded by name with Class.forName inside the call, so a
   * ClassNotFoundException is also dropped. The field then stays null and both the class load and
   * the lookup repeat on the next call.
   */
  public static void callCustomVideoCaptureOnStartMethod(
      Object thiz, ZegoPublishChannel channel) {
    try {
      if (CustomVideoCaptureOnStartMethod == null) {
        Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
        CustomVideoCaptureOnStartMethod =
            callback.getDeclaredMethod("onStart", ZegoPublishChannel.class);
      }
      CustomVideoCaptureOnStartMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
    }
  }

  /**
   * Resolves onStart on the process handler interface. It is cached apart from the capture
   * handler's onStart even though the name and signature match, because a Method belongs to the
   * interface it was looked up on.
   */
  public static void callCustomVideoProcessOnStartMethod(
          Object thiz, ZegoPublishChannel channel) {
    try {
      if (CustomVideoProcessOnStartMethod == null) {
        Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
        CustomVideoProcessOnStartMethod =
                callback.getDeclaredMethod("onStart", ZegoPublishChannel.class);
      }
      CustomVideoProcessOnStartMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
    }
  }

  // traffic control for custom capture module.
  public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(
      Object thiz, int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
    try {
      if (CustomVideoCaptureOnEncodedDataTrafficControlMethod == null) {
        Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
        CustomVideoCaptureOnEncodedDataTrafficControlMethod =
            callback.getDeclaredMethod(
                "onEncodedDataTrafficControl",
                ZegoTrafficControlInfo.class, ZegoPublishChannel.class);
      }
      // The values are copied into the shared instance just before invoke. For example, a call
      // with width 640, height 360, fps 15 and bitrate 800 leaves trafficControlInfo holding
      // exactly those four values until the next call overwrites them.
      trafficControlInfo.bitrate = bitrate;
      trafficControlInfo.fps = fps;
      trafficControlInfo.height = height;
      trafficControlInfo.width = width;
      CustomVideoCaptureOnEncodedDataTrafficControlMethod.invoke(thiz, trafficControlInfo, channel);
    } catch (NoSuchMethodException
        | IllegalAccessException
        | InvocationTargetException
        | ClassNotFoundException e) {
    }
  }

  /**
   * Counterpart of the capture onStart lookup. Both load the same interface name, so a missing
   * class disables start and stop alike.
   */
  public static void callCustomVideoCaptureOnStopMethod(
      Object thiz, ZegoPublishChannel channel) {
    try {
      if (CustomVideoCaptureOnStopMethod == null) {
        Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
        CustomVideoCaptureOnStopMethod =
            callback.getDeclaredMethod("onStop", ZegoPublishChannel.class);
      }
      CustomVideoCaptureOnStopMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException
        | IllegalAccessException
        | InvocationTargetException
        | ClassNotFoundException e) {
    }
  }

  /**
   * Process handler onStop, cached apart from the capture handler's onStop for the same reason as
   * onStart.
   */
  public static void callCustomVideoProcessOnStopMethod(
          Object thiz, ZegoPublishChannel channel) {
    try {
      if (CustomVideoProcessOnStopMethod == null) {
        Class callback = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
        CustomVideoProcessOnStopMethod =
                callback.getDeclaredMethod("onStop", ZegoPublishChannel.class);
      }
      CustomVideoProcessOnStopMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException
            | IllegalAccessException
            | InvocationTargetException
            | ClassNotFoundException e) {
    }
  }

  /**
   * Publisher first-frame events take only the publish channel. This method and the two after it
   * differ only in the IZegoEventHandler method name they resolve and the field that caches it.
   */
  public static void callOnPublisherCapturedVideoFirstFrameMethod(
          Object thiz, ZegoPublishChannel channel) {
    try {
      if (OnPublisherCapturedVideoFirstFrameMethod == null) {
        OnPublisherCapturedVideoFirstFrameMethod =
                IZegoEventHandler.class.getDeclaredMethod(
                        "onPublisherCapturedVideoFirstFrame",
                        ZegoPublishChannel.class);
      }
      OnPublisherCapturedVideoFirstFrameMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  public static void callOnPublisherSendVideoFirstFrameMethod(
          Object thiz, ZegoPublishChannel channel) {
    try {
      if (OnPublisherSendVideoFirstFrameMethod == null) {
        OnPublisherSendVideoFirstFrameMethod =
                IZegoEventHandler.class.getDeclaredMethod(
                        "onPublisherSendVideoFirstFrame",
                        ZegoPublishChannel.class);
      }
      OnPublisherSendVideoFirstFrameMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  public static void callOnPublisherRenderVideoFirstFrameMethod(
          Object thiz, ZegoPublishChannel channel) {
    try {
      if (OnPublisherRenderVideoFirstFrameMethod == null) {
        OnPublisherRenderVideoFirstFrameMethod =
                IZegoEventHandler.class.getDeclaredMethod(
                        "onPublisherRenderVideoFirstFrame",
                        ZegoPublishChannel.class);
      }
      OnPublisherRenderVideoFirstFrameMethod.invoke(thiz, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * width and height are boxed to Integer for invoke and unboxed again to fit the int parameters
   * of the resolved method.
   */
  public static void callOnPlayerVideoSizeChangedMethod(
      Object thiz, String streamID, int width, int height) {
    try {
      if (OnPlayerVideoSizeChangedMethod == null) {
        OnPlayerVideoSizeChangedMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPlayerVideoSizeChanged", String.class, int.class, int.class);
      }
      OnPlayerVideoSizeChangedMethod.invoke(thiz, streamID, width, height);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Caches into OnPublishVideoSizeChangedMethod and resolves onPublisherVideoSizeChanged. Its
   * parameter order is width, height, channel, unlike the player variant, which starts with the
   * stream ID.
   */
  public static void callOnPublisherVideoSizeChangedMethod(
      Object thiz, int width, int height, ZegoPublishChannel channel) {
    try {
      if (OnPublishVideoSizeChangedMethod == null) {
        OnPublishVideoSizeChangedMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
      }
      OnPublishVideoSizeChangedMethod.invoke(thiz, width, height, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Resolves a signature with two codec IDs followed by the channel. from and to are matched only
   * by position, so their order in invoke decides which codec the handler sees as the previous
   * one.
   */
  public static void callOnPublisherVideoEncoderChangedMethod(
      Object thiz,
      ZegoVideoCodecID fromCodecID,
      ZegoVideoCodecID toCodecID,
      ZegoPublishChannel channel) {
    try {
      if (OnPublishVideoEncoderChangedMethod == null) {
        OnPublishVideoEncoderChangedMethod =
            IZegoEventHandler.class.getDeclaredMethod(
                "onPublisherVideoEncoderChanged",
                ZegoVideoCodecID.class,
                ZegoVideoCodecID.class,
                ZegoPublishChannel.class);
      }
      OnPublishVideoEncoderChangedMethod.invoke(thiz, fromCodecID, toCodecID, channel);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Eagerly resolved callbacks are never looked up again here. If the static initializer left the
   * field null, this returns at once on every frame instead of retrying the lookup.
   */
  public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(
      Object thiz,
      ByteBuffer[] data,
      int[] dataLength,
      ZegoVideoFrameParam param,
      ZegoVideoFlipMode flipMode,
      ZegoPublishChannel channel) {
    try {
      if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null) return;
      CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(
              thiz, data, dataLength, param, flipMode, channel);
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Remote raw frames are forwarded with the stream ID in place of the flip mode and channel used
   * for captured frames.
   */
  public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(
      Object thiz,
      ByteBuffer[] data,
      int[] dataLength,
      ZegoVideoFrameParam param,
      String streamID) {
    try {
      if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null) return;
      CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(
          thiz, data, dataLength, param, streamID);
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * referenceTimeMillisecond is boxed to Long and dataLen to Integer for invoke, matching the long
   * and int parameters in the lookup.
   */
  public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(
      Object thiz,
      ByteBuffer data,
      int dataLen,
      ZegoVideoEncodedFrameParam param,
      long referenceTimeMillisecond,
      String streamID) {
    try {
      if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null) return;
      CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(
              thiz, data, dataLen, param, referenceTimeMillisecond,
              streamID);
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }

  /**
   * Follows the same null-check-then-invoke pattern as the render wrappers without a call prefix.
   * data is a single ByteBuffer, while dataLength is an int array, as the resolved signature
   * requires.
   */
  public static void onCapturedUnprocessedRawData(
      Object thiz,
      ByteBuffer data,
      int[] dataLength,
      ZegoVideoFrameParam param,
      long referenceTimeMillisecond,
      ZegoPublishChannel channel) {
    try {
      if (OnCapturedUnprocessedRawDataMethod == null) return;
      OnCapturedUnprocessedRawDataMethod.invoke(
              thiz, data, dataLength, param, referenceTimeMillisecond, channel);
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }

    /**
     * Forwards the texture ID, width, height and timestamp in the same order as the resolved
     * signature. A missing method makes the call do nothing.
     */
    public static void onCapturedUnprocessedTextureData(
            Object thiz,
            int textureID,
            int width,
            int height,
            long referenceTimeMillisecond,
            ZegoPublishChannel channel) {
      try {
        if (OnCapturedUnprocessedTextureDataMethod == null) return;
        OnCapturedUnprocessedTextureDataMethod
                .invoke(thiz, textureID, width, height, referenceTimeMillisecond, channel);
      } catch (IllegalAccessException | InvocationTargetException e) {
      }
    }

    /**
     * Returns the handler's SurfaceTexture, or null when the method was not resolved, when the
     * handler returns null, or when anything is thrown. The last catch takes every Throwable,
     * including a ClassCastException from the cast and an IllegalArgumentException from invoke.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(
            Object thiz,
            int width,
            int height,
            ZegoPublishChannel channel){
      SurfaceTexture surfaceTexture = null;
      try {
        if (GetCustomVideoProcessInputSurfaceTexture != null) {
          surfaceTexture = (SurfaceTexture)GetCustomVideoProcessInputSurfaceTexture
                  .invoke(thiz, width, height, channel);
        }
      } catch (IllegalAccessException ignored) {
      } catch (InvocationTargetException ignored) {
      } catch (Throwable ignored) {
      }
      return surfaceTexture;
    }

  /**
   * Forwards the snapshot result to the given handler object, passing errorCode and image
   * unchanged, including a null image. A missing method makes the call do nothing.
   */
  public static void callMediaPlayerSnapshotMethod(
      Object takeSnapshotHandler, int errorCode, Bitmap image) {
    try {
      if (CallMediaPlayerSnapshotMethod == null) return;
      CallMediaPlayerSnapshotMethod.invoke(takeSnapshotHandler, errorCode, image);
    } catch (IllegalAccessException | InvocationTargetException e) {
    }
  }
}
