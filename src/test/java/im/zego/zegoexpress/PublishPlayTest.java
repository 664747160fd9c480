/*
 * Exercises the engine's public API for rooms, preview, publishing, playing, CDN relay, SEI and
 * mixing. Each test follows one of two paths. Either it calls an engine method and compares the
 * native arguments read back with setting against list(...), or it lets the engine or a direct
 * ZegoExpressEngineJni callback produce events and checks them with assertEvents. Enum values
 * handed to the Jni callbacks as ints come back to the handler as enum constants.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Room, preview, publishing and its settings, CDN, SEI, playing and the mixer. */
public class PublishPlayTest extends EngineTestCase {

    /**
     * Logs in to r1 as u1 and publishes on the main channel without idling, so the resulting
     * events stay queued until the caller's first assertEvents.
     */
    ZegoExpressEngine publishing(String streamID) {
        ZegoExpressEngine engine = createEngine();
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing(streamID);
        return engine;
    }

    @Test
    public void roomLoginLogoutAndTheServiceUpdates() {
        ZegoExpressEngine engine = createEngine();
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        engine.loginRoom("r1", new ZegoUser("u1"), config);
        engine.startPublishing("s1");
        // Playing the test's own stream s1 lets the logout step below show the player being
        // stopped too.
        engine.startPlayingStream("s1", null);
        assertEvents("onRoomStateUpdate r1 CONNECTING 0 {}", "onRoomStateUpdate r1 CONNECTED 0 {}");

        ZegoStream stream = new ZegoStream();
        stream.streamID = "s9";
        stream.extraInfo = "info";
        // Calls the static Jni entry points directly, as native code would, with the update type
        // as its int value; the handler then receives ADD and DELETE as enum constants.
        ZegoExpressEngineJni.onRoomUserUpdate("r1", ZegoUpdateType.ADD.value(), new ZegoUser[]{new ZegoUser("u2")});
        ZegoExpressEngineJni.onRoomStreamUpdate("r1", ZegoUpdateType.DELETE.value(), new ZegoStream[]{stream});
        ZegoExpressEngineJni.onRoomStreamExtraInfoUpdate("r1", new ZegoStream[]{stream});
        assertEvents("onRoomUserUpdate r1 ADD u2 1", "onRoomStreamUpdate r1 DELETE s9 1",
                "onRoomStreamExtraInfoUpdate r1 info 1");

        engine.logoutRoom("r1");
        // Logging out is expected to report the room disconnect and also stop the publisher and
        // player started above, each with error 0.
        assertEvents("onRoomStateUpdate r1 DISCONNECTED 0 {}", "onPublisherStateUpdate s1 NO_PUBLISH 0",
                "onPlayerStateUpdate s1 NO_PLAY 0");
    }

    @Test
    public void publishingOnMainAndOnAnotherChannel() {
        ZegoExpressEngine engine = publishing("s1");
        // AUX publishes s2 next to the main channel's s1, and each stream gets its own state
        // events.
        engine.startPublishing("s2", ZegoPublishChannel.AUX);
        assertEvents("onPublisherStateUpdate s1 PUBLISH_REQUESTING 0", "onPublisherStateUpdate s1 PUBLISHING 0",
                "onPublisherCapturedAudioFirstFrame", "onPublisherCapturedVideoFirstFrame MAIN",
                "onPublisherVideoSizeChanged 360 640 MAIN", "onPublisherCapturedVideoFirstFrame AUX",
                "onPublisherStateUpdate s2 PUBLISHING 0");

        engine.stopPublishing();
        assertEvents("onPublisherStateUpdate s1 NO_PUBLISH 0");
        // stopPublishing without a channel stops only the main channel, so s2 must still be
        // publishing at this point.
        assertFalse(handler.events.contains("onPublisherStateUpdate s2 NO_PUBLISH 0"));
        engine.stopPublishing(ZegoPublishChannel.AUX);
        assertEvents("onPublisherStateUpdate s2 NO_PUBLISH 0");

        ZegoPublishStreamQuality quality = new ZegoPublishStreamQuality();
        ZegoExpressEngineJni.onPublisherQualityUpdate("s1", quality);
        idle();
        // Index 1 of the stored arguments is the quality, after the stream ID; assertSame checks
        // that the very object passed in reached the handler.
        assertSame(quality, handler.last.get("onPublisherQualityUpdate")[1]);
    }

    @Test
    public void previewCanvasAndViewModeDefaults() {
        ZegoExpressEngine engine = createEngine();
        engine.startPreview(null);
        // A null canvas is expected to reach the native call as a null view, ASPECT_FILL,
        // background 0 and channel 0 for MAIN.
        assertEquals(list(null, ZegoViewMode.ASPECT_FILL.value(), 0, 0), setting("startPreviewJni"));

        View view = new View(RuntimeEnvironment.getApplication());
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.backgroundColor = 0xff000000;
        engine.startPreview(canvas);
        assertEquals(list(view, ZegoViewMode.ASPECT_FILL.value(), 0xff000000, 0), setting("startPreviewJni"));
        canvas.viewMode = ZegoViewMode.SCALE_TO_FILL;
        engine.startPreview(canvas, ZegoPublishChannel.AUX);
        // The AUX channel shows up as 1 in the last argument, and the changed view mode is passed
        // as its int value.
        assertEquals(list(view, ZegoViewMode.SCALE_TO_FILL.value(), 0xff000000, 1), setting("startPreviewJni"));

        engine.stopPreview();
        // stopPreview without a channel clears only the main channel's preview flag; channels[1]
        // stays on until it is stopped by name.
        assertFalse(standIn().channels[0].preview);
        assertTrue(standIn().channels[1].preview);
        engine.stopPreview(ZegoPublishChannel.AUX);
        assertFalse(standIn().channels[1].preview);
    }

    @Test
    public void publishSettingsReachTheEngine() {
        ZegoExpressEngine engine = createEngine();
        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        videoConfig.captureWidth = 720;
        videoConfig.captureHeight = 1280;
        // The video config is set before publishing, so the size event reports 720 by 1280 instead
        // of the 360 by 640 seen with defaults.
        engine.setVideoConfig(videoConfig);
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing("s1");
        assertEvents("onPublisherVideoSizeChanged 720 1280 MAIN");

        // A null mirror mode is expected to become ONLY_PREVIEW_MIRROR on channel 0; likewise a
        // null orientation becomes ORIENTATION_0 and a null audio config sends -1 for all three
        // values.
        engine.setVideoMirrorMode(null);
        assertEquals(list(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), 0), setting("ZegoVideoMirrorModeJni"));
        engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR, ZegoPublishChannel.AUX);
        assertEquals(list(ZegoVideoMirrorMode.BOTH_MIRROR.value(), 1), setting("ZegoVideoMirrorModeJni"));
        engine.setAppOrientation(null);
        assertEquals(list(ZegoOrientation.ORIENTATION_0.value(), 0), setting("setAppOrientationJni"));
        engine.setAppOrientation(ZegoOrientation.ORIENTATION_90);
        assertEquals(list(ZegoOrientation.ORIENTATION_90.value(), 0), setting("setAppOrientationJni"));
        engine.setAudioConfig(null);
        assertEquals(list(-1, -1, -1), setting("setAudioConfigJni"));
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        audioConfig.channel = ZegoAudioChannel.STEREO;
        audioConfig.codecID = ZegoAudioCodecID.LOW;
        engine.setAudioConfig(audioConfig);
        // With channel and codec set on a new ZegoAudioConfig, the native call is expected to
        // receive 48, 1 and 2.
        assertEquals(list(48, 1, 2), setting("setAudioConfigJni"));
        engine.mutePublishStreamAudio(true);
        assertEquals(list(true, 0), setting("mutePublishStreamAudioJni"));
        engine.mutePublishStreamVideo(true, ZegoPublishChannel.AUX);
        assertEquals(list(true, 1), setting("mutePublishStreamVideoJni"));
        engine.enableHardwareEncoder(true);
        assertEquals(list(true), setting("enableHardwareEncoderJni"));
        engine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST);
        // POST is expected to arrive as 1.
        assertEquals(list(1), setting("setCapturePipelineScaleModeJni"));
        ZegoWatermark watermark = new ZegoWatermark();
        engine.setPublishWatermark(watermark, true);
        // The watermark object is passed as given, with the preview flag and channel 0.
        assertEquals(list(watermark, true, 0), setting("setPublishWatermarkJni"));

        engine.setCaptureVolume(150);
        assertEquals(list(150), setting("setCaptureVolumeJni"));
        // 150 reaches the native call, while 201 ends in an onDebugError event that names
        // setCaptureVolume and repeats the error code in its message.
        engine.setCaptureVolume(201);
        assertEvents("onDebugError 1003004 setCaptureVolume setCaptureVolume failed, error code: 1003004");
    }

    @Test
    public void trafficControl() {
        ZegoExpressEngine engine = createEngine();
        // The property flags are ORed into one int mask, expected at the native call as 3;
        // ULTRA_LOW_FPS below is expected as 1.
        engine.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_FPS.value()
                | ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value());
        assertEquals(list(true, 3), setting("enableTrafficControlJni"));
        engine.setMinVideoBitrateForTrafficControl(120, ZegoTrafficControlMinVideoBitrateMode.ULTRA_LOW_FPS);
        assertEquals(list(120, 1), setting("setMinVideoBitrateForTrafficControlJni"));
    }

    @Test
    public void resultCallbacksAreKeptUnderTheirSequenceNumberAndRemovedOnceDelivered() {
        ZegoExpressEngine engine = createEngine();
        final List<String> results = new ArrayList<String>();
        // Sent before login and publishing, so this result is expected to carry
        // STREAM_NOT_PUBLISHED.
        engine.setStreamExtraInfo("early", errorCode -> results.add("early " + errorCode));
        // Reading seq right after the first request captures the sequence number that request's
        // callback was kept under.
        int unpublishedSeq = standIn().seq;
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing("s1");
        engine.setStreamExtraInfo("info", errorCode -> results.add("info " + errorCode));
        idle();
        // Both callbacks ran once, in request order, and the accepted extra info is stored on
        // channel 0.
        assertEquals(list("early " + ShadowZegoExpressEngineJni.STREAM_NOT_PUBLISHED, "info 0"), results);
        assertEquals("info", standIn().channels[0].extraInfo);

        // Replaying a result for the already answered sequence number must reach no callback: the
        // callback was removed on its first delivery, so results stays at two.
        ZegoExpressEngineJni.onPublisherUpdateStreamExtraInfoResult(0, unpublishedSeq);
        idle();
        assertEquals(2, results.size());
    }

    @Test
    public void cdnRelayAndPlayingFromCDN() {
        ZegoExpressEngine engine = publishing("s1");
        final List<Integer> results = new ArrayList<Integer>();
        // results::add serves as the result callback for each request, so results collects the
        // codes in order: add and remove on the published s1 give 0, and adding to the unpublished
        // s2 gives STREAM_NOT_PUBLISHED.
        engine.addPublishCDNURL("s1", "rtmp://cdn/s1", results::add);
        assertEvents("onPublisherRelayCDNStateUpdate s1 rtmp://cdn/s1=RELAYING");
        engine.removePublishCDNURL("s1", "rtmp://cdn/s1", results::add);
        assertEvents("onPublisherRelayCDNStateUpdate s1 rtmp://cdn/s1=NO_RELAY");
        engine.addPublishCDNURL("s2", "rtmp://cdn/s2", results::add);
        idle();
        assertEquals(list(0, 0, ShadowZegoExpressEngineJni.STREAM_NOT_PUBLISHED), results);

        ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
        cdnConfig.URL = "rtmp://cdn/s1";
        engine.enablePublishDirectToCDN(true, cdnConfig);
        // The two-argument call is expected to target channel 0.
        assertEquals(list(true, cdnConfig, 0), setting("enablePublishDirectToCDNJni"));

        ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
        playerConfig.CDNConfig = new ZegoCDNConfig();
        playerConfig.CDNConfig.URL = "rtmp://cdn/other";
        // other was never published, yet with a CDN URL in the player config it is expected to
        // reach PLAYING, unlike the unknown stream in the playing test.
        engine.startPlayingStream("other", null, playerConfig);
        assertEvents("onPlayerStateUpdate other PLAYING 0");
        // Index 5 of the startPlayingStreamJni arguments is the video layer; the config here
        // leaves it untouched and AUTO is expected.
        assertEquals(ZegoPlayerVideoLayer.AUTO.value(), setting("startPlayingStreamJni").get(5));
    }

    @Test
    public void seiReachesThePlayerOfTheStream() {
        ZegoExpressEngine engine = publishing("s1");
        // The publisher plays its own stream, so the SEI it sends on s1 comes back as an
        // onPlayerRecvSEI event for s1.
        engine.startPlayingStream("s1", null);
        engine.sendSEI("hello".getBytes());
        assertEvents("onPlayerRecvSEI s1 hello");
    }

    @Test
    public void playingAStreamAndItsSettings() {
        ZegoExpressEngine engine = publishing("s1");
        // Before s1 is played the volume call fails and is reported through onDebugError; the same
        // call after startPlayingStream is accepted.
        engine.setPlayVolume("s1", 50);
        assertEvents("onDebugError 1004002 setPlayVolume setPlayVolume failed, error code: 1004002");

        View view = new View(RuntimeEnvironment.getApplication());
        engine.startPlayingStream("s1", new ZegoCanvas(view));
        // Expected order: stream ID, view, view mode, background color, a null fifth argument and
        // the video layer; a canvas given only a view is expected to give ASPECT_FIT and color 0.
        assertEquals(list("s1", view, ZegoViewMode.ASPECT_FIT.value(), 0, null, ZegoPlayerVideoLayer.AUTO.value()),
                setting("startPlayingStreamJni"));
        assertEvents("onPlayerStateUpdate s1 PLAY_REQUESTING 0", "onPlayerStateUpdate s1 PLAYING 0",
                "onPlayerRecvAudioFirstFrame s1", "onPlayerRecvVideoFirstFrame s1",
                "onPlayerRenderVideoFirstFrame s1", "onPlayerVideoSizeChanged s1 360 640");

        engine.setPlayVolume("s1", 50);
        assertEquals(list("s1", 50), setting("setPlayVolumeJni"));
        engine.mutePlayStreamAudio("s1", true);
        assertEquals(list("s1", true), setting("mutePlayStreamAudioJni"));
        engine.mutePlayStreamVideo("s1", true);
        assertEquals(list("s1", true), setting("mutePlayStreamVideoJni"));
        engine.enableHardwareDecoder(true);
        assertEquals(list(true), setting("enableHardwareDecoderJni"));
        engine.enableCheckPoc(true);
        assertEquals(list(true), setting("enableCheckPocJni"));

        ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
        // These callbacks are injected directly; the media event goes in as its int value and
        // comes out as VIDEO_BREAK_OCCUR.
        ZegoExpressEngineJni.onPlayerQualityUpdate("s1", quality);
        ZegoExpressEngineJni.onPlayerMediaEvent("s1", ZegoPlayerMediaEvent.VIDEO_BREAK_OCCUR.value());
        assertEvents("onPlayerMediaEvent s1 VIDEO_BREAK_OCCUR");
        assertSame(quality, handler.last.get("onPlayerQualityUpdate")[1]);

        engine.stopPlayingStream("s1");
        // unknown has no publisher here, so playing it is expected to end at NO_PLAY with
        // PLAY_STREAM_NOT_FOUND.
        engine.startPlayingStream("unknown", null);
        assertEvents("onPlayerStateUpdate s1 NO_PLAY 0",
                "onPlayerStateUpdate unknown NO_PLAY " + ShadowZegoExpressEngineJni.PLAY_STREAM_NOT_FOUND);
    }

    @Test
    public void mixerTaskStartsRelaysAndStops() {
        ZegoExpressEngine engine = publishing("s1");
        ZegoMixerTask task = new ZegoMixerTask("task1");
        task.inputStreamIDs.add("s1");
        task.outputTargets.add("rtmp://cdn/mix");
        final List<Object> results = new ArrayList<Object>();
        // The start callback records the code and extended data as one string, while the stop
        // callbacks add bare integers, so results mixes the two types.
        engine.startMixerTask(task, (errorCode, extendedData) -> results.add(errorCode + " " + extendedData));
        assertEvents("onMixerRelayCDNStateUpdate rtmp://cdn/mix=RELAYING task1");
        engine.stopMixerTask(task, results::add);
        // Stopping a second time is expected to fail with MIXER_TASK_NOT_STARTED, since the first
        // stop already ended the task.
        engine.stopMixerTask(task, results::add);
        idle();
        // Expected: start gives 0 with the empty extended data {}, the first stop 0 and the second
        // stop MIXER_TASK_NOT_STARTED.
        assertEquals(list("0 {}", 0, ShadowZegoExpressEngineJni.MIXER_TASK_NOT_STARTED), results);
    }
}
