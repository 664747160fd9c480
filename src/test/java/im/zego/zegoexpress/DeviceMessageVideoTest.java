/*
 * Exercises the device, audio processing, beautify, monitor, message and custom video paths of the
 * public engine API, checking three kinds of outcome. The first is the arguments a call is
 * expected to hand its Jni method, read back with setting(name). The second is the handler events,
 * checked with assertEvents. The third is callbacks collected in test-local lists and read after
 * idle() lets queued work run. Custom capture and render tests set an engine config before
 * createEngine. Static ZegoExpressEngineJni callbacks are called directly to feed incoming events.
 * Enum arguments are expected to arrive as their int codes.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoBeautifyFeature;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Devices, audio processing, beautify, monitors, messages, and custom video capture and render. */
public class DeviceMessageVideoTest extends EngineTestCase {

    /**
     * Byte size of one 320x240 I420 frame: a 76800-byte Y plane plus U and V planes of 19200 bytes
     * each, which gives 320 * 240 * 3 / 2 = 115200.
     */
    static final int I420_320x240 = 320 * 240 * 3 / 2;

    /**
     * Publishes s1 and plays it back in the same room with no view, so the remote-stream events in
     * these tests name s1.
     */
    ZegoExpressEngine playingOwnStream() {
        ZegoExpressEngine engine = createEngine();
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing("s1");
        engine.startPlayingStream("s1", null);
        return engine;
    }

    /**
     * Describes the frame that I420_320x240 sizes: a stride of 320 bytes for Y and 160 for the
     * half-width U and V rows, with the fourth plane unused as 0.
     */
    static ZegoVideoFrameParam i420() {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.format = ZegoVideoFrameFormat.I420;
        param.width = 320;
        param.height = 240;
        param.strides = new int[]{320, 160, 160, 0};
        return param;
    }

    static ZegoCustomVideoCaptureConfig capture(ZegoVideoBufferType bufferType) {
        ZegoCustomVideoCaptureConfig config = new ZegoCustomVideoCaptureConfig();
        config.bufferType = bufferType;
        return config;
    }

    @Test
    public void devicesAndTheRemoteDeviceState() {
        ZegoExpressEngine engine = playingOwnStream();
        // Each device change on the publisher is expected to show up, in call order, as a remote
        // state event on the played stream s1: muting the microphone gives MUTE, while turning the
        // camera or the audio capture off gives DISABLE.
        engine.muteMicrophone(true);
        engine.enableCamera(false);
        engine.enableAudioCaptureDevice(false);
        assertEvents("onRemoteMicStateUpdate s1 MUTE", "onRemoteCameraStateUpdate s1 DISABLE",
                "onRemoteMicStateUpdate s1 DISABLE");
        engine.muteAudioOutput(true);
        assertEquals(list(true), setting("muteAudioOutputJni"));
        engine.setBuiltInSpeakerOn(true);
        assertEquals(list(true), setting("setBuiltInSpeakerOnJni"));
        engine.useFrontCamera(false, ZegoPublishChannel.AUX);
        // The AUX channel reaches the Jni call as its code 1, after the boolean.
        assertEquals(list(false, 1), setting("useFrontCameraJni"));

        // Calls the static callback directly and expects the handler to get the same code and
        // device name.
        ZegoExpressEngineJni.onDeviceError(1006001, "camera");
        assertEvents("onDeviceError 1006001 camera");
    }

    @Test
    public void audioProcessing() {
        ZegoExpressEngine engine = createEngine();
        engine.enableAEC(true);
        engine.setAECMode(ZegoAECMode.SOFT);
        engine.enableAGC(true);
        engine.enableANS(false);
        assertEquals(list(true), setting("enableAECJni"));
        // The enum crosses as its int code, 2 for SOFT.
        assertEquals(list(ZegoAECMode.SOFT.value()), setting("setAECModeJni"));
        assertEquals(list(true), setting("enableAGCJni"));
        assertEquals(list(false), setting("enableANSJni"));
    }

    @Test
    public void beautify() {
        ZegoExpressEngine engine = createEngine();
        engine.enableBeautify(ZegoBeautifyFeature.SHARPEN);
        // SHARPEN passes its bit value 4, and the channel left out defaults to MAIN, code 0.
        assertEquals(list(4, 0), setting("enableBeautifyJni"));
        ZegoBeautifyOption option = new ZegoBeautifyOption();
        engine.setBeautifyOption(option, ZegoPublishChannel.AUX);
        // ZegoBeautifyOption does not override equals, so this match shows that the same option
        // object is passed on, with AUX as 1.
        assertEquals(list(option, 1), setting("setBeautifyOptionJni"));
    }

    @Test
    public void soundLevelAndSpectrumMonitors() {
        ZegoExpressEngine engine = playingOwnStream();
        engine.startSoundLevelMonitor();
        engine.startAudioSpectrumMonitor();
        // Starting both monitors is expected to give one captured and one remote update of each
        // kind, with the remote ones keyed by s1.
        assertEvents("onCapturedSoundLevelUpdate 0.0", "onRemoteSoundLevelUpdate {s1=0.0}",
                "onCapturedAudioSpectrumUpdate 64", "onRemoteAudioSpectrumUpdate [s1] 64");
        engine.stopSoundLevelMonitor();
        engine.stopAudioSpectrumMonitor();
        // Both stops pass no arguments; the spectrum stop maps to a Jni method named for the
        // frequency spectrum.
        assertEquals(list(), setting("stopSoundLevelMonitorJni"));
        assertEquals(list(), setting("stopFrequencySpectrumMonitorJni"));
    }

    @Test
    public void messagesAreSentToTheRoomAndReceived() {
        ZegoExpressEngine engine = createEngine();
        engine.loginRoom("r1", new ZegoUser("u1"));
        final List<String> results = new ArrayList<String>();
        // These callbacks run only after idle(), so results is read after it; message IDs are
        // expected to count up, 1 for the broadcast and then 2 for the barrage.
        engine.sendBroadcastMessage("r1", "hello", (errorCode, messageID) -> results.add("broadcast " + errorCode + " " + messageID));
        engine.sendBarrageMessage("r1", "hi", (errorCode, messageID) -> results.add("barrage " + errorCode + " " + messageID));
        ArrayList<ZegoUser> users = new ArrayList<ZegoUser>();
        users.add(new ZegoUser("u2"));
        engine.sendCustomCommand("r1", users, "cmd", errorCode -> results.add("command " + errorCode));
        // Room r2 was never logged in, so this send is expected to fail with the shadow's
        // MESSAGE_ROOM_NOT_LOGGED_IN code instead of 0; only the code is recorded.
        engine.sendBarrageMessage("r2", "hi", (errorCode, messageID) -> results.add("barrage " + errorCode));
        idle();
        assertEquals(list("broadcast 0 1", "barrage 0 2", "command 0",
                "barrage " + ShadowZegoExpressEngineJni.MESSAGE_ROOM_NOT_LOGGED_IN), results);

        // Each incoming message is expected to reach the handler with its room ID and the array
        // size 1, or for a command with the sender's user ID and the command text.
        ZegoExpressEngineJni.onIMRecvBroadcastMessage("r1", new ZegoBroadcastMessageInfo[]{new ZegoBroadcastMessageInfo()});
        ZegoExpressEngineJni.onIMRecvBarrageMessage("r1", new ZegoBarrageMessageInfo[]{new ZegoBarrageMessageInfo()});
        ZegoExpressEngineJni.onIMRecvCustomCommand("r1", new ZegoUser("u2"), "cmd");
        assertEvents("onIMRecvBroadcastMessage r1 1", "onIMRecvBarrageMessage r1 1", "onIMRecvCustomCommand r1 u2 cmd");
    }

    @Test
    public void customCaptureStartsWithPreviewOrPublishingAndTakesFrames() {
        // Both publish channels get custom capture, with different buffer types, so the later
        // steps can tell MAIN from AUX.
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.customVideoCaptureMainConfig = capture(ZegoVideoBufferType.RAW_DATA);
        config.customVideoCaptureAuxConfig = capture(ZegoVideoBufferType.GL_TEXTURE_2D);
        ZegoExpressEngine.setEngineConfig(config);
        ZegoExpressEngine engine = createEngine();
        final List<String> capture = new ArrayList<String>();
        IZegoCustomVideoCaptureHandler captureHandler = new IZegoCustomVideoCaptureHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                capture.add("start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                capture.add("stop " + channel);
            }
        };
        engine.setCustomVideoCaptureHandler(captureHandler);
        // A frame sent before any preview or publishing has started is expected to fail with
        // 1011001 through onDebugError, and to start no capture.
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(I420_320x240), I420_320x240, i420(), 0);
        assertEvents("onDebugError 1011001 sendCustomVideoCaptureRawData sendCustomVideoCaptureRawData failed, error code: 1011001");
        assertTrue(capture.isEmpty());

        // Preview, login and publishing on MAIN start custom capture, which the handler is
        // expected to see once as start MAIN.
        engine.startPreview(null);
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing("s1");
        // A 1000-byte buffer is smaller than the 115200 bytes an I420 320x240 frame needs, so it
        // is expected to fail with 1011002, while the full-size frame after it raises no error.
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(1000), 1000, i420(), 0);
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(I420_320x240), I420_320x240, i420(), 0);
        // Stopping the preview while still publishing is expected to leave capture running; stop
        // MAIN appears only after stopPublishing.
        engine.stopPreview();
        assertEvents("onDebugError 1011002 sendCustomVideoCaptureRawData sendCustomVideoCaptureRawData failed, error code: 1011002");
        // Exactly two errors overall, the earlier 1011001 and this 1011002, which shows that the
        // full-size frame was accepted.
        assertEquals(2, handler.events.stream().filter(event -> event.startsWith("onDebugError")).count());
        assertEquals(list("start MAIN"), capture);
        engine.stopPublishing();
        idle();
        assertEquals(list("start MAIN", "stop MAIN"), capture);

        // Previewing on AUX starts capture there, recorded as start AUX.
        engine.startPreview(null, ZegoPublishChannel.AUX);
        engine.sendCustomVideoCaptureTextureData(7, 320, 240, 0.0, ZegoPublishChannel.AUX);
        // Texture ID, size and timestamp pass through unchanged, with AUX as its code 1.
        assertEquals(list(7, 320, 240, 0.0, 1), setting("sendCustomVideoCaptureTextureDataJni"));
        engine.setCustomVideoCaptureFillMode(ZegoViewMode.ASPECT_FILL);
        assertEquals(list(ZegoViewMode.ASPECT_FILL.value()), setting("setCustomVideoCaptureFillModeJni"));
        // Neither channel here uses SURFACE_TEXTURE, so the getter is expected to return null and
        // report error -1, unlike the next test.
        assertNull(engine.getCustomVideoCaptureSurfaceTexture());
        assertEvents("onDebugError -1 getCustomVideoCaptureSurfaceTexture getCustomVideoCaptureSurfaceTexture failed, error code: -1");

        // A new engine has started no capture, so a stop reaches no handler.
        ZegoExpressEngine.destroyEngine(null);
        // Reuses the same handler, so the final list also shows that destroying the old engine
        // reported no stop for its AUX capture; 1 is the AUX code.
        createEngine().setCustomVideoCaptureHandler(captureHandler);
        ZegoExpressEngineJni.onCustomVideoCaptureWillStop(1);
        idle();
        assertEquals(list("start MAIN", "stop MAIN", "start AUX"), capture);
    }

    @Test
    public void surfaceTextureIsGivenWithoutAnError() {
        // With SURFACE_TEXTURE on MAIN, the getter is expected to return a texture and raise no
        // onDebugError, even after queued events have run.
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.customVideoCaptureMainConfig = capture(ZegoVideoBufferType.SURFACE_TEXTURE);
        ZegoExpressEngine.setEngineConfig(config);
        assertNotNull(createEngine().getCustomVideoCaptureSurfaceTexture());
        idle();
        assertFalse(handler.last.containsKey("onDebugError"));
    }

    @Test
    public void customRenderGetsCapturedAndRemoteFrames() {
        ZegoEngineConfig config = new ZegoEngineConfig();
        // A default render config plus raw-data capture on MAIN lets one sent frame be seen on
        // both the captured path and the remote path.
        config.customVideoRenderConfig = new ZegoCustomVideoRenderConfig();
        config.customVideoCaptureMainConfig = capture(ZegoVideoBufferType.RAW_DATA);
        ZegoExpressEngine.setEngineConfig(config);
        ZegoExpressEngine engine = playingOwnStream();
        final List<String> frames = new ArrayList<String>();
        engine.setCustomVideoRenderHandler(new IZegoCustomVideoRenderHandler() {
            @Override
            public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
                    ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
                frames.add("captured " + dataLength[0] + " " + param.format + " " + param.width + "x" + param.height
                        + " " + param.strides[1] + " " + flipMode + " " + channel);
            }

            @Override
            public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
                    String streamID) {
                frames.add("remote " + dataLength[0] + " " + param.format + " " + streamID);
            }
        });
        // Checked with no idle(), so both deliveries are expected within this call: a captured
        // MAIN frame with length 115200, size 320x240 and U stride 160, then a remote frame of s1.
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(I420_320x240), I420_320x240, i420(), 0);
        assertEquals(list("captured 115200 I420 320x240 160 NO_FLIP MAIN", "remote 115200 I420 s1"), frames);
    }
}
