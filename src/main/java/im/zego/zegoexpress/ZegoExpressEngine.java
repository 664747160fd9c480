package im.zego.zegoexpress;

import android.app.Application;
import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCDNURLCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoBeautifyFeature;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * ZegoExpressEngine: 实现引擎相关功能，包括初始化引擎、房间登录登出、推拉流等功能
 * 引擎使用步骤：
 * 1. 使用 createEngine 初始化引擎生成单例
 * 2. 登录房间
 * 3. 采集本地音视频并预览（推流前需采集音视频）
 * 4. 推流
 * 5. 拉流播放
 * 6. 退出房间
 * 7. 销毁引擎
 */
public class ZegoExpressEngine {
    // Constructor cannot be called
    ZegoExpressEngine() {

    }

    /**
     * create and init engine
     *
     * @param appID appID from the ZEGO Admin Console
     * @param appSign appSign from the ZEGO Admin Console
     * @param isTestEnv true for test environment, false for production environment
     * @param scenario The scenario the engine is used in
     * @param application Android application object
     * @param eventHandler The callback of SDK
     * @return Return the instance of ZegoExpressEngine
     * @discussion Create engine. Pass in the appId and appSign to create an instance of Express Video SDK. In general, initialize the SDK only once when the application starts.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        // This class holds no fields, and every method here only forwards to ZegoExpressEngineJni.
        // All engine state therefore sits behind that class, and instance methods act on that
        // engine rather than on the object they are called on.
        return ZegoExpressEngineJni.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * Destroys the engine.
     *
     * @param callback Notified when the engine has been destroyed
     * @discussion The engine is destroyed asynchronously, so the resources may not have been released yet when this returns.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngineJni.destroyEngine(callback);
    }

    /**
     * get the instance of ZegoExpressEngine
     *
     * @return the instance of ZegoExpressEngine
     * @discussion Get the engine instance created with createEngine.
     */
    public static ZegoExpressEngine getEngine() {
        // The instance comes from ZegoExpressEngineJni, not from this class, since nothing here
        // stores or constructs it.
        return ZegoExpressEngineJni.getEngine();
    }

    /**
     * Set engine config
     *
     * @param engineConfig Engine configuration
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        // This is static, so it can be called without an engine instance from createEngine.
        ZegoExpressEngineJni.setEngineConfig(engineConfig);
    }

    /**
     * get the version of SDK
     *
     * @return the version of SDK
     */
    public static String getVersion() {
        // This is static, so the version can be read without an engine instance.
        return ZegoExpressEngineJni.getVersion();
    }

    /**
     * set the callback of SDK
     *
     * @param eventHandler The callback of SDK
     */
    public void setEventHandler(IZegoEventHandler eventHandler) {
        // The handler is passed to the static side, so it replaces the engine's handler whichever
        // instance reference is used to call this.
        ZegoExpressEngineJni.setEventHandler(eventHandler);
    }

    /**
     * be used for upload the log of sdk manually
     *
     */
    public void uploadLog() {
        ZegoExpressEngineJni.uploadLog();
    }

    /**
     * enable or disable debug output
     *
     * @param enable Enable or disable debug output
     * @param language Language of debug message
     */
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        ZegoExpressEngineJni.setDebugVerbose(enable, language);
    }

    /**
     * Log in to the room with the default room configuration.
     *
     * @param roomID Room ID
     * @param user Information of the user who wants to log in to the room
     * @discussion Use a RoomID to log in (create) a room.
     * Users using the same RoomID are considered to be in the same room.
     */
    public void loginRoom(String roomID, ZegoUser user) {
        // This is the three-argument form with a null config. Null selects the default room
        // configuration, so both overloads must keep that meaning.
        ZegoExpressEngineJni.loginRoom(roomID, user, null);
    }

    /**
     * Log in to the room
     *
     * @param roomID Room ID
     * @param user Information of the user who wants to log in to the room
     * @param config Room configurations (null for the default configurations).
     * @discussion Use a RoomID to log in (create) a room.
     * Users using the same RoomID are considered to be in the same room.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        ZegoExpressEngineJni.loginRoom(roomID, user, config);
    }

    /**
     * Log out the room
     *
     * @param roomID Room ID
     * @discussion Log out of the room specified by roomID.
     */
    public void logoutRoom(String roomID) {
        ZegoExpressEngineJni.logoutRoom(roomID);
    }

    /**
     * Start publishing audio/video streams using the main publishing channel.
     *
     * @param streamID Stream ID
     * @discussion After successfully logging in to the room, call this API to start streaming.
     */
    public void startPublishing(String streamID) {
        // Every overload without a channel argument fixes the channel to MAIN. A stream started on
        // another channel is untouched by the matching channel-less stop call.
        ZegoExpressEngineJni.startPublishing(streamID, ZegoPublishChannel.MAIN);
    }

    /**
     * Start publishing audio/video streams using specified publishing channel.
     *
     * @param streamID Stream ID
     * @param channel Publishing channel
     * @discussion After successfully logging in to the room, call this API to start streaming.
     */
    public void startPublishing(String streamID, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.startPublishing(streamID, channel);
    }

    /**
     * Stop publishing audio/video streams using the main publishing channel.
     */
    public void stopPublishing() {
        // This only stops MAIN. Streams started with startPublishing(streamID, channel) on another
        // channel need stopPublishing(channel).
        ZegoExpressEngineJni.stopPublishing(ZegoPublishChannel.MAIN);
    }

    /**
     * Stop publishing audio/video streams using specified publishing channel.
     *
     * @param channel Publishing channel
     */
    public void stopPublishing(ZegoPublishChannel channel) {
        ZegoExpressEngineJni.stopPublishing(channel);
    }

    /**
     * Update the additional information of stream being published using the main publish channel.
     *
     * @param extraInfo The additional information to be sent.
     * @param callback Set stream extra info result callback
     */
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        // The extra info is set on MAIN only. Other channels need the three-argument overload.
        ZegoExpressEngineJni.setStreamExtraInfo(extraInfo, callback, ZegoPublishChannel.MAIN);
    }

    /**
     * Update the additional information of stream being published using specified publish channel.
     *
     * @param extraInfo The additional information to be sent.
     * @param callback Set stream extra info result callback
     * @param channel Publishing channel
     */
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setStreamExtraInfo(extraInfo, callback, channel);
    }

    /**
     * Starts the local audio/video preview using the main publishing channel.
     *
     * @param canvas The view for rendering the video. If null, no video will be displayed.
     * @discussion Start local preview. If a canvas is set, the local preview is rendered on its view.
     * To stop, call stopPublishing and/or stopPreview.
     */
    public void startPreview(@Nullable ZegoCanvas canvas) {
        // The canvas goes through as given, and null is allowed as the annotation states.
        ZegoExpressEngineJni.startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    /**
     * Starts the local audio/video preview using specified publishing channel.
     *
     * @param canvas The view for rendering the video. If null, no video will be displayed.
     * @param channel Publishing channel
     * @discussion Start local preview. If a canvas is set, the local preview is rendered on its view.
     * To stop, call stopPublishing and/or stopPreview.
     */
    public void startPreview(@Nullable ZegoCanvas canvas, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.startPreview(canvas, channel);
    }

    /**
     * Stop local audio/video preview for the main publish channel.
     */
    public void stopPreview() {
        // This only stops the MAIN preview. A preview started on another channel keeps running
        // until stopPreview(channel) is called for it.
        ZegoExpressEngineJni.stopPreview(ZegoPublishChannel.MAIN);
    }

    /**
     * Stop local audio/video preview for the specified publish channel.
     *
     * @param channel Publishing channel
     */
    public void stopPreview(ZegoPublishChannel channel) {
        ZegoExpressEngineJni.stopPreview(channel);
    }

    /**
     * Set the video configuration for publish using the main publish channel.
     * <p>
     * This function can change the bit rate, resolution, and frame rate of the video sent to the server.
     *
     * @param videoConfig Video encoding configuration
     */
    public void setVideoConfig(ZegoVideoConfig videoConfig) {
        // This applies to MAIN only. Each other channel keeps its own setting until configured
        // with the channel overload.
        ZegoExpressEngineJni.setVideoConfig(videoConfig, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the video configuration for publish using the specified publish channel.
     * <p>
     * This function can change the bit rate, resolution, and frame rate of the video sent to the server.
     *
     * @param videoConfig Video encoding configuration
     * @param channel Publishing channel
     */
    public void setVideoConfig(ZegoVideoConfig videoConfig, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setVideoConfig(videoConfig, channel);
    }

    /**
     * Set the mirror mode of the preview screen for the main publish channel.
     *
     * @param mirrorMode Mirror type
     * @discussion Set the mirror mode for the primary publish channel.
     */
    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode) {
        // The mirror mode is set for MAIN only, in line with the other channel-less overloads.
        ZegoExpressEngineJni.setVideoMirrorMode(mirrorMode, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the mirror mode of the preview screen for the specified publish channel.
     *
     * @param mirrorMode Mirror type
     * @param channel Publishing channel
     * @discussion Here you can set whether the preview image and the streamed image are mirrored.
     */
    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setVideoMirrorMode(mirrorMode, channel);
    }

    /**
     * Set the app orientation for the main publish channel.
     * @param orientation App orientation
     */
    public void setAppOrientation(ZegoOrientation orientation) {
        // The orientation is set for MAIN only.
        ZegoExpressEngineJni.setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the app orientation for the specified publish channel.
     * @param orientation App orientation
     * @param channel Publishing channel
     */
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setAppOrientation(orientation, channel);
    }

    /**
     * Set audio configuration.
     *
     * @param config Configuration for setting the sampling rate, bit rate, number of channels, etc.
     * @discussion Set audio configuration
     */
    public void setAudioConfig(ZegoAudioConfig config) {
        // No channel is passed, so this call makes no per-channel choice, unlike setVideoConfig.
        ZegoExpressEngineJni.setAudioConfig(config);
    }

    /**
     * Stop or resume publishing the local audio stream for the main publish channel.
     *
     * @param mute Whether to stop publishing the local audio stream.  true: stop publishing the local audio stream; false: resume publishing the local audio stream.
     * @discussion Whether stop publishing the local audio stream
     */
    public void mutePublishStreamAudio(boolean mute) {
        // This mutes audio on MAIN only. Other channels keep publishing audio.
        ZegoExpressEngineJni.mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Stop or resume publishing the local audio stream for the specified publish channel.
     *
     * @param mute Whether to stop publishing the local audio stream.  true: stop publishing the local audio stream; false: resume publishing the local audio stream.
     * @param channel Publishing channel
     * @discussion Whether stop publishing the local audio stream
     */
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.mutePublishStreamAudio(mute, channel);
    }

    /**
     * Stop or resume sending the video stream for the main publish channel.
     *
     * @param mute Whether to stop sending the video stream.  true: stop sending the video stream; false: resume sending the video stream.
     * @discussion Whether stream video
     */
    public void mutePublishStreamVideo(boolean mute) {
        // This mutes video on MAIN only.
        ZegoExpressEngineJni.mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Stop or resume sending the video stream for the specified publish channel.
     *
     * @param mute Whether to stop sending the video stream.  true: stop sending the video stream; false: resume sending the video stream.
     * @param channel Publishing channel
     * @discussion Whether stream video
     */
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.mutePublishStreamVideo(mute, channel);
    }

    /**
     * Enable or disable the traffic control.
     *
     * @param enable Whether to enable the traffic control.  true: enable the traffic control; false: disable the traffic control.
     * @param property The expected controlled attribute, a combination of `ZegoTrafficControlProperty` values
     */
    public void enableTrafficControl(boolean enable, int property) {
        // The property bitmask goes through unchanged and is not checked or masked here.
        ZegoExpressEngineJni.enableTrafficControl(enable, property);
    }

    /**
     * Set the lowest video bit rate in the traffic control.
     *
     * @param bitrate Minimum video bitrate
     * @param mode Behavior when the bitrate falls below the lower limit
     * @discussion Set the lower limit of traffic control
     */
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        ZegoExpressEngineJni.setMinVideoBitrateForTrafficControl(bitrate, mode);
    }

    /**
     * setCaptureVolume
     *
     * @param volume Capture volume
     * @discussion set the capture volume.
     */
    public void setCaptureVolume(int volume) {
        ZegoExpressEngineJni.setCaptureVolume(volume);
    }

    /**
     * Publish stream to CDN
     *
     * @param streamID The stream ID
     * @param targetURL CDN URL
     * @param callback Add CDN URL result callback
     */
    public void addPublishCDNURL(String streamID, String targetURL, IZegoPublisherUpdateCDNURLCallback callback) {
        ZegoExpressEngineJni.addPublishCDNURL(streamID, targetURL, callback);
    }

    /**
     * Remove publish stream from CDN
     *
     * @param streamID The stream ID
     * @param targetURL CDN URL
     * @param callback Remove CDN URL result callback
     */
    public void removePublishCDNURL(String streamID, String targetURL, IZegoPublisherUpdateCDNURLCallback callback) {
        ZegoExpressEngineJni.removePublishCDNURL(streamID, targetURL, callback);
    }

    /**
     * enablePublishDirectToCDN for the main publish channel.
     *
     * @param enable Enable or disable push to CDN directly
     * @param config CDN configs
     * @discussion Enable sending streams directly to CDN
     */
    public void enablePublishDirectToCDN(boolean enable, @Nullable ZegoCDNConfig config) {
        // The config may be null in this overload, and it goes to MAIN.
        ZegoExpressEngineJni.enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * enablePublishDirectToCDN for the specified publish channel.
     *
     * @param enable Enable or disable push to CDN directly
     * @param config CDN configs
     * @param channel Publishing channel
     * @discussion Enable sending streams directly to CDN
     */
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.enablePublishDirectToCDN(enable, config, channel);
    }

    /**
     * Set the publish watermark for the main publish channel.
     *
     * @param watermark Watermark object
     * @param isPreviewVisible Whether the watermark is visible in the local preview
     * @discussion Set the watermark for the primary publish channel.
     */
    public void setPublishWatermark(@Nullable ZegoWatermark watermark, boolean isPreviewVisible) {
        // A null watermark is allowed and is passed on for MAIN.
        ZegoExpressEngineJni.setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the publish watermark for the specified publish channel.
     *
     * @param watermark Watermark object
     * @param isPreviewVisible Whether the watermark is visible in the local preview
     * @param channel Publishing channel
     * @discussion Set the watermark for the specified publish channel.
     */
    public void setPublishWatermark(@Nullable ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setPublishWatermark(watermark, isPreviewVisible, channel);
    }

    /**
     * Send supplemental enhancement information SEI for the main publish channel.
     *
     * @param data SEI content.
     * @discussion Send video frame supplemental enhancement information SEI
     */
    public void sendSEI(byte[] data) {
        // The SEI bytes go out on MAIN only.
        ZegoExpressEngineJni.sendSEI(data, ZegoPublishChannel.MAIN);
    }

    /**
     * Send supplemental enhancement information SEI for the specified publish channel.
     *
     * @param data SEI content.
     * @param channel Publishing channel
     * @discussion Send video frame supplemental enhancement information SEI
     */
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.sendSEI(data, channel);
    }

    /**
     * enableHardwareEncoder
     *
     * @param enable Enable or disable hardware encoder
     * @discussion set the hardware encoder
     */
    public void enableHardwareEncoder(boolean enable) {
        ZegoExpressEngineJni.enableHardwareEncoder(enable);
    }

    /**
     * setCapturePipelineScaleMode
     *
     * @param mode ZegoCapturePipelineScaleMode
     * @discussion set the capture pipeline scale mode
     */
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        ZegoExpressEngineJni.setCapturePipelineScaleMode(mode);
    }

    /**
     * Play audio and video streams with the default player configuration.
     *
     * @param streamID Stream ID
     * @param canvas The view for rendering the video. If null, you can not see the video.
     * @discussion Call this function to receive other stream from remote.
     */
    public void startPlayingStream(String streamID, @Nullable ZegoCanvas canvas) {
        // The player config is null here, which selects the default player configuration, as the
        // two-argument form promises.
        ZegoExpressEngineJni.startPlayingStream(streamID, canvas, null);
    }

    /**
     * Play audio and video streams.
     *
     * @param streamID Stream ID
     * @param canvas The view for rendering the video. If null, you can not see the video.
     * @param config The configurations for playing
     * @discussion Call this function to receive other stream from remote.
     */
    public void startPlayingStream(String streamID, @Nullable ZegoCanvas canvas, ZegoPlayerConfig config) {
        ZegoExpressEngineJni.startPlayingStream(streamID, canvas, config);
    }

    /**
     * Stop playing stream.
     *
     * @param streamID Stream ID
     * @discussion Stop playing the specified audio and video stream.
     */
    public void stopPlayingStream(String streamID) {
        ZegoExpressEngineJni.stopPlayingStream(streamID);
    }

    /**
     * setPlayVolume
     *
     * @param streamID Stream ID
     * @param volume Play volume
     * @discussion set the play volume of different stream.
     */
    public void setPlayVolume(String streamID, int volume) {
        ZegoExpressEngineJni.setPlayVolume(streamID, volume);
    }

    /**
     * Mute audio stream
     *
     * @param streamID Stream ID
     * @param mute Whether to mute audio stream.
     * @discussion Set whether to mute the stream and not play the audio of the stream.
     */
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        ZegoExpressEngineJni.mutePlayStreamAudio(streamID, mute);
    }

    /**
     * Mute video stream
     *
     * @param streamID Stream ID
     * @param mute Whether to mute video stream.
     * @discussion Set whether to mute the stream and not play the video of the stream.
     */
    public void mutePlayStreamVideo(String streamID, boolean mute) {
        ZegoExpressEngineJni.mutePlayStreamVideo(streamID, mute);
    }

    /**
     * enableHardwareDecoder
     *
     * @param enable Enable or disable hardware decoder
     * @discussion set enable the hardware decoder
     */
    public void enableHardwareDecoder(boolean enable) {
        ZegoExpressEngineJni.enableHardwareDecoder(enable);
    }

    /**
     * enableCheckPoc
     *
     * @param enable Enable or disable check POC
     * @discussion set enable check POC status
     */
    public void enableCheckPoc(boolean enable) {
        ZegoExpressEngineJni.enableCheckPoc(enable);
    }

    /**
     * startMixerTask
     *
     * @param task The configuration for the mixer task
     * @param callback Starts mixer task result callback
     * @discussion request mix of a new stream
     */
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // The callback goes with the task so the start result can be reported back to the caller.
        ZegoExpressEngineJni.startMixerTask(task, callback);
    }

    /**
     * stopMixerTask
     *
     * @param task The configuration for the mixer task
     * @param callback Stop mixer task result callback
     * @discussion stop a mixer task previously started with startMixerTask
     */
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        // This takes a ZegoMixerTask object, the same type given to startMixerTask.
        ZegoExpressEngineJni.stopMixerTask(task, callback);
    }

    /**
     * Mute or unmute microphone.
     *
     * @param mute Whether to mute the microphone.
     */
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJni.muteMicrophone(mute);
    }

    /**
     * Mute or unmute the audio output when playing
     *
     * @param mute Whether mute speaker.
     */
    public void muteAudioOutput(boolean mute) {
        ZegoExpressEngineJni.muteAudioOutput(mute);
    }

    /**
     * enableAudioCaptureDevice
     *
     * @param enable Enable or disable audio capture device
     */
    public void enableAudioCaptureDevice(boolean enable) {
        ZegoExpressEngineJni.enableAudioCaptureDevice(enable);
    }

    /**
     * setBuiltInSpeakerOn
     *
     * @param enable Enable or disable speaker
     * @discussion Controls whether to use the speaker to play audio. If set to true, the audio route is switched to the loudspeaker.
     */
    public void setBuiltInSpeakerOn(boolean enable) {
        ZegoExpressEngineJni.setBuiltInSpeakerOn(enable);
    }

    /**
     * enableCamera for the main publish channel.
     *
     * @param enable Whether enable camera
     * @discussion Turn the camera of the main publishing channel on or off
     */
    public void enableCamera(boolean enable) {
        // This switches the camera for MAIN only.
        ZegoExpressEngineJni.enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * enableCamera for the specified publish channel.
     *
     * @param enable Whether enable camera
     * @param channel Publishing channel
     * @discussion Turn the camera of the specified publishing channel on or off
     */
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.enableCamera(enable, channel);
    }

    /**
     * useFrontCamera for the main publish channel.
     *
     * @param enable Using the front camera
     * @discussion You can use this function to switch between the front and rear cameras
     */
    public void useFrontCamera(boolean enable) {
        // This selects the camera for MAIN only.
        ZegoExpressEngineJni.useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * useFrontCamera for the specified publish channel.
     *
     * @param enable Using the front camera
     * @param channel Publishing channel
     * @discussion You can use this function to switch between the front and rear cameras
     */
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.useFrontCamera(enable, channel);
    }

    /**
     * startSoundLevelMonitor
     * @discussion this API will monitor the sound level of the captured audio and of the played streams.
     */
    public void startSoundLevelMonitor() {
        ZegoExpressEngineJni.startSoundLevelMonitor();
    }

    /**
     * stopSoundLevelMonitor
     * @discussion stop monitor sound level. After the stop, will no longer receive the sound level notification.
     */
    public void stopSoundLevelMonitor() {
        ZegoExpressEngineJni.stopSoundLevelMonitor();
    }

    /**
     * startAudioSpectrumMonitor
     * @discussion this API will monitor the audio spectrum of the captured audio and of the played streams.
     */
    public void startAudioSpectrumMonitor() {
        ZegoExpressEngineJni.startAudioSpectrumMonitor();
    }

    /**
     * stopAudioSpectrumMonitor
     * @discussion stop monitor audio spectrum. After the stop, will no longer receive the spectrum information notification.
     */
    public void stopAudioSpectrumMonitor() {
        ZegoExpressEngineJni.stopAudioSpectrumMonitor();
    }

    /**
     * Enable audio acoustic echo cancellation (AEC).
     *
     * @param enable A bool value indicate whether enable the AEC function.
     */
    public void enableAEC(boolean enable) {
        ZegoExpressEngineJni.enableAEC(enable);
    }

    /**
     * setAECMode
     *
     * @param mode Acoustic echo cancellation mode
     * @discussion set the acoustic echo cancellation mode
     */
    public void setAECMode(ZegoAECMode mode) {
        ZegoExpressEngineJni.setAECMode(mode);
    }

    /**
     * Enable audio automatic gain control (AGC).
     *
     * @param enable A bool value indicate whether enable the AGC function.
     */
    public void enableAGC(boolean enable) {
        ZegoExpressEngineJni.enableAGC(enable);
    }

    /**
     * Enable audio automatic noise suppression (ANS).
     *
     * @param enable A bool value indicate whether enable the ANS function.
     */
    public void enableANS(boolean enable) {
        ZegoExpressEngineJni.enableANS(enable);
    }

    /**
     * enableBeautify for the main publish channel.
     *
     * @param featureBitmask Beauty feature bitmask
     * @discussion Enable beauty features (i.e. skin whitening, rosy skin, sharpen, and skin smoothing).
     */
    public void enableBeautify(ZegoBeautifyFeature featureBitmask) {
        // The feature value goes to MAIN only.
        ZegoExpressEngineJni.enableBeautify(featureBitmask, ZegoPublishChannel.MAIN);
    }

    /**
     * enableBeautify for the specified publish channel.
     *
     * @param featureBitmask Beauty feature bitmask
     * @param channel Publishing channel
     * @discussion Enable beauty features (i.e. skin whitening, rosy skin, sharpen, and skin smoothing).
     */
    public void enableBeautify(ZegoBeautifyFeature featureBitmask, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.enableBeautify(featureBitmask, channel);
    }

    /**
     * setBeautifyOption
     *
     * @param option Beauty option
     * @discussion Set beauty option parameters.
     */
    public void setBeautifyOption(ZegoBeautifyOption option) {
        // The option applies to MAIN only, like the other channel-less overloads.
        ZegoExpressEngineJni.setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    /**
     * setBeautifyOption
     *
     * @param option Beauty option
     * @param channel Publishing channel
     * @discussion Set beauty option parameters.
     */
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setBeautifyOption(option, channel);
    }

    /**
     * sendBroadcastMessage
     * @param roomID Room ID
     * @param message message body
     * @param callback Send broadcast message result callback
     * @discussion Send a broadcast message.
     */
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        ZegoExpressEngineJni.sendBroadcastMessage(message, roomID, callback);
    }

    /**
     * sendBarrageMessage
     * @param roomID Room ID
     * @param message message body
     * @param callback Send barrage message result callback
     * @discussion Send a barrage message.
     */
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        ZegoExpressEngineJni.sendBarrageMessage(message, roomID, callback);
    }

    /**
     * sendCustomCommand
     * @param roomID Room ID
     * @param toUserList Recipient user list
     * @param command Message body
     * @param callback Send custom command result callback
     * @discussion Send a custom command.
     */
    public void sendCustomCommand(String roomID, ArrayList<ZegoUser> toUserList, String command, IZegoIMSendCustomCommandCallback callback) {
        // The recipient list is passed on as given.
        ZegoExpressEngineJni.sendCustomCommand(command, toUserList, roomID, callback);
    }

    /**
     * setCustomVideoRenderHandler
     * @param videoRenderHandler IZegoCustomVideoRenderHandler callback handler
     * @discussion Set custom video render callback.
     */
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler videoRenderHandler) {
        ZegoExpressEngineJni.setCustomVideoRenderHandler(videoRenderHandler);
    }

    /**
     * setCustomVideoCaptureHandler
     * @param videoCaptureHandler IZegoCustomVideoCaptureHandler callback handler
     * @discussion Set custom video capture callback.
     */
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler videoCaptureHandler) {
        ZegoExpressEngineJni.setCustomVideoCaptureHandler(videoCaptureHandler);
    }

    /**
     * sendCustomVideoCaptureRawData for the main publish channel.
     * @param data The raw data.
     * @param dataLength The length of raw data, in Bytes
     * @param params Parameters of captured video frame data
     * @param referenceTimeMillisecond Reference time of data collection (UNIX timestamp, in milliseconds)
     * @discussion Send video data captured by third-party capturers to the SDK for encoding and streaming.
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond) {
        // The length is passed separately and is not taken from the buffer's limit or capacity
        // here. The caller must keep dataLength consistent with the bytes actually in data.
        ZegoExpressEngineJni.sendCustomVideoCaptureRawData(data, dataLength, params, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * sendCustomVideoCaptureRawData for the specified publish channel.
     * @param data The raw data.
     * @param dataLength The length of raw data, in Bytes
     * @param params Parameters of captured video frame data
     * @param referenceTimeMillisecond Reference time of data collection (UNIX timestamp, in milliseconds)
     * @param channel Publishing channel
     * @discussion Send video data captured by third-party capturers to the SDK for encoding and streaming.
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // This is the channel form of the raw-data send. Length and buffer are still the caller's
        // to keep consistent.
        ZegoExpressEngineJni.sendCustomVideoCaptureRawData(data, dataLength, params, referenceTimeMillisecond, channel);
    }

    /**
     * sendCustomVideoCaptureTextureData for the main publish channel.
     * @param textureID The OpenGL ES texture ID.
     * @param width The width of video frame, in pixels.
     * @param height The height of video frame, in pixels.
     * @param referenceTimeMillisecond Reference time of data collection (UNIX timestamp, in milliseconds)
     * @discussion Send video data captured by third-party capturers to the SDK for encoding and streaming.
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        // The timestamp is a double in the texture path and a long in the raw-data path. Both are
        // passed on unchanged.
        ZegoExpressEngineJni.sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * sendCustomVideoCaptureTextureData for the specified publish channel.
     * @param textureID The OpenGL ES texture ID.
     * @param width The width of video frame, in pixels.
     * @param height The height of video frame, in pixels.
     * @param referenceTimeMillisecond Reference time of data collection (UNIX timestamp, in milliseconds)
     * @param channel Publishing channel
     * @discussion Send video data captured by third-party capturers to the SDK for encoding and streaming.
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        // The width and height describe the texture content and go through as given.
        ZegoExpressEngineJni.sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, channel);
    }

    /**
     * getCustomVideoCaptureSurfaceTexture
     * @discussion Get the SurfaceTexture used for custom video capturing
     */
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        // The SurfaceTexture is returned as ZegoExpressEngineJni provides it, with nothing added
        // here.
        return ZegoExpressEngineJni.getCustomVideoCaptureSurfaceTexture();
    }

    /**
     * setCustomVideoCaptureFillMode
     * @param fillMode The display mode of the custom video capture
     * @discussion Set view mode of custom video capture, if choose Aspect Fill, the content may be cropped, if choose Scale to Fill, the content may be stretched.
     */
    public void setCustomVideoCaptureFillMode(ZegoViewMode fillMode) {
        // The enum is unwrapped to its numeric value before the native call. A null fillMode
        // throws NullPointerException here, before anything reaches the engine.
        ZegoExpressEngineJni.setCustomVideoCaptureFillMode(fillMode.value());
    }

    /**
     * setCustomVideoCaptureFillMode
     * @param fillMode The display mode of the custom video capture
     * @param channel Publishing channel; not passed on, the fill mode is set the same way as without a channel
     * @discussion Set view mode of custom video capture, if choose Aspect Fill, the content may be cropped, if choose Scale to Fill, the content may be stretched.
     */
    public void setCustomVideoCaptureFillMode(ZegoViewMode fillMode, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.setCustomVideoCaptureFillMode(fillMode.value());
    }

    /**
     * Destroys the engine
     *
     * @deprecated Please use {@link #destroyEngine(IZegoDestroyCompletionCallback)}
     */
    @Deprecated
    public static void destroyEngine() {
        // Passing null means there is no completion callback. The caller cannot learn when
        // destruction has finished, so releasing resources or creating a new engine cannot be
        // ordered after it.
        ZegoExpressEngineJni.destroyEngine(null);
    }
}
