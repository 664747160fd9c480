/*
 * Stand-in for the native engine library, the cloud service behind it and the devices (camera,
 * microphone), for running the library under Robolectric. It is test code: the library's jar
 * does not hold it.
 *
 * A Robolectric shadow of ZegoExpressEngineJni's native methods. It keeps the state the calls
 * set, gives the error codes 1000000 + module * 1000 + n, and reports back as the native
 * library does, by calling ZegoExpressEngineJni's static on... methods on the calling thread.
 * Destroying the engine clears the state.
 */
package im.zego.zegoexpress;

import android.content.Context;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.constants.ZegoDebugLevel;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoStreamRelayCDNState;
import im.zego.zegoexpress.constants.ZegoStreamRelayCDNUpdateReason;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "im.zego.zegoexpress.ZegoExpressEngineJni", isInAndroidSdk = false)
public class ShadowZegoExpressEngineJni {

    static final String VERSION = "1.0.0-stand-in";
    static final int SPECTRUM_BANDS = 64;

    // Error codes: 1000000 + module * 1000 + n, module from ZegoInnerModule.
    static final int ENGINE_NOT_CREATED = 1000001;
    static final int APPID_ZERO = 1001000;
    static final int APPSIGN_INVALID_LENGTH = 1001001;
    static final int APPSIGN_INVALID_CHARACTER = 1001002;
    static final int APPSIGN_NULL = 1001003;
    static final int ROOM_ID_EMPTY = 1002001;
    static final int USER_ID_EMPTY = 1002002;
    static final int ROOM_NOT_LOGGED_IN = 1002003;
    static final int PUBLISH_WITHOUT_ROOM = 1003001;
    static final int STREAM_ID_EMPTY = 1003002;
    static final int STREAM_NOT_PUBLISHED = 1003003;
    static final int CAPTURE_VOLUME_INVALID = 1003004;
    static final int PLAY_STREAM_NOT_FOUND = 1004001;
    static final int STREAM_NOT_PLAYED = 1004002;
    static final int PLAY_VOLUME_INVALID = 1004003;
    static final int MIXER_TASK_ID_EMPTY = 1005001;
    static final int MIXER_TASK_NOT_STARTED = 1005002;
    static final int MESSAGE_EMPTY = 1009001;
    static final int MESSAGE_ROOM_NOT_LOGGED_IN = 1009002;
    static final int CUSTOM_CAPTURE_NOT_STARTED = 1011001;
    static final int CUSTOM_CAPTURE_DATA_TOO_SHORT = 1011002;

    /** One publish channel: its preview, published stream, video config and custom capture. */
    static final class Channel {
        boolean preview;
        String streamID;
        String roomID;
        String extraInfo;
        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        Set<String> cdnURLs = new LinkedHashSet<String>();
        int customCaptureType = -1;
        boolean capturing;
    }

    /** Everything one engine holds; a new one when the engine is destroyed. */
    static final class State {
        boolean created;
        boolean verbose;
        int language = ZegoLanguage.ENGLISH.value();
        boolean customRender;
        String logPath;
        long logSize;
        String advancedConfig;
        Channel[] channels = {new Channel(), new Channel()};
        // Logged-in rooms, in login order, with the user who logged in.
        LinkedHashMap<String, String> rooms = new LinkedHashMap<String, String>();
        // Streams being played, with the room they are played in (null for none).
        HashMap<String, String> plays = new HashMap<String, String>();
        HashMap<String, ZegoMixerTask> mixerTasks = new HashMap<String, ZegoMixerTask>();
        // The arguments each setter received last, by native method name.
        HashMap<String, List<Object>> settings = new HashMap<String, List<Object>>();
        ArrayList<String> logLines = new ArrayList<String>();
        SurfaceTexture surfaceTexture;
        int seq;
        long messageID;
    }

    static State state = new State();

    private static int set(String name, Object... args) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        state.settings.put(name, Arrays.asList(args));
        return 0;
    }

    private static String currentRoom() {
        String room = null;
        for (String roomID : state.rooms.keySet()) {
            room = roomID;
        }
        return room;
    }

    private static Channel publisher(String streamID) {
        for (Channel channel : state.channels) {
            if (streamID != null && streamID.equals(channel.streamID)) {
                return channel;
            }
        }
        return null;
    }

    private static boolean played(String streamID) {
        return streamID != null && state.plays.containsKey(streamID);
    }

    private static ZegoStreamRelayCDNInfo[] relayInfo(Iterable<String> urls, ZegoStreamRelayCDNState relayState) {
        ArrayList<ZegoStreamRelayCDNInfo> infos = new ArrayList<ZegoStreamRelayCDNInfo>();
        for (String url : urls) {
            ZegoStreamRelayCDNInfo info = new ZegoStreamRelayCDNInfo();
            info.URL = url;
            info.state = relayState;
            info.updateReason = ZegoStreamRelayCDNUpdateReason.NONE;
            info.stateTime = System.currentTimeMillis();
            infos.add(info);
        }
        return infos.toArray(new ZegoStreamRelayCDNInfo[0]);
    }

    // --- engine --- //

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnvironment, int scenario, Context application) {
        // isTestEnvironment, scenario and application are ignored in this stub. Only the appID and
        // appSign checks decide the result, while the native library uses all of these arguments
        // when it initializes.
        if (appID == 0) {
            return APPID_ZERO;
        }
        if (appSign == null) {
            return APPSIGN_NULL;
        }
        if (appSign.length() != 64) {
            return APPSIGN_INVALID_LENGTH;
        }
        if (!appSign.matches("[0-9a-fA-F]+")) {
            return APPSIGN_INVALID_CHARACTER;
        }
        state.created = true;
        return 0;
    }

    @Implementation
    protected static void setEngineInitConfigToJni(ZegoEngineConfig config, boolean enableCustomVideoRender, int zegoCustomVideoRenderSeries, boolean isEngineRender, int zegoCustomVideoRenderType, boolean enableCustomVideoCaptureMain, int zegoCustomVideoCaptureMainType, boolean enableCustomVideoCaptureAux, int zegoCustomVideoCaptureAuxType, String logPath, long logSize, String advanceConfig) {
        state.customRender = enableCustomVideoRender;
        state.channels[0].customCaptureType = enableCustomVideoCaptureMain ? zegoCustomVideoCaptureMainType : -1;
        state.channels[1].customCaptureType = enableCustomVideoCaptureAux ? zegoCustomVideoCaptureAuxType : -1;
        state.logPath = logPath;
        state.logSize = logSize;
        state.advancedConfig = advanceConfig;
    }

    @Implementation
    protected static int engineUninitAsyncJni() {
        state = new State();
        ZegoExpressEngineJni.onAvEngineStateUpdate(ZegoEngineState.ZEGO_ENGINE_STATE_UNINITIALIZED.value());
        return 0;
    }

    @Implementation
    protected static String getVersionJni() {
        // A fixed string, where the native library reports the version of the SDK it was built as.
        return VERSION;
    }

    @Implementation
    protected static void setDebugVerboseJni(boolean enable, int language) {
        state.verbose = enable;
        state.language = language;
    }

    @Implementation
    protected static void uploadLogJni() {
        set("uploadLogJni");
    }

    @Implementation
    protected static String printDebugInfoJni(int level, int module, String funcName, int errorCode, Object... params) {
        boolean failed = errorCode != 0 || level == ZegoDebugLevel.ERROR.value();
        boolean chinese = state.language == ZegoLanguage.CHINESE.value();
        if (!failed) {
            return !state.verbose ? "" : chinese ? funcName + " 调用成功" : funcName + " succeeded";
        }
        return chinese ? funcName + " 调用失败，错误码：" + errorCode : funcName + " failed, error code: " + errorCode;
    }

    @Implementation
    protected static void logInfoJni(String fileName, String funcName, int line, int level, int layer, int module, String format, Object... params) {
        state.logLines.add(String.format(format, params));
    }

    // --- room --- //

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        if (roomID == null || roomID.isEmpty()) {
            return ROOM_ID_EMPTY;
        }
        if (user == null || user.userID == null || user.userID.isEmpty()) {
            return USER_ID_EMPTY;
        }
        state.rooms.put(roomID, user.userID);
        ZegoExpressEngineJni.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING.value(), 0, "{}");
        ZegoExpressEngineJni.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED.value(), 0, "{}");
        return 0;
    }

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token) {
        // The token is ignored in this stub, while the native library sends it to the server for
        // authentication.
        return loginRoomJni(user, roomID, config);
    }

    @Implementation
    protected static int logoutRoomJni(String roomID) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        if (state.rooms.remove(roomID) == null) {
            return ROOM_NOT_LOGGED_IN;
        }
        for (int i = 0; i < state.channels.length; i++) {
            if (roomID.equals(state.channels[i].roomID)) {
                stopPublishingJni(i);
            }
        }
        for (String streamID : new ArrayList<String>(state.plays.keySet())) {
            if (roomID.equals(state.plays.get(streamID))) {
                stopPlayingStreamJni(streamID);
            }
        }
        ZegoExpressEngineJni.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED.value(), 0, "{}");
        return 0;
    }

    // --- preview and publishing --- //

    private static void startCustomCapture(int channel) {
        Channel c = state.channels[channel];
        if (c.customCaptureType >= 0 && !c.capturing) {
            c.capturing = true;
            ZegoExpressEngineJni.onCustomVideoCaptureWillStart(channel);
        }
    }

    private static void stopCustomCapture(int channel) {
        Channel c = state.channels[channel];
        if (c.capturing && !c.preview && c.streamID == null) {
            c.capturing = false;
            ZegoExpressEngineJni.onCustomVideoCaptureWillStop(channel);
        }
    }

    @Implementation
    protected static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel) {
        int error = set("startPreviewJni", view, viewMode, backgroundColor, channel);
        if (error == 0) {
            state.channels[channel].preview = true;
            startCustomCapture(channel);
        }
        return error;
    }

    @Implementation
    protected static int stopPreviewJni(int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        state.channels[channel].preview = false;
        stopCustomCapture(channel);
        return 0;
    }

    @Implementation
    protected static int setVideoConfigJni(ZegoVideoConfig config, int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        state.channels[channel].videoConfig = config != null ? config : new ZegoVideoConfig();
        return 0;
    }

    @Implementation
    protected static int startPublishingJni(String streamID, int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        if (streamID == null || streamID.isEmpty()) {
            return STREAM_ID_EMPTY;
        }
        String room = currentRoom();
        if (room == null) {
            return PUBLISH_WITHOUT_ROOM;
        }
        Channel c = state.channels[channel];
        c.streamID = streamID;
        c.roomID = room;
        ZegoExpressEngineJni.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING.value(), 0, "{}");
        ZegoExpressEngineJni.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING.value(), 0, "{}");
        ZegoExpressEngineJni.onPublisherRecvAudioFirstFrame();
        ZegoExpressEngineJni.onPublisherRecvVideoFirstFrame(channel);
        ZegoExpressEngineJni.onPublisherVideoSizeChanged(c.videoConfig.captureWidth, c.videoConfig.captureHeight, channel);
        startCustomCapture(channel);
        return 0;
    }

    @Implementation
    protected static int stopPublishingJni(int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        Channel c = state.channels[channel];
        String streamID = c.streamID;
        if (streamID != null) {
            c.streamID = null;
            c.roomID = null;
            c.extraInfo = null;
            c.cdnURLs.clear();
            ZegoExpressEngineJni.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH.value(), 0, "{}");
            stopCustomCapture(channel);
        }
        return 0;
    }

    @Implementation
    protected static int setStreamExtraInfoJni(String extraInfo, int channel) {
        int seq = ++state.seq;
        Channel c = state.channels[channel];
        int error = !state.created ? ENGINE_NOT_CREATED : c.streamID == null ? STREAM_NOT_PUBLISHED : 0;
        if (error == 0) {
            c.extraInfo = extraInfo;
        }
        ZegoExpressEngineJni.onPublisherUpdateStreamExtraInfoResult(error, seq);
        return seq;
    }

    @Implementation
    protected static int sendSEIJni(byte[] data, int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        String streamID = state.channels[channel].streamID;
        if (streamID == null) {
            return STREAM_NOT_PUBLISHED;
        }
        if (played(streamID)) {
            ZegoExpressEngineJni.onPlayerRecvSEI(streamID, data, data.length);
        }
        return 0;
    }

    private static int updateCDNURL(String streamID, String targetURL, boolean add) {
        int seq = ++state.seq;
        Channel c = publisher(streamID);
        int error = !state.created ? ENGINE_NOT_CREATED : c == null ? STREAM_NOT_PUBLISHED : 0;
        if (error == 0) {
            if (add) {
                c.cdnURLs.add(targetURL);
            } else {
                c.cdnURLs.remove(targetURL);
            }
        }
        ZegoExpressEngineJni.onPublisherUpdateCDNURLResult(streamID, error, seq);
        if (error == 0) {
            ZegoExpressEngineJni.onPublisherRelayCDNStateUpdate(streamID, relayInfo(Arrays.asList(targetURL),
                    add ? ZegoStreamRelayCDNState.RELAYING : ZegoStreamRelayCDNState.NO_RELAY));
        }
        return seq;
    }

    @Implementation
    protected static int addPublishCDNURLJni(String streamID, String targetURL) {
        return updateCDNURL(streamID, targetURL, true);
    }

    @Implementation
    protected static int removePublishCDNURLJni(String streamID, String targetURL) {
        return updateCDNURL(streamID, targetURL, false);
    }

    @Implementation
    protected static int setCaptureVolumeJni(int volume) {
        if (state.created && (volume < 0 || volume > 200)) {
            return CAPTURE_VOLUME_INVALID;
        }
        return set("setCaptureVolumeJni", volume);
    }

    @Implementation
    protected static int setAudioConfigJni(int bitrate, int channel, int codecID) {
        return set("setAudioConfigJni", bitrate, channel, codecID);
    }

    @Implementation
    protected static int ZegoVideoMirrorModeJni(int mirrorMode, int channel) {
        return set("ZegoVideoMirrorModeJni", mirrorMode, channel);
    }

    @Implementation
    protected static int setAppOrientationJni(int orientation, int channel) {
        return set("setAppOrientationJni", orientation, channel);
    }

    @Implementation
    protected static int setCapturePipelineScaleModeJni(int mode) {
        return set("setCapturePipelineScaleModeJni", mode);
    }

    @Implementation
    protected static int mutePublishStreamAudioJni(boolean mute, int channel) {
        return remoteDevice(channel, false, mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN,
                set("mutePublishStreamAudioJni", mute, channel));
    }

    @Implementation
    protected static int mutePublishStreamVideoJni(boolean mute, int channel) {
        return remoteDevice(channel, true, mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN,
                set("mutePublishStreamVideoJni", mute, channel));
    }

    @Implementation
    protected static int enableHardwareEncoderJni(boolean enable) {
        return set("enableHardwareEncoderJni", enable);
    }

    @Implementation
    protected static int enableDTXJni(boolean enable) {
        return set("enableDTXJni", enable);
    }

    @Implementation
    protected static int enableVADJni(boolean enable) {
        return set("enableVADJni", enable);
    }

    @Implementation
    protected static int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel) {
        return set("setPublishWatermarkJni", watermark, isPreviewVisible, channel);
    }

    @Implementation
    protected static int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel) {
        return set("enablePublishDirectToCDNJni", enable, config, channel);
    }

    @Implementation
    protected static int enableTrafficControlJni(boolean enable, int controlTypeBitMask) {
        return set("enableTrafficControlJni", enable, controlTypeBitMask);
    }

    @Implementation
    protected static int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode) {
        return set("setMinVideoBitrateForTrafficControlJni", bitrate, mode);
    }

    // --- playing --- //

    @Implementation
    protected static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer) {
        int error = set("startPlayingStreamJni", streamID, view, viewMode, backgroundColor, cdnConfig, videoLayer);
        if (error != 0) {
            return error;
        }
        Channel publisher = publisher(streamID);
        boolean fromCDN = cdnConfig != null && cdnConfig.URL != null && !cdnConfig.URL.isEmpty();
        ZegoExpressEngineJni.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING.value(), 0, "{}");
        if (publisher == null && !fromCDN) {
            ZegoExpressEngineJni.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY.value(), PLAY_STREAM_NOT_FOUND, "{}");
            return 0;
        }
        state.plays.put(streamID, currentRoom());
        ZegoExpressEngineJni.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING.value(), 0, "{}");
        ZegoExpressEngineJni.onPlayerRecvAudioFirstFrame(streamID);
        ZegoExpressEngineJni.onPlayerRecvVideoFirstFrame(streamID);
        ZegoExpressEngineJni.onPlayerRenderVideoFirstFrame(streamID);
        if (publisher != null) {
            ZegoExpressEngineJni.onPlayerVideoSizeChanged(streamID, publisher.videoConfig.encodeWidth, publisher.videoConfig.encodeHeight);
        }
        return 0;
    }

    @Implementation
    protected static int stopPlayingStreamJni(String streamID) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        if (played(streamID)) {
            state.plays.remove(streamID);
            ZegoExpressEngineJni.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY.value(), 0, "{}");
        }
        return 0;
    }

    private static int playSetting(String name, String streamID, Object value) {
        if (state.created && !played(streamID)) {
            return STREAM_NOT_PLAYED;
        }
        return set(name, streamID, value);
    }

    @Implementation
    protected static int setPlayVolumeJni(String streamID, int volume) {
        if (state.created && played(streamID) && (volume < 0 || volume > 200)) {
            return PLAY_VOLUME_INVALID;
        }
        return playSetting("setPlayVolumeJni", streamID, volume);
    }

    @Implementation
    protected static int mutePlayStreamAudioJni(String streamID, boolean mute) {
        return playSetting("mutePlayStreamAudioJni", streamID, mute);
    }

    @Implementation
    protected static int mutePlayStreamVideoJni(String streamID, boolean mute) {
        return playSetting("mutePlayStreamVideoJni", streamID, mute);
    }

    @Implementation
    protected static int enableHardwareDecoderJni(boolean enable) {
        return set("enableHardwareDecoderJni", enable);
    }

    @Implementation
    protected static int enableCheckPocJni(boolean enable) {
        return set("enableCheckPocJni", enable);
    }

    // --- mixer --- //

    @Implementation
    protected static int startMixerJni(ZegoMixerTask task) {
        int seq = ++state.seq;
        int error = !state.created ? ENGINE_NOT_CREATED
                : task.taskID == null || task.taskID.isEmpty() ? MIXER_TASK_ID_EMPTY : 0;
        if (error == 0) {
            state.mixerTasks.put(task.taskID, task);
        }
        ZegoExpressEngineJni.onMixerStartResult(seq, error, "{}");
        if (error == 0) {
            ZegoExpressEngineJni.onMixerRelayCDNStateUpdate(relayInfo(task.outputTargets, ZegoStreamRelayCDNState.RELAYING), task.taskID);
        }
        return seq;
    }

    @Implementation
    protected static int stopMixerJni(ZegoMixerTask task) {
        int seq = ++state.seq;
        int error = !state.created ? ENGINE_NOT_CREATED
                : state.mixerTasks.remove(task.taskID) == null ? MIXER_TASK_NOT_STARTED : 0;
        ZegoExpressEngineJni.onMixerStopResult(seq, error);
        return seq;
    }

    // --- devices --- //

    // Tells a player of the stream published on this channel that its publisher's camera or
    // microphone changed, when the setter succeeded.
    private static int remoteDevice(int channel, boolean camera, ZegoRemoteDeviceState deviceState, int error) {
        String streamID = state.channels[channel].streamID;
        if (error == 0 && played(streamID)) {
            if (camera) {
                ZegoExpressEngineJni.onRemoteCameraStateUpdate(streamID, deviceState.value());
            } else {
                ZegoExpressEngineJni.onRemoteMICStateUpdate(streamID, deviceState.value());
            }
        }
        return error;
    }

    private static int allMicrophones(ZegoRemoteDeviceState deviceState, int error) {
        for (int i = 0; i < state.channels.length; i++) {
            remoteDevice(i, false, deviceState, error);
        }
        return error;
    }

    @Implementation
    protected static int muteMicrophoneJni(boolean mute) {
        return allMicrophones(mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN, set("muteMicrophoneJni", mute));
    }

    @Implementation
    protected static int enableCaptureDeviceJni(boolean enable) {
        return allMicrophones(enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE, set("enableCaptureDeviceJni", enable));
    }

    @Implementation
    protected static int enableCameraJni(boolean enable, int channel) {
        return remoteDevice(channel, true, enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE,
                set("enableCameraJni", enable, channel));
    }

    @Implementation
    protected static int muteAudioOutputJni(boolean enable) {
        return set("muteAudioOutputJni", enable);
    }

    @Implementation
    protected static int useFrontCameraJni(boolean enable, int channel) {
        return set("useFrontCameraJni", enable, channel);
    }

    @Implementation
    protected static int setBuiltInSpeakerOnJni(boolean enable) {
        return set("setBuiltInSpeakerOnJni", enable);
    }

    // There is no microphone here: levels are 0 and spectra zeros.
    @Implementation
    protected static int startSoundLevelMonitorJni() {
        int error = set("startSoundLevelMonitorJni");
        if (error == 0) {
            HashMap<String, Double> levels = new HashMap<String, Double>();
            for (String streamID : state.plays.keySet()) {
                levels.put(streamID, 0.0);
            }
            ZegoExpressEngineJni.onCapturedSoundLevelUpdate(0.0);
            ZegoExpressEngineJni.onPlayerSoundLevelUpdate(levels);
        }
        return error;
    }

    @Implementation
    protected static int stopSoundLevelMonitorJni() {
        return set("stopSoundLevelMonitorJni");
    }

    @Implementation
    protected static int startFrequencySpectrumMonitorJni() {
        int error = set("startFrequencySpectrumMonitorJni");
        if (error == 0) {
            HashMap<String, float[]> spectra = new HashMap<String, float[]>();
            for (String streamID : state.plays.keySet()) {
                spectra.put(streamID, new float[SPECTRUM_BANDS]);
            }
            ZegoExpressEngineJni.onCapturedFrequencySpectrumUpdate(new float[SPECTRUM_BANDS]);
            ZegoExpressEngineJni.onPlayerFrequencySpectrumUpdate(spectra);
        }
        return error;
    }

    @Implementation
    protected static int stopFrequencySpectrumMonitorJni() {
        return set("stopFrequencySpectrumMonitorJni");
    }

    // --- audio processing and beautify --- //

    @Implementation
    protected static int enableAECJni(boolean enable) {
        return set("enableAECJni", enable);
    }

    @Implementation
    protected static int setAECModeJni(int mode) {
        return set("setAECModeJni", mode);
    }

    @Implementation
    protected static int enableAGCJni(boolean enable) {
        return set("enableAGCJni", enable);
    }

    @Implementation
    protected static int enableANSJni(boolean enable) {
        return set("enableANSJni", enable);
    }

    @Implementation
    protected static int enableBeautifyJni(int feature, int channel) {
        return set("enableBeautifyJni", feature, channel);
    }

    @Implementation
    protected static int setBeautifyOptionJni(ZegoBeautifyOption option, int channel) {
        return set("setBeautifyOptionJni", option, channel);
    }

    // --- messages --- //

    private static int messageError(String message, String roomID) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        if (message == null || message.isEmpty()) {
            return MESSAGE_EMPTY;
        }
        return state.rooms.containsKey(roomID) ? 0 : MESSAGE_ROOM_NOT_LOGGED_IN;
    }

    @Implementation
    protected static int sendBroadcastMessageJni(String message, String roomID) {
        int seq = ++state.seq;
        int error = messageError(message, roomID);
        ZegoExpressEngineJni.onIMSendBroadcastMessageResult(roomID, error, seq, error == 0 ? ++state.messageID : 0);
        return seq;
    }

    @Implementation
    protected static int sendBarrageMessageJni(String message, String roomID) {
        int seq = ++state.seq;
        int error = messageError(message, roomID);
        ZegoExpressEngineJni.onIMSendBarrageMessageResult(seq, error, error == 0 ? String.valueOf(++state.messageID) : "");
        return seq;
    }

    @Implementation
    protected static int sendCustomerMessageJni(String command, ZegoUser[] toUserList, String roomID) {
        int seq = ++state.seq;
        ZegoExpressEngineJni.onIMSendCustomCommandResult(roomID, messageError(command, roomID), seq);
        return seq;
    }

    // --- custom video capture and render --- //

    @Implementation
    protected static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel) {
        if (!state.created) {
            return ENGINE_NOT_CREATED;
        }
        Channel c = state.channels[channel];
        if (!c.capturing) {
            return CUSTOM_CAPTURE_NOT_STARTED;
        }
        // The first plane has a row per line; the chroma planes of planar formats half as many.
        long frameSize = 0;
        for (int i = 0; i < strides.length; i++) {
            frameSize += (long) strides[i] * (i == 0 ? height : (height + 1) / 2);
        }
        if (dataLength < frameSize) {
            return CUSTOM_CAPTURE_DATA_TOO_SHORT;
        }
        if (state.customRender) {
            ByteBuffer[] planes = {data};
            int[] lengths = {dataLength};
            ZegoExpressEngineJni.onCustomVideoRenderCapturedFrameData(planes, lengths, strides, width, height, format, ZegoVideoFlipMode.NO_FLIP.value(), channel);
            if (played(c.streamID)) {
                ZegoExpressEngineJni.onCustomVideoRenderRemoteFrameData(planes, lengths, strides, width, height, format, c.streamID);
            }
        }
        return 0;
    }

    @Implementation
    protected static int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel) {
        if (state.created && !state.channels[channel].capturing) {
            return CUSTOM_CAPTURE_NOT_STARTED;
        }
        return set("sendCustomVideoCaptureTextureDataJni", textureID, width, height, referenceTimeMillisecond, channel);
    }

    @Implementation
    protected static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni() {
        if (!state.created || state.channels[0].customCaptureType != ZegoVideoBufferType.SURFACE_TEXTURE.value()) {
            return null;
        }
        if (state.surfaceTexture == null) {
            state.surfaceTexture = new SurfaceTexture(0);
        }
        return state.surfaceTexture;
    }

    @Implementation
    protected static int setCustomVideoCaptureFillModeJni(int value) {
        return set("setCustomVideoCaptureFillModeJni", value);
    }
}
