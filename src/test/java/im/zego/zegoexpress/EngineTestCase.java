/*
 * Gives engine tests a common base: each test builds the engine through the public createEngine
 * call with one RecordingHandler and drives it. It then calls idle or assertEvents so that
 * callbacks queued on the Robolectric main looper run before anything is checked. RecordingHandler
 * turns each callback it overrides into one text line plus its raw arguments, and tests match
 * those lines as whole strings. Native-side arguments are read back through
 * ShadowZegoExpressEngineJni.state, whose settings are looked up by native method name. An @After
 * hook destroys the engine after each test so the next test can create a new one.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the engine as an app does, records the events it reports, and destroys it after each
 * test, since the engine is one per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestCase {

    /**
     * Passed with app ID 1 on every createEngine call made through this base class.
     */
    static final String APP_SIGN = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    /**
     * JUnit builds a new test instance for each test, so this handler, with its events and last,
     * starts empty every time.
     */
    final RecordingHandler handler = new RecordingHandler();

    /**
     * Registers handler at creation, so tests see events from the first engine call on; the
     * Robolectric application serves as the Android context.
     */
    ZegoExpressEngine createEngine() {
        return ZegoExpressEngine.createEngine(1L, APP_SIGN, true, ZegoScenario.GENERAL,
                RuntimeEnvironment.getApplication(), handler);
    }

    /**
     * Runs the tasks queued on the Robolectric main looper, so callbacks posted there reach
     * handler; without it an assertion would not see events that are still queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives tests the shared state object exposed by ShadowZegoExpressEngineJni, which they read
     * for seq, channels and settings.
     */
    static ShadowZegoExpressEngineJni.State standIn() {
        return ShadowZegoExpressEngineJni.state;
    }

    /**
     * Returns the arguments kept for the given native method name, for comparison with list(...);
     * the expected lists show the latest call, e.g. startPreviewJni after the AUX preview ends in
     * channel 1.
     */
    static List<Object> setting(String nativeMethod) {
        return standIn().settings.get(nativeMethod);
    }

    /**
     * Idles first so queued callbacks are recorded, then checks that each expected line is
     * somewhere in events; order and extra events are not checked, and a failure message prints
     * the whole event list.
     */
    void assertEvents(String... expected) {
        idle();
        for (String event : expected) {
            assertTrue(event + " not in " + handler.events, handler.events.contains(event));
        }
    }

    @After
    public void destroyEngine() {
        // Passes null as the destroy callback, then idles so work posted during destruction runs
        // before the next test creates an engine again.
        ZegoExpressEngine.destroyEngine(null);
        idle();
    }

    /** Records each event as its name and arguments, and keeps the arguments of the last one. */
    static class RecordingHandler extends IZegoEventHandler {
        /**
         * Every event in arrival order, one line each, such as onPlayerStateUpdate s1 PLAYING 0.
         */
        final List<String> events = new ArrayList<String>();
        /**
         * Argument array of the latest event for each name; a later event of the same name
         * replaces it, which lets tests check identity with assertSame.
         */
        final Map<String, Object[]> last = new HashMap<String, Object[]>();

        /**
         * Appends each argument after a space in its string form, so null prints as null and an
         * empty JSONObject as {}; e.g. the arguments r1, CONNECTED, 0 and an empty JSONObject give
         * onRoomStateUpdate r1 CONNECTED 0 {}.
         */
        void record(String name, Object... args) {
            last.put(name, args);
            StringBuilder event = new StringBuilder(name);
            for (Object arg : args) {
                event.append(' ').append(arg);
            }
            events.add(event.toString());
        }

        static String relay(ArrayList<ZegoStreamRelayCDNInfo> infos) {
            StringBuilder text = new StringBuilder();
            for (ZegoStreamRelayCDNInfo info : infos) {
                text.append(info.URL).append('=').append(info.state);
            }
            return text.toString();
        }

        @Override
        public void onDebugError(int errorCode, String funcName, String info) {
            record("onDebugError", errorCode, funcName, info);
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            record("onRoomStateUpdate", roomID, state, errorCode, extendedData);
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            // Records only the first user's ID and the list size, so it expects at least one
            // entry; an empty list would throw from get(0).
            record("onRoomUserUpdate", roomID, updateType, userList.get(0).userID, userList.size());
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
            // Same shape as the user update: the first stream's ID plus the count.
            record("onRoomStreamUpdate", roomID, updateType, streamList.get(0).streamID, streamList.size());
        }

        @Override
        public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
            record("onRoomStreamExtraInfoUpdate", roomID, streamList.get(0).extraInfo, streamList.size());
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            // The extended data is not recorded here, so expected publisher lines end with the
            // error code.
            record("onPublisherStateUpdate", streamID, state, errorCode);
        }

        @Override
        public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            // Keeps the quality object itself in last so a test can assertSame it; its text form
            // in events is not matched.
            record("onPublisherQualityUpdate", streamID, quality);
        }

        @Override
        public void onPublisherCapturedAudioFirstFrame() {
            record("onPublisherCapturedAudioFirstFrame");
        }

        @Override
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            record("onPublisherCapturedVideoFirstFrame", channel);
        }

        @Override
        public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
            record("onPublisherVideoSizeChanged", width, height, channel);
        }

        @Override
        public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> streamInfoList) {
            record("onPublisherRelayCDNStateUpdate", streamID, relay(streamInfoList));
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            record("onPlayerStateUpdate", streamID, state, errorCode);
        }

        @Override
        public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            record("onPlayerQualityUpdate", streamID, quality);
        }

        @Override
        public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
            record("onPlayerMediaEvent", streamID, event);
        }

        @Override
        public void onPlayerRecvAudioFirstFrame(String streamID) {
            record("onPlayerRecvAudioFirstFrame", streamID);
        }

        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            record("onPlayerRecvVideoFirstFrame", streamID);
        }

        @Override
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            record("onPlayerRenderVideoFirstFrame", streamID);
        }

        @Override
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            record("onPlayerVideoSizeChanged", streamID, width, height);
        }

        @Override
        public void onPlayerRecvSEI(String streamID, byte[] data) {
            // Decodes the SEI bytes with the platform default charset so the payload can be
            // matched as text.
            record("onPlayerRecvSEI", streamID, new String(data));
        }

        @Override
        public void onMixerRelayCDNStateUpdate(ArrayList<ZegoStreamRelayCDNInfo> infoList, String taskID) {
            record("onMixerRelayCDNStateUpdate", relay(infoList), taskID);
        }

        @Override
        public void onCapturedSoundLevelUpdate(double soundLevel) {
            record("onCapturedSoundLevelUpdate", soundLevel);
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Double> soundLevels) {
            record("onRemoteSoundLevelUpdate", soundLevels);
        }

        @Override
        public void onCapturedAudioSpectrumUpdate(float[] audioSpectrum) {
            // Only the spectrum length is recorded, not its values.
            record("onCapturedAudioSpectrumUpdate", audioSpectrum.length);
        }

        @Override
        public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> audioSpectrums) {
            // Records the key set and the length of the first value the map iterates over; an
            // empty map would throw from next().
            record("onRemoteAudioSpectrumUpdate", audioSpectrums.keySet(), audioSpectrums.values().iterator().next().length);
        }

        @Override
        public void onDeviceError(int errorCode, String deviceName) {
            record("onDeviceError", errorCode, deviceName);
        }

        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            record("onRemoteCameraStateUpdate", streamID, state);
        }

        @Override
        public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            record("onRemoteMicStateUpdate", streamID, state);
        }

        @Override
        public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
            record("onIMRecvBroadcastMessage", roomID, messageList.size());
        }

        @Override
        public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
            record("onIMRecvBarrageMessage", roomID, messageList.size());
        }

        @Override
        public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
            // Records the sender's user ID rather than the whole user object.
            record("onIMRecvCustomCommand", roomID, fromUser.userID, command);
        }
    }

    static List<Object> list(Object... values) {
        // Arrays.asList lets assertEquals compare element by element with the settings lists,
        // since List equality does not depend on the implementation class.
        return Arrays.asList(values);
    }
}
