/*
 * Tests custom video capture, processing and rendering on the MAIN and AUX publish channels. Three
 * handlers each append one line per callback to got, and took waits for idle, then joins and
 * clears that list, so each assertion covers only the callbacks since the previous one. Frames are
 * pushed with sendRaw and sendEncoded, and direct native calls are checked through the reports
 * kept by EngineTestBase. setVideoConfig fixes a 720x1280 format so that callbacks carrying a size
 * can be matched against it.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.constants.ZegoPublishChannel.AUX;
import static im.zego.zegoexpress.constants.ZegoPublishChannel.MAIN;
import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.callback.*;
import im.zego.zegoexpress.constants.*;
import im.zego.zegoexpress.entity.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CustomVideoTest extends EngineTestBase {
    private final List<String> got = new ArrayList<>();

    private final IZegoCustomVideoCaptureHandler capture = new IZegoCustomVideoCaptureHandler() {
        public void onStart(ZegoPublishChannel ch) { got.add("capture start " + ch); }
        public void onStop(ZegoPublishChannel ch) { got.add("capture stop " + ch); }
        public void onEncodedDataTrafficControl(ZegoTrafficControlInfo i, ZegoPublishChannel ch) {
            got.add("traffic " + i.width + "x" + i.height + " " + i.fps + " " + i.bitrate + " " + ch);
        }
    };

    private final IZegoCustomVideoProcessHandler process = new IZegoCustomVideoProcessHandler() {
        public void onStart(ZegoPublishChannel ch) { got.add("process start " + ch); }
        public void onStop(ZegoPublishChannel ch) { got.add("process stop " + ch); }
        public void onCapturedUnprocessedRawData(ByteBuffer d, int[] n, ZegoVideoFrameParam p, long t, ZegoPublishChannel ch) {
            got.add("raw " + n[0] + " " + p.rotation + " " + ch);
        }
        public void onCapturedUnprocessedTextureData(int id, int w, int h, long t, ZegoPublishChannel ch) {
            got.add("texture " + id + " " + w + "x" + h + " " + t + " " + ch);
        }
        public SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int w, int h, ZegoPublishChannel ch) {
            got.add("input " + w + "x" + h + " " + ch);
            return null;
        }
    };

    private final IZegoCustomVideoRenderHandler render = new IZegoCustomVideoRenderHandler() {
        public void onCapturedVideoFrameRawData(ByteBuffer[] d, int[] n, ZegoVideoFrameParam p, ZegoVideoFlipMode flip, ZegoPublishChannel ch) {
            got.add("captured " + p.rotation + " " + flip + " " + ch);
        }
        public void onRemoteVideoFrameRawData(ByteBuffer[] d, int[] n, ZegoVideoFrameParam p, String id) {
            got.add("remote " + p.rotation + " " + id);
        }
        public void onRemoteVideoFrameEncodedData(ByteBuffer d, int n, ZegoVideoEncodedFrameParam p, long t, String id) {
            got.add("encoded " + n + " " + id);
        }
    };

    /**
     * Clearing after each read keeps successive assertions independent, and an empty string means
     * no callback fired.
     */
    private String took() {
        idle();
        String s = String.join(", ", got);
        got.clear();
        return s;
    }

    /**
     * Sends a 2x2 frame in a 6-byte direct buffer with timestamp 5. The capture and render
     * callbacks are expected to echo the rotation.
     */
    private void sendRaw(int rotation, ZegoPublishChannel ch) {
        ZegoVideoFrameParam p = new ZegoVideoFrameParam();
        p.width = p.height = 2;
        p.rotation = rotation;
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(6), 6, p, 5, ch);
    }

    private void sendEncoded(ZegoPublishChannel ch) {
        engine.sendCustomVideoCaptureEncodedData(ByteBuffer.allocateDirect(4), 4, new ZegoVideoEncodedFrameParam(), 5, ch);
    }

    private void setVideoConfig(ZegoPublishChannel ch) {
        ZegoVideoConfig c = new ZegoVideoConfig();
        c.encodeWidth = 720;
        c.encodeHeight = 1280;
        c.fps = 30;
        c.bitrate = 1200;
        engine.setVideoConfig(c, ch);
    }

    @Test
    public void customCapture() {
        engine.setCustomVideoCaptureHandler(capture);
        ZegoCustomVideoCaptureConfig config = new ZegoCustomVideoCaptureConfig();
        config.bufferType = ZegoVideoBufferType.ENCODED_DATA;
        engine.enableCustomVideoCapture(true, config, AUX);
        setVideoConfig(AUX);
        engine.startPublishingStream("s", AUX);
        // Publishing starts capture on AUX and right away reports traffic control that matches the
        // video config: 720x1280, 30 fps and a bitrate of 1200.
        assertEquals("capture start AUX, traffic 720x1280 30 1200 AUX", took());
        engine.stopPublishingStream(AUX);
        assertEquals("capture stop AUX", took());

        // Clearing the reports leaves the list below holding only the calls made after this point.
        reports.clear();
        sendRaw(90, AUX);
        engine.sendCustomVideoCaptureTextureData(3, 2, 2, 5, AUX);
        sendEncoded(AUX);
        engine.setCustomVideoCaptureFillMode(ZegoViewMode.SCALE_TO_FILL, AUX);
        engine.setCustomVideoCaptureFlipMode(ZegoVideoFlipMode.X, AUX);
        engine.setCustomVideoCaptureRotation(270, AUX);
        engine.setCustomVideoCaptureDeviceState(false, ZegoRemoteDeviceState.DISABLE, AUX);
        engine.setCustomVideoCaptureTransformMatrix(new float[16], AUX);
        engine.setCustomVideoCaptureRegionOfInterest(new ArrayList<>(), AUX);
        engine.resetCustomVideoCaptureTextureContext(AUX);
        idle();
        // Every report ends in 1 for AUX. The raw frame's 2x2 size, timestamp 5 and rotation 90
        // appear in order, and the texture timestamp appears as a double.
        assertEquals(Arrays.asList(
                "sendCustomVideoCaptureRawDataJni(object,6,0,object,2,2,5,90,1)=0",
                "sendCustomVideoCaptureTextureDataJni(3,2,2,5.000000,1)=0",
                "sendCustomVideoCaptureEncodedDataJni(object,4,0,false,0,0,null,0,0,5,1)=0",
                "setCustomVideoCaptureFillModeJni(2,1)=0",
                "setCustomVideoCaptureFlipModeJni(1,1)=0",
                "setCustomVideoCaptureRotationJni(270,1)=0",
                "setCustomVideoCaptureDeviceStateJni(false,10,1)=0",
                "setCustomVideoCaptureTransformMatrixJni(object,1)=0",
                "setCustomVideoCaptureRegionOfInterestJni(object,1)=0",
                "resetCustomVideoCaptureTextureContextJni(1)=0"), reports);

        // The capture surface texture is made once per channel. A repeat call on AUX returns the
        // same object, while the overload without a channel gives a different one.
        SurfaceTexture texture = engine.getCustomVideoCaptureSurfaceTexture(AUX);
        assertNotNull(texture);
        assertSame(texture, engine.getCustomVideoCaptureSurfaceTexture(AUX));
        assertNotSame(texture, engine.getCustomVideoCaptureSurfaceTexture());
    }

    @Test
    public void customRender() {
        engine.setCustomVideoRenderHandler(render);
        engine.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        engine.setCustomVideoCaptureFlipMode(ZegoVideoFlipMode.X);
        engine.startPublishingStream("s");
        engine.startPlayingStream("s");
        sendRaw(0, MAIN);
        sendEncoded(MAIN);
        // One raw frame is seen both as the local captured frame, carrying the flip set before
        // publishing, and as remote data for stream s. The encoded frame reaches the encoded
        // callback with its 4-byte length.
        assertEquals("captured 0 X MAIN, remote 0 s, encoded 4 s", took());

        engine.enableCapturedVideoCustomVideoRender(false, MAIN);
        engine.enableRemoteVideoCustomVideoRender(false, "s");
        sendRaw(0, MAIN);
        sendEncoded(MAIN);
        // Turning off captured render for MAIN and remote render for s silences all three render
        // callbacks.
        assertEquals("", took());
    }

    @Test
    public void customProcessing() {
        engine.setCustomVideoProcessHandler(process);
        engine.enableCustomVideoProcessing(true, new ZegoCustomVideoProcessConfig(), AUX);
        setVideoConfig(AUX);
        engine.startPreview(null, AUX);
        // Preview on AUX first asks for the input surface at the configured size, then signals
        // process start.
        assertEquals("input 720x1280 AUX, process start AUX", took());
        sendRaw(90, AUX);
        engine.sendCustomVideoCaptureTextureData(3, 2, 2, 5, AUX);
        // 6 is the raw frame length that sendRaw passes.
        assertEquals("raw 6 90 AUX, texture 3 2x2 5 AUX", took());

        // Processed texture data does not reach the handler, so only its report is checked.
        engine.sendCustomVideoProcessedTextureData(4, 2, 2, 5, ZegoProcessedDataUsageType.PREVIEW, AUX);
        assertEquals("sendCustomVideoProcessedTextureDataJni(4,2,2,5,1,0)=0",
                lastReport("sendCustomVideoProcessedTextureDataJni"));
        SurfaceTexture output = engine.getCustomVideoProcessOutputSurfaceTexture(2, 2, AUX);
        assertNotNull(output);
        // The output surface texture is cached per channel, so asking for 4x4 returns the object
        // made at 2x2.
        assertSame(output, engine.getCustomVideoProcessOutputSurfaceTexture(4, 4, AUX));
        assertNotSame(output, engine.getCustomVideoProcessOutputSurfaceTexture(2, 2));

        engine.stopPreview(AUX);
        assertEquals("process stop AUX", took());
    }

    @Test
    public void auxFramesReachAuxRenderOnly() {
        engine.setCustomVideoRenderHandler(render);
        engine.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        engine.startPublishingStream("a", MAIN);
        engine.startPublishingStream("b", AUX);
        engine.startPlayingStream("a");
        engine.startPlayingStream("b");
        sendRaw(90, AUX);
        sendEncoded(AUX);
        // Frames sent on AUX reach only stream b, which publishes on AUX, not stream a. Flip is
        // NONE because no flip mode was set.
        assertEquals("captured 90 NONE AUX, remote 90 b, encoded 4 b", took());

        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocate(6), 6, new ZegoVideoFrameParam(), 5, AUX);
        assertEquals("", took());
        // A heap buffer with a default frame param makes the send fail: no callback fires and the
        // reported result is not 0.
        assertFalse(lastReport("sendCustomVideoCaptureRawDataJni").endsWith(")=0"));
    }

    @Test
    public void stopOnlyWhenChannelIdle() {
        engine.setCustomVideoCaptureHandler(capture);
        engine.setCustomVideoProcessHandler(process);
        engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig());
        engine.enableCustomVideoProcessing(true, new ZegoCustomVideoProcessConfig());
        engine.startPreview();
        // The default config gives 360x640 on MAIN, and the input surface is requested before
        // capture and process start.
        assertEquals("input 360x640 MAIN, capture start MAIN, process start MAIN", took());
        engine.startPublishingStream("s");
        engine.stopPreview();
        // Stopping the preview while still publishing stops nothing. The stop callbacks fire only
        // once publishing ends as well.
        assertEquals("", took());
        engine.stopPublishingStream();
        assertEquals("capture stop MAIN, process stop MAIN", took());
    }
}
