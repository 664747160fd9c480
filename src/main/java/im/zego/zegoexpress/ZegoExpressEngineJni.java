/*
 * Bridges the public Java API to the native engine library. Each wrapper turns enums and nullable
 * arguments into ints and plain objects, calls the matching native method, and passes the returned
 * code to printDebugInfo, which logs it, may show a toast and may raise a debug-error event.
 * Native code calls back into the public static on... methods from its own threads; most copy
 * arrays into lists and post a Runnable to the main-looper handler, which checks the event handler
 * again under the class lock before delivering. Asynchronous requests keep their callback in a map
 * keyed by the sequence number the native call returned, and the matching result method looks it
 * up, runs it and removes it. createEngine sets up the handler and engine that callbacks depend
 * on, and destroyEngine clears that shared state before starting the native teardown.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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
import im.zego.zegoexpress.constants.ZegoDebugLayer;
import im.zego.zegoexpress.constants.ZegoDebugLevel;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;
import im.zego.zegoexpress.utils.ZegoLogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class holds one process-wide engine state. Calls from the app,
 * native callback threads and the main thread all share it, and the class object serves as the one
 * lock that guards it.
 */
final class ZegoExpressEngineJni {
    
    // --- 常量 --- //
    
    /**
     * Zego模块
     */
    public final static class ZegoInnerModule {
        /**
         * Module ids passed as the int module argument to printDebugInfo and logInfo, running from
         * 0 to 11. They reach native code as plain ints, so changing a value changes what native
         * code receives for that module.
         */
        public final static int COMMON = 0;
        public final static int ENGINE = 1;
        public final static int ROOM = 2;
        public final static int PUBLISHER = 3;
        public final static int PLAYER = 4;
        public final static int MIXER = 5;
        public final static int DEVICE = 6;
        public final static int PREPROCESS = 7;
        public final static int MEDIAPLAYER = 8;
        public final static int IM = 9;
        public final static int RECODER = 10;
        /**
         * Used by the custom video capture wrappers further down when they log their results.
         */
        public final static int CUSTOM_VIDEO_IO = 11;
    }
    
    // --- 1.1 引擎相关接口 --- //

    private native static int engineInitJni(long appID, String appSign, boolean isTestEnvironment, int scenario, Context application);
    /**
     * Receives the engine config flattened into primitives by createEngine. A custom render or
     * capture feature that is not configured arrives as false with a type of -1. createEngine
     * calls this just before engineInitJni.
     */
    private native static void setEngineInitConfigToJni(ZegoEngineConfig config, boolean enableCustomVideoRender, int zegoCustomVideoRenderSeries, boolean isEngineRender, int zegoCustomVideoRenderType, boolean enableCustomVideoCaptureMain, int zegoCustomVideoCaptureMainType, boolean enableCustomVideoCaptureAux, int zegoCustomVideoCaptureAuxType, String logPath, long logSize, String advanceConfig);
    /**
     * Starts the native teardown. destroyEngine ignores the returned int; the completion callback
     * runs later, from onAvEngineStateUpdate, when the uninitialized state is reported.
     */
    private native static  int engineUninitAsyncJni();

    private native static String getVersionJni();

    /**
     * The language arrives as ZegoLanguage.value(); setDebugVerbose also keeps the enum in the
     * static field for Java-side messages.
     */
    private native static void setDebugVerboseJni(boolean enable, int language);

    private native static void uploadLogJni();

    // --- 1.6 房间相关接口 --- //

    private native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    /**
     * Token overload. The public loginRoom that calls it passes every argument unchanged and does
     * no null handling.
     */
    private native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token);

    /**
     * Returns an error code, which logoutRoom only logs.
     */
    public native static int logoutRoomJni(String roomID);

    /**
     * Native setter for the mirror mode, called only by setVideoMirrorMode with the mode value and
     * channel ordinal.
     */
    public native static  int ZegoVideoMirrorModeJni(int mirrorMode, int channel);

    public native static  int setCapturePipelineScaleModeJni(int mode);

    /**
     * Called by enableCheckPoc, which logs the result under the PUBLISHER module.
     */
    public native static  int enableCheckPocJni(boolean enable);

    /**
     * Receives the orientation value after setAppOrientation has replaced null with ORIENTATION_0.
     */
    public native static  int setAppOrientationJni(int orientation, int channel);

    // --- 1.7 推流相关接口 --- //

    public native static  int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel);

    /**
     * Channel is the ZegoPublishChannel value; the Java wrapper needs a non-null channel to
     * compute it.
     */
    public native static  int stopPreviewJni(int channel);

    public native static  int setVideoConfigJni(ZegoVideoConfig config, int channel);

    /**
     * Returns the native error code, which startPublishing both logs and returns.
     */
    public native static  int startPublishingJni(String streamID, int channel);
    
    public native static  int stopPublishingJni(int channel);

    public native static  int mutePublishStreamAudioJni(boolean mute, int channel);

    public native static  int mutePublishStreamVideoJni(boolean mute, int channel);

    /**
     * Returns a sequence number, not an error code; setStreamExtraInfo stores the callback under
     * it.
     */
    public native static  int setStreamExtraInfoJni(String extraInfo, int channel);

    public native static  int setCaptureVolumeJni(int volume);

    /**
     * Receives -1 in all three slots when setAudioConfig is given a null config.
     */
    public native static  int setAudioConfigJni(int bitrate, int channel, int codecID);

    /**
     * The bit mask is forwarded unchanged; no bits are checked on the Java side.
     */
    public native static  int enableTrafficControlJni(boolean enable, int controlTypeBitMask);

    /**
     * Returns a sequence number that keys the CDN URL result callback.
     */
    public native static  int addPublishCDNURLJni(String streamID, String targetURL);

    public native static  int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    /**
     * Also returns a sequence number, stored in the same map as the add requests.
     */
    public native static  int removePublishCDNURLJni(String streamID, String targetURL);

    public native static  int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    public native static  int enableHardwareEncoderJni(boolean enable);

    public native static  int enableDTXJni(boolean enable);

    public native static  int enableVADJni(boolean enable);

    /**
     * Package-private rather than public, unlike most natives here; sendSEI passes the byte array
     * through as given.
     */
    static native int sendSEIJni(byte[] data, int channel);

    // --- 1.8 拉流相关接口 --- //

    public native static  int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer);

    /**
     * Returns an error code that stopPlayingStream logs and discards.
     */
    public native static  int stopPlayingStreamJni(String streamID);

    public native static  int setPlayVolumeJni(String streamID, int volume);

    public native static  int mutePlayStreamAudioJni(String streamID, boolean mute);

    public native static  int mutePlayStreamVideoJni(String streamID, boolean mute);

    /**
     * Called by enableHardwareDecoder, which logs under the PLAYER module rather than PUBLISHER.
     */
    public native static  int enableHardwareDecoderJni(boolean enable);

    // --- 1.10 合流相关接口 --- //

    public native static  int startMixerJni(ZegoMixerTask task);

    /**
     * Like startMixerJni, returns a sequence number that keys the stop-result callback map.
     */
    public native static  int stopMixerJni(ZegoMixerTask task);

    // --- 1.11 设备管理相关接口 --- //

    public native static  int muteMicrophoneJni(boolean mute);

    /**
     * The boolean is passed through as-is from muteAudioOutput.
     */
    public native static  int muteAudioOutputJni(boolean enable);

    public native static  int enableCameraJni(boolean enable, int channel);

    public native static  int useFrontCameraJni(boolean enable, int channel);

    public native static  int startSoundLevelMonitorJni();

    public native static  int stopSoundLevelMonitorJni();

    public native static  int startFrequencySpectrumMonitorJni();

    public native static  int stopFrequencySpectrumMonitorJni();

    public native static  int enableCaptureDeviceJni(boolean enable);

    /**
     * The mode arrives as ZegoTrafficControlMinVideoBitrateMode.value(); the wrapper does not log
     * the returned code.
     */
    public native static  int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode);

    // --- 1.12 混响/音效接口 --- //

    public native static  int enableAECJni(boolean enable);

    public native static  int setAECModeJni(int mode);

    public native static  int enableAGCJni(boolean enable);

    public native static  int enableANSJni(boolean enable);

    public native static  int enableVirtualStereoJni(boolean enable, int angle);

    public native static  int enableReverbJni(boolean enable, int mode);

    public native static  int setReverbParamsJni(ZegoReverbParam params);

    // --- 1.13 美颜相关接口 --- //

    public native static  int enableBeautifyJni(int feature, int channel);

    public native static  int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);

    // --- 1.14 水印相关接口 --- //

    public native static  int setWatermarkImagePathJni(String path);

    public native static  int setPreviewWatermarkPositionJni(int x, int y, int width, int height);

    public native static  int setPublishWatermarkPositionJni(int x, int y, int width, int height);

    // --- 1.15 IM相关接口 --- //

    public native static  int sendBroadcastMessageJni(String message, String roomID);

    /**
     * Receives the recipient list already converted to an array by sendCustomCommand, and returns
     * a sequence number for the result callback.
     */
    public native static  int sendCustomerMessageJni(String command, ZegoUser[] toUserList, String roomID);

    // --- 结束 --- //

    // --- 全局变量 --- //
    
    // 引擎对象
    private volatile static ZegoExpressEngine engine = null;

    /**
     * Config used by the next createEngine. createEngine replaces a null value with a default
     * ZegoEngineConfig and then fills in the log path in place.
     */
    private static ZegoEngineConfig engineConfig;

    // 上下文
    private static android.app.Application context;

    // 日志参数
    private static boolean mIsTestEnv = true;
    /**
     * Chooses the language of createEngine's exceptions and of debug-error toasts. setDebugVerbose
     * sets it and release() resets it to ENGLISH.
     */
    private static ZegoLanguage language = ZegoLanguage.ENGLISH;

    // 异步回调
    private static IZegoEventHandler eventHandler = null;
    /**
     * Main-looper handler created by createEngine and nulled by release(). Every callback that
     * finds it null returns without posting, so events arriving before creation or after destroy
     * are dropped.
     */
    private static Handler mUIHandler;
    /**
     * Pending callbacks for add and remove CDN URL requests, keyed by the sequence number the
     * native call returned. Both request kinds share this map, and an entry is removed once its
     * result runs. All access is under the class lock.
     */
    private static HashMap<Integer, IZegoPublisherUpdateCDNURLCallback> sPublisherUpdateCDNURLHandler
            = new HashMap<Integer, IZegoPublisherUpdateCDNURLCallback>();
    /**
     * Pending stream extra info callbacks, keyed by sequence number. Filled by setStreamExtraInfo
     * and drained by onPublisherUpdateStreamExtraInfoResult.
     */
    private static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler
            = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();


    /**
     * Pending barrage message callbacks, keyed by sequence number. sendBarrageMessage fills it and
     * onIMSendBarrageMessageResult drains it.
     */
    private static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler
    = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();

    /**
     * Pending mixer start callbacks; onMixerStartResult removes the entry for its seq even when
     * the stored callback was null.
     */
    private static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler
            = new HashMap<Integer, IZegoMixerStartCallback>();
    /**
     * Pending mixer stop callbacks, handled the same way by onMixerStopResult.
     */
    private static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler
            = new HashMap<Integer, IZegoMixerStopCallback>();
    /**
     * Pending broadcast message callbacks, drained by onIMSendBroadcastMessageResult.
     */
    private static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler
            = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    /**
     * Pending custom command callbacks, drained by onIMSendCustomCommandResult.
     */
    private static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler
            = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    /**
     * When true, printDebugInfo sends successful calls (code 0) to onDebugError as well. That
     * method then toasts a success message and notifies the event handler. Set by
     * enableNoErrorCallback and reset by release().
     */
    private static boolean isNoErrorCallback = false;

    // 常量
    private static final int MAX_EVENT_HANDLE_COUNT = 16;
    private static final int ZEGO_EXPRESS_MODULE_JNI = 12;

    /**
     * Volatile flag shared by the static initializer and ensureSoLoaded. If System.loadLibrary
     * failed it is false, and ensureSoLoaded then tries other locations.
     */
    private static volatile boolean hasSoLoaded;
    
    // SO加载
    static {
        // UnsatisfiedLinkError is caught so the class still loads when the library is missing from
        // the default path. Any native method called before ensureSoLoaded succeeds would then
        // throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            hasSoLoaded = false;
        }
    }
    
    // 错误码
    private static final int RESERVE_SEGMENT = 1000000;
    private static final int ERRCODE_OFFSET = 1000;
    /**
     * Zero is success for every native call here; each wrapper uses errorCode == 0 to choose
     * between INFO and ERROR.
     */
    private final static int ZEGO_ERRCODE_SUCCESS = 0;

    // 初始化错误码
    private static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;
    private static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = 1001000;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = 1001003;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = 1001027;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = 1001028;

    // 自定义渲染
    // 上次设置的IZegoCustomVideoRenderHandler
    private static IZegoCustomVideoRenderHandler mCustomVideoRenderHandler;
    // 自定义采集
    // 上次设置的iZegoCustomVideoCaptureHandler
    private static IZegoCustomVideoCaptureHandler mCustomVideoCaptureHandler;
    // 是否正在自定义视频采集
    private static boolean isCustomVideoCapturing = false;

    /**
     * Set by destroyEngine and invoked by onAvEngineStateUpdate. release() does not clear it, so
     * it survives until the next destroyEngine replaces it.
     */
    private static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;

    // --- 结束 --- //
    
    // --- 常用方法 --- //
    
    /**
     * 加载库
     * @param appContext 应用
     * @param customizeSoPath 该so只用于接入吧so文件放入到不同的地方
     * @return 加载结果
     */
    static boolean ensureSoLoaded(Context appContext, String customizeSoPath) {
        
        // The custom path is tried only when nothing is loaded yet and a path is given.
        // TextUtils.isEmpty treats null and "" alike, so createEngine's null argument skips this
        // step.
        if (!hasSoLoaded && !TextUtils.isEmpty(customizeSoPath)) {
            
            try {
                // The helper's boolean result becomes the flag. A false return does not exit here;
                // it falls through to the bundled-library attempt below.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(customizeSoPath, appContext);
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                // A link error or any other exception from the custom path returns false at once,
                // without trying the bundled library.
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), unsatisfiedLinkError);
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), e);
                return false;
            }
        }

        // Fallback to the bundled library file, whose result is returned directly. Only
        // UnsatisfiedLinkError is caught here, so other exceptions from the loader reach the
        // caller.
        if (!hasSoLoaded) {
            
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressSDK.so", appContext);
                return hasSoLoaded;
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                Log.e("ZEGO", "Load library libZegoExpressSDK.so failed", unsatisfiedLinkError);
                return false;
            }
        }
        
        // Reached when the library was already loaded, or when the custom path has just loaded it.
        return true;
    }

    /**
     * Has effect only before the next createEngine. Once an engine exists, createEngine returns
     * early and never reads the config again.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        ZegoExpressEngineJni.engineConfig = engineConfig;
    }
    
    /**
     * 创建引擎
     * @param appID 应用ID
     * @param appSign 应用签名
     * @param application 应用
     * @param handler 事件回调
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnvironment, ZegoScenario scenario, Application application, IZegoEventHandler handler) {
        
        // This check runs outside the lock. A second call returns the existing engine and ignores
        // every new argument, including the handler and scenario.
        if (engine != null) {
            
            return engine;
        }
        
        // A null application throws with a message in the current language. For any other language
        // value the switch falls through and creation continues with a null application.
        if (application == null) {
            
            switch (language) {
                case ENGLISH:
                    throw new RuntimeException("Input application parameter abnormal");
                case CHINESE:
                    throw new RuntimeException("输入application参数异常");
                default:
                    break;
            }
        }

        // A fresh default config is created lazily and kept in the static field, so later calls
        // see the same object.
        if (engineConfig == null) {
            engineConfig = new ZegoEngineConfig();
        }

        // Flattens advancedConfig into key=value pairs, each ending in a semicolon. For example,
        // keys a→1 and b→2 give "a=1;b=2;", in the map's key iteration order. A null or empty map
        // gives "".
        String advanceConfig = "";
        if (engineConfig.advancedConfig != null) {
            for (String key : engineConfig.advancedConfig.keySet()) {
                advanceConfig += key + "=" + engineConfig.advancedConfig.get(key) + ";";
            }
        }

        // Each optional sub-config becomes an enabled flag plus int values, with false and -1 when
        // that sub-config is null. For example, no render config gives false, -1, false, -1.
        boolean engineConfig_enableCustomVideoRender = false;
        int engineConfig_zegoCustomVideoRenderSeries = -1;
        boolean engineConfig_isEngineRender = false;
        int engineConfig_zegoCustomVideoRenderType = -1;
        // A non-null render config needs non-null frameFormatSeries and bufferType, since value()
        // is called on both.
        if (engineConfig.customVideoRenderConfig != null){
            engineConfig_enableCustomVideoRender = true;
            engineConfig_zegoCustomVideoRenderSeries = engineConfig.customVideoRenderConfig.frameFormatSeries.value();
            engineConfig_isEngineRender = engineConfig.customVideoRenderConfig.enableEngineRender;
            engineConfig_zegoCustomVideoRenderType = engineConfig.customVideoRenderConfig.bufferType.value();
        }

        boolean engineConfig_enableCustomVideoCaptureMain = false;
        int engineConfig_zegoCustomVideoCaptureMainType = -1;
        // Main and aux capture configs are handled alike; each contributes only its buffer type
        // value.
        if (engineConfig.customVideoCaptureMainConfig != null) {
            engineConfig_enableCustomVideoCaptureMain = true;
            engineConfig_zegoCustomVideoCaptureMainType = engineConfig.customVideoCaptureMainConfig.bufferType.value();
        }

        boolean engineConfig_enableCustomVideoCaptureAux = false;
        int engineConfig_zegoCustomVideoCaptureAuxType = -1;
        if (engineConfig.customVideoCaptureAuxConfig != null){
            engineConfig_enableCustomVideoCaptureAux = true;
            engineConfig_zegoCustomVideoCaptureAuxType = engineConfig.customVideoCaptureAuxConfig.bufferType.value();
        }

        try {
            // An empty log path is replaced in place by the default from ZegoLogUtil for this
            // application. Any exception here, such as from a null logConfig or logPath, is
            // rethrown as the invalid-application RuntimeException.
            if (engineConfig.logConfig.logPath.equals("")) {
                engineConfig.logConfig.logPath = ZegoLogUtil.getLogPath(application);
            }
        } catch (Exception e) {

            switch (language) {
                case ENGLISH:
                    throw new RuntimeException("Input application parameter abnormal");
                case CHINESE:
                    throw new RuntimeException("输入application参数异常");
                default:
                    break;
            }
        }

        // If the default library load failed, the bundled library file is tried before any native call.
        ensureSoLoaded(application, null);

        // The flattened config goes to native before init, together with the log path and size and
        // the advanced-config string.
        setEngineInitConfigToJni(engineConfig, engineConfig_enableCustomVideoRender,
                engineConfig_zegoCustomVideoRenderSeries,
                engineConfig_isEngineRender, engineConfig_zegoCustomVideoRenderType, engineConfig_enableCustomVideoCaptureMain, engineConfig_zegoCustomVideoCaptureMainType,
                engineConfig_enableCustomVideoCaptureAux, engineConfig_zegoCustomVideoCaptureAuxType, engineConfig.logConfig.logPath, engineConfig.logConfig.logSize, advanceConfig);
        // scenario must be non-null, because value() is called on it here.
        int errorCode = engineInitJni(appID, appSign, isTestEnvironment, scenario.value(), application);

        // Logged before the failure check, so a failed init is reported through printDebugInfo
        // before the exception is thrown.
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.COMMON,
                "createEngine",
                errorCode);
        
        // On failure no Java state has been set yet. engine stays null, so a later createEngine
        // call starts over.
        if (errorCode != 0) {
            
            switch (language) {
                case CHINESE:
                    throw new RuntimeException("创建引擎失败, errorCode = " + errorCode);
                case ENGLISH:
                default:
                    throw new RuntimeException("Create engine failed, errorCode = " + errorCode);
            }
        }
        
        // The UI handler, context, test flag and engine are set together under the class lock that
        // the callbacks also take when they check mUIHandler.
        synchronized (ZegoExpressEngineJni.class){

            // Callbacks post onto this handler, so event handlers and result callbacks run on the
            // main thread.
            mUIHandler = new Handler(Looper.getMainLooper());
            context = application;
            mIsTestEnv = isTestEnvironment;
            engine = new ZegoExpressEngine();

            if (handler != null) {
                
                // A null handler skips registration here.
                engine.setEventHandler(handler);
            }
        }
        
        return engine;
    }
    
    /**
     * 获取引擎
     */
    public static ZegoExpressEngine getEngine() {
        
        // Returns null before createEngine and after destroyEngine.
        return engine;
    }
    
    /**
     * 销毁引擎
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback zegoDestroyCompletionHandler) {

        // The completion callback is stored before anything else, because onAvEngineStateUpdate
        // reads it without needing mUIHandler. release() then runs before the native uninit, so
        // native callbacks that arrive during teardown find mUIHandler null and drop their events.
        synchronized (ZegoExpressEngineJni.class){
            iZegoDestroyCompletionCallback = zegoDestroyCompletionHandler;
            release();
            // The returned int is not read; completion is reported asynchronously.
            engineUninitAsyncJni();
        }


    }
    
    /**
     * 设置回调事件
     * @param handler 回调事件
     */
    public static int setEventHandler(IZegoEventHandler handler) {

        // Returns 0 when the handler was stored, otherwise the not-created code 1000001.
        int errorCode = 0;

        synchronized (ZegoExpressEngineJni.class) {
            // Without an engine the handler is not stored, so setting a handler requires
            // createEngine to have succeeded.
            if (engine == null) {

                errorCode = ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED;
            } else {
                eventHandler = handler;
            }
        }
        
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.COMMON, "setEventHandler",
                errorCode);
        // Logged to native after printDebugInfo, under the ENGINE module rather than COMMON.
        logInfo(ZegoLogUtil.getFileName(), ZegoLogUtil.getMethodName(), ZegoLogUtil.getLineNumber(),
                ZegoDebugLevel.INFO,
                ZegoDebugLayer.DEBUG_LAYER_JNI,
                ZegoInnerModule.ENGINE,
                "setEventHandler");
        
        return errorCode;
    }
    
    /**
     * 释放静态资源
     */
    private static void release() {
        // destroyEngine calls this with the class lock held. It clears every pending
        // sequence-number map, so result callbacks for requests still in flight find no entry and
        // invoke nothing.
        eventHandler = null;
        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }
        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }

        if (sIMSendBroadcastMessageHandler != null) {
            sIMSendBroadcastMessageHandler.clear();
        }

        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }
        if (sIMSendBarrageMessageHandler != null) {
            sIMSendBarrageMessageHandler.clear();
        }
        // Clearing the render handler here stops frame delivery, because the render callbacks
        // check it on every frame.
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        ZegoExpressEngine.setEngineConfig(null);
        context = null;
        // A null engine lets the next createEngine build a fresh instance instead of returning the
        // old one.
        engine = null;
        mIsTestEnv = true;
        // Nulling mUIHandler turns every later posted callback into a no-op until createEngine
        // runs again.
        mUIHandler = null;
        language = ZegoLanguage.ENGLISH;
        // Flags and language go back to the same values as their field initializers, so a
        // recreated engine starts from the defaults.
        isNoErrorCallback = false;
        isCustomVideoCapturing = false;

        // Media players are torn down together with the engine.
        ZegoMediaPlayerJni.destroyAllMediaPlayer();

        // mUIHandler is already null at this point, so this call returns without posting. The
        // capture handler itself was cleared directly a few lines above.
        ZegoExpressEngineJni.setCustomVideoCaptureHandler(null);
        ZegoExpressEngineJni.setCustomVideoRenderHandler(null);
    }
    
    /**
     * 获取引擎版本号
     */
    public static String getVersion() {

        // Needs only the native library loaded, not a created engine, and is not logged.
        return getVersionJni();
    }
    
    /**
     * 设置调试详细信息
     * @param enable 是否启用详细调试信息
     * @param language 切换结果提示的语言
     */
    public static void setDebugVerbose(boolean enable, ZegoLanguage language) {

        // Stored before the native call, so later exceptions and debug-error toasts use the new
        // language.
        ZegoExpressEngineJni.language = language;
        setDebugVerboseJni(enable, language.value());
        ZegoExpressEngineJni.printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "setDebugVerbose", ZEGO_ERRCODE_SUCCESS);
    }

    public static void uploadLog() {

        // Always logged as success, because the native call returns no code.
        uploadLogJni();
        ZegoExpressEngineJni.printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    // ---
    
    // --- 登录/登出 --- //
    
    /**
     * 登录房间
     * @param roomID 房间ID
     * @param user 用户
     */
    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        
        // These defaults feed only the log line. config and user go to native unchanged, even when
        // null.
        int maxMemberCount = 0;
        int userStateNotify = 0;

        if (config != null) {
            maxMemberCount = config.maxMemberCount;
            userStateNotify = config.isUserStatusNotify ? 1 : 0;
        }
        
        String userID = "";
        String userName = "";

        if (user != null) {
            userID = user.userID;
            userName = user.userName;
        }
        
        // A null room ID becomes "", and that empty ID is what loginRoomJni receives.
        if (roomID == null) {
            
            roomID = "";
        }

        // logInfo skips the whole line if any argument is null, so a user with a null userID or
        // userName leaves this login unlogged.
        logInfo(ZegoLogUtil.getFileName(), ZegoLogUtil.getMethodName(), ZegoLogUtil.getLineNumber(),
                ZegoDebugLevel.INFO,
                ZegoDebugLayer.DEBUG_LAYER_JNI,
                ZegoInnerModule.ROOM,
                "%s, %s, %s, %d, %d",
                roomID,
                userID,
                userName,
                maxMemberCount,
                userStateNotify);
        
        // Returns the native error code, which is also logged and returned to the caller.
        int errorCode = loginRoomJni(user, roomID, config);

        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM,
                "loginRoom",
                errorCode);
        
        return errorCode;
    }
    
    /**
     * Token overload. It does no null handling and no logInfo; the arguments go to native as
     * given.
     */
    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token) {
        int errorCode = loginRoomJni(user, roomID, config, token);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM,
                "loginRoom",
                errorCode);

        return errorCode;
    }
    /**
     * 登出房间
     * @param roomID 房间ID
     */
    public static void logoutRoom(String roomID) {
        
        // The code is only logged; logoutRoom returns nothing to the caller.
        int errorCode = logoutRoomJni(roomID);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM,
                "logoutRoom",
                errorCode);
    }
    
    // --- 设备相关接口开始

    // --- 设备管理相关接口 --- //
    public static void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        int errorCode;
        // A null orientation falls back to ORIENTATION_0. channel must be non-null in both
        // branches.
        if (orientation == null) {
            errorCode = setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        } else {
            errorCode = setAppOrientationJni(orientation.value(), channel.value());
        }

        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setAppOrientation",
                errorCode);
    }

    public static void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel){
        int errorCode;
        // A null canvas previews with no view, ASPECT_FILL and background 0. A canvas without a
        // view mode keeps its view and color but also uses ASPECT_FILL.
        if (canvas == null) {
            errorCode = startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else {
            if (canvas.viewMode == null) {
                errorCode = startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());
            } else {
                errorCode = startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());
            }
        }
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "startPreview",
                errorCode);
    }

    public static void stopPreview(ZegoPublishChannel channel){
        int errorCode = stopPreviewJni(channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "stopPreview",
                errorCode);
    }

    public static void setVideoConfig(ZegoVideoConfig videoConfig, ZegoPublishChannel channel){
        // The config object goes to native as given, including null.
        int errorCode = setVideoConfigJni(videoConfig, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setVideoConfig",
                errorCode);
    }

    /**
     * Unlike stopPublishing, this returns the native error code to the caller.
     */
    public static int startPublishing(String streamID, ZegoPublishChannel channel){
        int errorCode = startPublishingJni(streamID, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "startPublish",
                errorCode);
        return errorCode;
    }

    /**
     * 停止推流
     */
    public static void stopPublishing(ZegoPublishChannel channel) {

        int errorCode = stopPublishingJni(channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "stopPublishJni",
                errorCode);
    }

    public static void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel){
        int errorCode = mutePublishStreamAudioJni(mute, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "mutePublishStreamAudio",
                errorCode);
    }

    public static void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel){
        int errorCode = mutePublishStreamVideoJni(mute, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "mutePublishStreamVideo",
                errorCode);
    }

    /**
     * The native call returns a sequence number, and the callback is stored under it for
     * onPublisherUpdateStreamExtraInfoResult. Nothing is logged, because there is no error code to
     * report here.
     */
    public static void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback handler, ZegoPublishChannel channel){
        int seq = setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(seq, handler);
        }
    }

    /**
     * volume is forwarded without a range check.
     */
    public static void setCaptureVolume(int volume){
        int errorCode = setCaptureVolumeJni(volume);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setCaptureVolume",
                errorCode);
    }
    
    /**
     * 启用硬件编码
     * @param enable 是否启用硬件编码
     */
    public static void enableHardwareEncoder(boolean enable) {
        
        int errorCode = enableHardwareEncoderJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableHardwareEncoder",
                errorCode);
    }

    public static void enableDTX(boolean enable) {

        int errorCode = enableDTXJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableDTX",
                errorCode);
    }

    public static void enableVAD(boolean enable) {

        int errorCode = enableVADJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableVAD",
                errorCode);
    }
    
    /**
     * A null config sends -1 for bitrate, channel and codec. A non-null config needs non-null
     * channel and codecID enums.
     */
    public static void setAudioConfig(ZegoAudioConfig config){

        int errorCode = 0;
        if (config != null) {
            errorCode = setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value());
        } else {
            errorCode = setAudioConfigJni(-1, -1, -1);
        }

        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setAudioConfig",
                errorCode);
    }

    public static void enableTrafficControl(boolean enable, int controlTypeBitMask){
        int errorCode = enableTrafficControlJni(enable, controlTypeBitMask);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableTrafficControl",
                errorCode);
    }

    public static void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig zegoCDNConfig, ZegoPublishChannel channel){
        enablePublishDirectToCDNJni(enable, zegoCDNConfig, channel.value());
    }

    /**
     * Add and remove both register in the one CDN URL map. The seq returned by native decides
     * which callback onPublisherUpdateCDNURLResult runs.
     */
    public static void addPublishCDNURL(String streamID, String targetURL, IZegoPublisherUpdateCDNURLCallback handler){
        int seq = addPublishCDNURLJni(streamID, targetURL);
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateCDNURLHandler.put(seq, handler);
        }
    }

    /**
     * Same pattern as addPublishCDNURL. A remove whose seq matches an earlier add still waiting
     * would replace that add's callback in the map.
     */
    public static void removePublishCDNURL(String streamID, String targetURL, IZegoPublisherUpdateCDNURLCallback handler){
        int seq = removePublishCDNURLJni(streamID, targetURL);
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateCDNURLHandler.put(seq, handler);
        }
    }

    /**
     * mode must be non-null.
     */
    public static void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode){
        int errorCode = setCapturePipelineScaleModeJni(mode.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setCapturePipelineScaleMode",
                errorCode);
    }

    /**
     * The watermark goes to native as given; isPreviewVisible controls it in preview.
     */
    public static void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel){
        int errorCode = setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setPublishWatermark",
                errorCode);
    }

    /**
     * Logged under the PLAYER module, because decoding applies to played streams.
     */
    public static void enableHardwareDecoder(boolean enable) {

        int errorCode = enableHardwareDecoderJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "enableHardwareDecoder",
                errorCode);
    }


    /**
     * Logged as success unconditionally, because startMixerJni returns a sequence number, not an
     * error code. The outcome arrives later in onMixerStartResult.
     */
    public static void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback handler){
        int seq = startMixerJni(task);
        synchronized (ZegoExpressEngineJni.class){
            sMixerStartResultHandler.put(seq, handler);
        }
        ZegoExpressEngineJni.printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER,
                "startMixerTask",
                ZEGO_ERRCODE_SUCCESS);

    }

    /**
     * Same as startMixerTask, with the result arriving in onMixerStopResult.
     */
    public static void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback handler){
        int seq = stopMixerJni(task);
        synchronized (ZegoExpressEngineJni.class){
            sMixerStopResultHandler.put(seq, handler);
        }
        ZegoExpressEngineJni.printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER,
                "stopMixerTask",
                ZEGO_ERRCODE_SUCCESS);

    }

    /**
     * Device calls like this one are logged under the PUBLISHER module.
     */
    public static void muteMicrophone(boolean mute) {

        int errorCode = muteMicrophoneJni(mute);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "muteMicrophone",
                errorCode);
    }

    public static void muteAudioOutput(boolean enable) {

        int errorCode = muteAudioOutputJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "muteAudioOutput",
                errorCode);
    }

    public static void enableCamera(boolean enable, ZegoPublishChannel channel) {

        int errorCode = enableCameraJni(enable, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableCamera",
                errorCode);
    }

    public static void useFrontCamera(boolean enable, ZegoPublishChannel channel) {

        int errorCode = useFrontCameraJni(enable, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "useFrontCamera",
                errorCode);
    }

    /**
     * Level updates then arrive through onCapturedSoundLevelUpdate and onPlayerSoundLevelUpdate.
     */
    public static void startSoundLevelMonitor() {

        int errorCode = startSoundLevelMonitorJni();
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "startSoundLevelMonitor",
                errorCode);
    }

    public static void stopSoundLevelMonitor() {

        int errorCode = stopSoundLevelMonitorJni();
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "stopSoundLevelMonitor",
                errorCode);
    }

    /**
     * The public name says audio spectrum, but it calls the frequency-spectrum native method and
     * logs under that name. Updates arrive through the two frequency-spectrum callbacks further
     * down.
     */
    public static void startAudioSpectrumMonitor() {

        int errorCode = startFrequencySpectrumMonitorJni();
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "startFrequencySpectrumMonitor",
                errorCode);
    }

    public static void stopAudioSpectrumMonitor() {

        int errorCode = stopFrequencySpectrumMonitorJni();
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "stopFrequencySpectrumMonitor",
                errorCode);
    }

    /**
     * Calls enableCaptureDeviceJni and logs under that name.
     */
    public static void enableAudioCaptureDevice(boolean enable) {
        int errorCode = enableCaptureDeviceJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableCaptureDevice",
                errorCode);
    }
    
    public static void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel) {
        int errorCode;
        // A null mirror mode falls back to ONLY_PREVIEW_MIRROR.
        if (mirrorMode == null) {
            errorCode = ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), channel.value());
        } else {
            errorCode = ZegoVideoMirrorModeJni(mirrorMode.value(), channel.value());
        }
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setVideoMirrorMode",
                errorCode);
    }
    
    public static void enableAEC(boolean enable) {

        int errorCode = enableAECJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableAEC",
                errorCode);
    }

    /**
     * mode must be non-null.
     */
    public static void setAECMode(ZegoAECMode mode) {

        int errorCode = setAECModeJni(mode.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setAECMode",
                errorCode);
    }
    
    public static void enableCheckPoc(boolean enable) {
        
        int errorCode = enableCheckPocJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableCheckPoc",
                errorCode);
    }
    
    public static void enableAGC(boolean enable) {
        
        int errorCode = enableAGCJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableAGC",
                errorCode);
    }
    
    public static void enableANS(boolean enable) {
        
        int errorCode = enableANSJni(enable);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableANS",
                errorCode);
    }
    
    /**
     * feature must be non-null; only its value() is sent.
     */
    public static void enableBeautify(ZegoBeautifyFeature feature, ZegoPublishChannel channel) {
        
        int errorCode = enableBeautifyJni(feature.value(), channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "enableBeautify",
                errorCode);
    }
    
    public static void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel){
        
        int errorCode = setBeautifyOptionJni(option, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
                "setBeautifyOption",
                errorCode);
    }
    
    /**
     * The byte array goes to native as given, with no length check on the Java side.
     */
    public static void sendSEI(byte[] data, ZegoPublishChannel channel) {
        
        int errorCode = sendSEIJni(data, channel.value());
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER,
             "sendSEI",
                errorCode);
    }

    // --- 设备相关接口 部分结束 --- //
    // ---
    
    // --- 拉流相关接口 --- //

    /**
     * 开始拉流
     * @param streamID 流ID
     * @param canvas 要显示的画布
     * @param config 拉流配置
     */
    public static int startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {

        int errorCode;
        // A null canvas plays with no view, ASPECT_FIT and background 0. A canvas without a view
        // mode also uses ASPECT_FIT, unlike preview, which uses ASPECT_FILL. A null config means no
        // CDN config and the AUTO video layer.
        if(canvas == null){
            // When config is given, config.videoLayer must be non-null, because value() is called
            // on it.
            errorCode = startPlayingStreamJni(streamID, null, ZegoViewMode.ASPECT_FIT.value(), 0, config != null ? config.CDNConfig:null, config != null?config.videoLayer.value():ZegoPlayerVideoLayer.AUTO.value());
        }else{
            errorCode = startPlayingStreamJni(streamID, canvas.view, canvas.viewMode == null? ZegoViewMode.ASPECT_FIT.value():canvas.viewMode.value(), canvas.backgroundColor, config!=null?config.CDNConfig:null, config != null?config.videoLayer.value():ZegoPlayerVideoLayer.AUTO.value());
        }
        
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "startPlayingStream",
                errorCode);

        // Returned to the caller as well as logged.
        return errorCode;
    }

    /**
     * 停止拉流
     * @param streamID 流ID
     */
    public static void stopPlayingStream(String streamID) {
        
        int errorCode = stopPlayingStreamJni(streamID);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "stopPlayingStream",
                errorCode);
    }

    /**
     * 设置播放音量
     * @param streamID 流ID
     * @param volume 音量
     */
    public static void setPlayVolume(String streamID, int volume) {
        
        // volume is forwarded without a range check.
        int errorCode = setPlayVolumeJni(streamID, volume);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "setPlayVolume",
                errorCode);
    }

    public static void mutePlayStreamAudio(String streamID, boolean mute) {
        
        int errorCode = mutePlayStreamAudioJni(streamID, mute);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "mutePlayStreamAudio",
                errorCode);
    }

    public static void mutePlayStreamVideo(String streamID, boolean mute) {
        
        int errorCode = mutePlayStreamVideoJni(streamID, mute);
        ZegoExpressEngineJni.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER,
                "mutePlayStreamVideo",
                errorCode);
    }
    
    /**
     * mode must be non-null.
     */
    public static void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        
        setMinVideoBitrateForTrafficControlJni(bitrate, mode.value());
    }

    // --- 拉流相关接口 部分结束 --- //
    // ---
    
    // --- 自定义视频渲染相关接口 --- //
    
    /**
     * 设置IZegoCustomVideoRenderHandler
     * @param handler IZegoCustomVideoRenderHandler对象
     */
    public static void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        // Plain assignment, without the lock or the main thread. The render callbacks read this
        // field once per frame on native threads.
        mCustomVideoRenderHandler = handler;
    }
    
    // --- 自定义视频渲染相关接口 结束 --- //
    // ---
    
    // --- 自定义视频采集相关接口 --- //

    public static void setCustomVideoCaptureHandler(final IZegoCustomVideoCaptureHandler handler) {
        // Before createEngine or after destroy this returns silently, so a handler set at those
        // times is not kept.
        if (mUIHandler == null) {
            return;
        }
        // The assignment is posted to the main thread so it is queued in order with the onStart
        // and onStop runnables, which read the handler there.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mCustomVideoCaptureHandler = handler;
            }
        });
    }

    /**
     * Native reports that capture is starting. channel is an ordinal into
     * ZegoPublishChannel.values(), so an out-of-range value throws on the main thread.
     */
    static void onCustomVideoCaptureWillStart(final int channel) {
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {
                        if (mCustomVideoCaptureHandler != null) {
                            mCustomVideoCaptureHandler.onStart(ZegoPublishChannel.values()[channel]);
                            // Capturing is marked only when a handler received onStart, so the
                            // stop path calls onStop only after a matching onStart.
                            isCustomVideoCapturing = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Native reports that capture is stopping; like the start path, the handler call is queued on
     * the main thread.
     */
    public static void onCustomVideoCaptureWillStop(final int channel) {
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {
                        // Requiring isCustomVideoCapturing drops a stop with no prior delivered
                        // start, and clearing it prevents a second onStop.
                        if (mCustomVideoCaptureHandler != null && isCustomVideoCapturing) {
                            mCustomVideoCaptureHandler.onStop(ZegoPublishChannel.values()[channel]);
                            isCustomVideoCapturing = false;
                        }
                    }
                }
            });
        }
    }
    
    // --- 自定义视频采集相关接口 结束 --- //
    // ---

    public static void sendBroadcastMessage(String message, String roomID, IZegoIMSendBroadcastMessageCallback callback) {
        // The native call returns a sequence number for onIMSendBroadcastMessageResult, so the log
        // below always reports success.
        int seq = sendBroadcastMessageJni(message, roomID);
        synchronized (ZegoExpressEngineJni.class) {
            sIMSendBroadcastMessageHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendBroadcastMessage", ZEGO_ERRCODE_SUCCESS);
    }

    public static void sendBarrageMessage(String message, String roomID, IZegoIMSendBarrageMessageCallback handler) {
        // Stored like the other IM callbacks, but with no log line.
        int seq = sendBarrageMessageJni(message, roomID);
        synchronized (ZegoExpressEngineJni.class) {
            sIMSendBarrageMessageHandler.put(seq, handler);
        }
    }

    public static ZegoMediaPlayer createMediaplayer(){
        return ZegoMediaPlayerJni.createMediaPlayer();
    }

    public static void sendCustomCommand(String command, ArrayList<ZegoUser> toUserList, String roomID, IZegoIMSendCustomCommandCallback callback) {
        // toUserList must be non-null; an empty list gives an empty array.
        int size = toUserList.size();
        ZegoUser[] userList = toUserList.toArray(new ZegoUser[size]);

        int seq = sendCustomerMessageJni(command, userList, roomID);
        synchronized (ZegoExpressEngineJni.class) {
            sIMSendCustomCommandHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendCustomCommand", ZEGO_ERRCODE_SUCCESS);
    }

    public static void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond, ZegoPublishChannel channel){
        // params and params.format must be non-null; the strides array and dimensions are unpacked
        // into native arguments.
        int errorCode = sendCustomVideoCaptureRawDataJni(data, dataLength, params.format.value(), params.strides, params.width, params.height, referenceTimeMillisecond, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO,
                "sendCustomVideoCaptureRawData",
                errorCode);
    }

    public static void setCustomVideoCaptureFillMode(int value) {
        int errorCode = setCustomVideoCaptureFillModeJni(value);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO,
                "setCustomVideoCaptureFillMode",
                errorCode);
    }

    /**
     * referenceTimeMillisecond is a double here, while the raw-data path uses a long.
     */
    public static void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        int errorCode = sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO,
                "sendCustomVideoCaptureTextureData",
                errorCode);
    }

    public static SurfaceTexture getCustomVideoCaptureSurfaceTexture(){
        // This call has no error code, so -1 is logged when native returns no surface texture.
        // Being non-zero, that -1 can also reach onDebugError.
        SurfaceTexture surfaceTexture = getCustomVideoCaptureSurfaceTextureJni();
        printDebugInfo(surfaceTexture != null ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO,
                "getCustomVideoCaptureSurfaceTexture",
                surfaceTexture != null ? ZEGO_ERRCODE_SUCCESS : -1);

        return surfaceTexture;
    }

    // --- 设备相关Jni接口 --- //

    public static void setBuiltInSpeakerOn(boolean enable){
        // Logged under the DEVICE module.
        int errorCode = setBuiltInSpeakerOnJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE,
                "setBuiltInSpeakerOn",
                errorCode);
    }

    private native static int setBuiltInSpeakerOnJni(boolean enable);

    /**
     * 打印调试等级信息
     * @param level 调试等级
     * @param module 模块
     * @param funcName 方法名
     * @param errorCode 错误码
     */
    public native static String printDebugInfoJni(int level, int module, String funcName, int errorCode, Object... params);
    
    /**
     * 写日志
     * @param fileName 文件名
     * @param funcName 方法名
     * @param level 调试等级
     * @param layer 层级，C++/Java
     * @param module 模块
     */
    public native static void logInfoJni(String fileName, String funcName, int line, int level, int layer, int module, String format, Object... params);
    
    /**
     * 设置测试用例
     * @param testCase 测试用例
     * @param module 模块
     * @param param 参数
     * @param enable 打开/关闭
     */
    public native static int setTestCase(int testCase, int module, String param, boolean enable);
    
    /**
     * 触发Java层回调
     */
    public native static int triggerCallback();
    
    // --- 结束 --- //
    
    // --- 导出的Java方法 --- //

    public static void logInfo(
            String fileName, String funcName, int line,
            ZegoDebugLevel level,
            ZegoDebugLayer layer,
            int module,
            String format,
            Object... args) {

            // Any null argument aborts the log silently. Otherwise the format and args go to
            // native unchanged.
            for (int i=0; i < args.length; i++) {
                if (args[i] == null) {
                    return;
                }
            }

            // Enums are reduced to their int values; the caller's file, method and line come from
            // ZegoLogUtil.
            logInfoJni(fileName, funcName, line, level.value(), layer.value(), module, format, args);
    }

    /**
     * 打印调试等级信息(Public)
     * @param level 调试等级
     * @param module 模块
     * @param funcName 方法名
     * @param errorCode 错误码
     */
    public static void printDebugInfo(ZegoDebugLevel level, int module, String funcName, int errorCode, Object... args) {
        
        // 1.获取调试信息
        String param = printDebugInfoJni(level.value(), module, funcName, errorCode, args);
        // printDebugInfoJni returns the message text. An empty result skips the log, the toast and
        // the debug-error path.
        if (!param.equals("")){
            // The tag is the same at every level and module; only funcName varies.
            Log.i("[ZEGO][ERROR][COMMON]" + funcName, param);

            // 2.Toast提示
            showToastMsg(param, errorCode);

            // Success codes reach onDebugError only when isNoErrorCallback is on.
            if (errorCode != ZEGO_ERRCODE_SUCCESS || isNoErrorCallback) {

                // Before createEngine or after destroy the debug-error path is skipped, although
                // the log and toast above have already happened.
                if (mUIHandler == null) {
                    return;
                }

                //3.错误回调
                onDebugError(errorCode, funcName, param);
            }
            
        }
    }
    
    // --- 内部回调 --- //

    /**
     * 房间流更新回调
     *
     * 参考API示例：
     * <pre><code>
     * public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
     *     if (updateType == ZegoUpdateType.ADD) {
     *         for (ZegoStream stream : streamList) {
     *             ZegoCanvas playCanvas = new ZegoCanvas(playView);
     *             zegoEngine.startPlayingStream(stream.streamID, playCanvas, null);
     *         }
     *     } else {
     *         for (ZegoStream stream : streamList) {
     *             zegoEngine.stopPlayingStream(stream.streamID);
     *         }
     *     }
     * }
     * </code></pre>
     *
     * @param roomID 房间ID
     * @param updateType 流更新类型
     * @param streamList 流信息列表
     */
    public static void onRoomStreamUpdate(final String roomID, final int updateType, final ZegoStream[] streamList) {

        // Logged before conversion. streamList must be non-null, because the loop reads its
        // length.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ROOM,
                "onRoomStreamUpdate",
                ZEGO_ERRCODE_SUCCESS);

        final ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();

        // 1.格式转换
        for (int i=0; i < streamList.length; i++) {
            // The array is copied into a fresh list captured by the Runnable, because the handler
            // API takes an ArrayList.
            streamArrayList.add(streamList[i]);
        }

        // 2.回调
        synchronized (ZegoExpressEngineJni.class) {
            // The check and the post happen under the class lock, so release() cannot null the
            // handler between them.
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The unlocked check skips locking when no handler is set. The second check
                    // under the lock is needed because release() may null eventHandler in between.
                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // updateType is an ordinal into ZegoUpdateType.values(); an
                                // out-of-range value throws on the main thread.
                                eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[updateType], streamArrayList);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the stream update, this callback is not logged first; extendedData is parsed on the
     * main thread when delivered.
     */
    public static void onRoomStateUpdate(final String roomID, final int state, final int errorCode, final String extendedData) {

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // state is an ordinal into ZegoRoomState; the extended data
                                // becomes a JSONObject that is never null.
                                eventHandler.onRoomStateUpdate(roomID,
                                        ZegoRoomState.values()[state],
                                        errorCode,
                                        getJsonObject(extendedData));
                            }

                        }
                    }

                }
            });
        }
    }


    public static void onStreamExtraInfoUpdate(final ZegoStream[] streamList, final int streamInfoCount, final String roomID) {

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ROOM,
                "onStreamExtraInfoUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {
                    }

                }
            });
        }
    }

    /**
     * 房间用户更新回调
     *
     * 参考API示例：
     * <pre><code>
     * public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
     *     if (updateType == ZegoUpdateType.ADD) {
     *         // 用户添加
     *         for (ZegoUser user : userList) {
     *             // ...
     *         }
     *     } else {
     *         // 用户删除
     *         for (ZegoUser user : userList) {
     *             // ...
     *         }
     *     }
     * }
     *</code></pre>
     *
     * @param roomID 房间ID
     * @param updateType 用户更新类型
     * @param userList 用户列表
     */
    public static void onRoomUserUpdate(final String roomID, final int updateType, final ZegoUser[] userList) {

        // Same pattern as onRoomStreamUpdate: log, copy the non-null array into a list, then post.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ROOM,
                "onRoomUserUpdate",
                ZEGO_ERRCODE_SUCCESS);

        final ArrayList<ZegoUser> userArrayList = new ArrayList<ZegoUser>();

        // 1.格式转换
        for (int i=0; i < userList.length; i++) {
            userArrayList.add(userList[i]);
        }

        // 2.回调
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // updateType again indexes ZegoUpdateType.values() by ordinal.
                                eventHandler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[updateType], userArrayList);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 推流状态回调
     *
     * @param streamID 流ID
     * @param state 推流状态
     * @param errorCode 错误码，0为成功，其它值为失败
     * @param extendedData 扩展信息
     */
    public static void onPublisherStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData) {

        // The log always reports success; the real result is the errorCode passed on to the
        // handler.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER,
                "onPublisherStateUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // state indexes ZegoPublisherState.values(); extendedData is
                                // parsed when the Runnable runs.
                                eventHandler.onPublisherStateUpdate(
                                        streamID,
                                        ZegoPublisherState.values()[state],
                                        errorCode,
                                        getJsonObject(extendedData));
                            }

                        }
                    }

                }
            });
        }
    }

    /**
     * Parses the native extended-data string. A string that is not a JSON object prints the stack
     * trace and yields an empty JSONObject instead.
     */
    private static JSONObject getJsonObject(String extendedData) {

        try {
            return new JSONObject(extendedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONObject();
    }

    /**
     * streamID is not used; the callback is found by seq alone.
     */
    public static void onPublisherUpdateCDNURLResult(final String streamID, final int errorCode, final int seq){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoPublisherUpdateCDNURLCallback handler = sPublisherUpdateCDNURLHandler.get(seq);

                        if (handler != null) {
                            handler.onPublisherUpdateCDNURLResult(errorCode);
                            // The entry is removed only after a stored non-null callback has run;
                            // the lookup and removal happen inside one locked block.
                            sPublisherUpdateCDNURLHandler.remove(seq);
                        }
                    }

                }
            });
        }
    }

    /**
     * dataLength is not forwarded; the handler gets the whole byte array.
     */
    public static void onPlayerRecvSEI(final String streamID, final byte[] data, final int dataLength){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerRecvSEI(streamID, data);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Same lookup-run-remove flow as the CDN URL result, keyed by the seq from setStreamExtraInfo.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(final int errorCode, final int seq){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoPublisherSetStreamExtraInfoCallback handler = sPublisherUpdateStreamExtraInfoHandler.get(seq);

                        if (handler != null) {
                            handler.onPublisherSetStreamExtraInfoResult(errorCode);
                            // Removal happens only inside the null check, as in the CDN URL
                            // result.
                            sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                        }
                    }

                }
            });
        }
    }

    /**
     * Quality updates are delivered without a log line; the quality object goes to the handler as
     * received.
     */
    public static void onPublisherQualityUpdate(final String streamID, final ZegoPublishStreamQuality quality){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPublisherQualityUpdate(streamID, quality);
                            }
                        }
                    }

                }
            });
        }
    }

    public static void onPublisherMediaEvent(final int media_event, final int reason, final String streamID){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER,
                "onPublisherMediaEvent",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {

                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Logged under the name of the handler method it calls, onPublisherCapturedAudioFirstFrame.
     */
    public static void onPublisherRecvAudioFirstFrame(){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER,
                "onPublisherCapturedAudioFirstFrame",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPublisherCapturedAudioFirstFrame();
                            }
                        }
                    }

                }
            });
        }
    }

    public static void onPublisherRecvVideoFirstFrame(final int zegoPublishChannel){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER,
                "onPublisherCapturedVideoFirstFrame",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // The channel int indexes ZegoPublishChannel.values() by ordinal.
                                eventHandler.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.values()[zegoPublishChannel]);
                            }
                        }
                    }

                }
            });
        }
    }


    public static void onPublisherVideoSizeChanged(final int width, final int height, final int channel){

        // The channel is passed as an extra argument to printDebugInfoJni.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER,
                "onPublisherVideoSizeChanged",
                ZEGO_ERRCODE_SUCCESS, channel);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // width and height go through unchanged; only the channel is
                                // converted to an enum.
                                eventHandler.onPublisherVideoSizeChanged(width, height, ZegoPublishChannel.values()[channel]);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * No log line; infoList must be non-null, because the loop reads its length.
     */
    public static void onPublisherRelayCDNStateUpdate(final String streamID, final ZegoStreamRelayCDNInfo[] infoList){

        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i=0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }


        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPublisherRelayCDNStateUpdate(streamID, infoArrayList);
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Like the publisher state, the log reports success, and the handler receives the real
     * errorCode.
     */
    public static void onPlayerStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerStateUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // state indexes ZegoPlayerState.values(); extendedData is parsed
                                // on the main thread.
                                eventHandler.onPlayerStateUpdate(
                                        streamID,
                                        ZegoPlayerState.values()[state],
                                        errorCode,
                                        getJsonObject(extendedData));
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Delivered without a log line, like the publisher quality update.
     */
    public static void onPlayerQualityUpdate(final String streamID, final ZegoPlayStreamQuality quality){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerQualityUpdate(streamID, quality);
                            }
                        }
                    }

                }
            });
        }
    }

    public static void onPlayerMediaEvent(final String streamID, final int mediaEvent){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerMediaEvent",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // mediaEvent indexes ZegoPlayerMediaEvent.values() by ordinal.
                                eventHandler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEvent]);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * First-frame events for played streams are logged under PLAYER and carry only the stream ID.
     */
    public static void onPlayerRecvAudioFirstFrame(final String streamID){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerRecvAudioFirstFrame",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerRecvAudioFirstFrame(streamID);
                            }
                        }
                    }

                }
            });
        }
    }

    public static void onPlayerRecvVideoFirstFrame(final String streamID){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerRecvVideoFirstFrame",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerRecvVideoFirstFrame(streamID);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Render first frame follows the same log-then-post flow as the receive first-frame callbacks
     * above.
     */
    public static void onPlayerRenderVideoFirstFrame(final String streamID){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerRenderVideoFirstFrame",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerRenderVideoFirstFrame(streamID);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Size changes are forwarded with the stream ID and the raw width and height.
     */
    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER,
                "onPlayerVideoSizeChanged",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onPlayerVideoSizeChanged(streamID, width, height);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * streamList must be non-null; it is copied into a list before posting.
     */
    public static void onRoomStreamExtraInfoUpdate(final String roomID, final ZegoStream[] streamList){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ROOM,
                "onRoomStreamExtraInfoUpdate",
                ZEGO_ERRCODE_SUCCESS);

        final ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i=0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * messageList must be non-null; it is copied into a list for the handler.
     */
    public static void onIMRecvBroadcastMessage(final String roomID, final ZegoBroadcastMessageInfo[] messageList){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM,
                "onIMRecvBroadcastMessage",
                ZEGO_ERRCODE_SUCCESS);

        final ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<>();
        for (int i=0; i< messageList.length; i++){
            messageArrayList.add(messageList[i]);
        }

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * fromUser and command go to the handler as received.
     */
    public static void onIMRecvCustomCommand(final String roomID, final ZegoUser fromUser, final String command){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM,
                "onIMRecvCustomCommand",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onIMRecvCustomCommand(roomID, fromUser, command);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Unlike the CDN and extra-info results, this removes the entry even when no callback was
     * stored for seq.
     */
    public static void onIMSendBroadcastMessageResult(final String roomID, final int errorCode, final int seq, final long messageID) {
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {
                        IZegoIMSendBroadcastMessageCallback callback = sIMSendBroadcastMessageHandler.get(seq);
                        if (callback != null) {
                            // messageID is a long here, while the barrage result passes a String.
                            callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                        }
                        sIMSendBroadcastMessageHandler.remove(seq);

                    }
                }
            });
        }
    }

    /**
     * Arrays.asList wraps the array, and addAll copies its elements into the new list, so
     * messageList must be non-null.
     */
    public static void onIMRecvBarrageMessage(final String roomID, final ZegoBarrageMessageInfo[] messageList){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM,
                "onIMRecvBarrageMessage",
                ZEGO_ERRCODE_SUCCESS);

        final ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<>();
        messageArrayList.addAll(Arrays.asList(messageList));

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onIMRecvBarrageMessage(roomID, messageArrayList);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Here seq is the first argument, unlike the broadcast result, where it comes after errorCode.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID){

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoIMSendBarrageMessageCallback callback = sIMSendBarrageMessageHandler.get(seq);
                        if (callback != null) {
                            callback.onIMSendBarrageMessageResult(errorCode, messageID);
                        }
                        // Removed even when no callback was found, as for the broadcast and custom
                        // command results.
                        sIMSendBarrageMessageHandler.remove(seq);
                    }
                }
            });
        }
    }

    /**
     * roomID is not used; the callback is found by seq alone.
     */
    public static void onIMSendCustomCommandResult(final String roomID, final int errorCode, final int seq){

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoIMSendCustomCommandCallback callback = sIMSendCustomCommandHandler.get(seq);
                        if (callback != null) {
                            callback.onIMSendCustomCommandResult(errorCode);
                        }
                        sIMSendCustomCommandHandler.remove(seq);
                    }
                }
            });
        }
    }

    public static void onRemoteCameraStateUpdate(final String streamID, final int state){

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // state indexes ZegoRemoteDeviceState.values(); remote camera and
                                // microphone updates share that enum.
                                eventHandler.onRemoteCameraStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                            }
                        }
                    }

                }
            });
        }
    }

    public static void onRemoteMICStateUpdate(final String streamID, final int state){

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                // The handler method is onRemoteMicStateUpdate, with different
                                // capitalization from this native entry point.
                                eventHandler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * Runs on the calling native thread, without posting and without checking mUIHandler. By the
     * time teardown completes, release() has already nulled mUIHandler.
     */
    public static void onAvEngineStateUpdate(final int zegoEngineState){

        synchronized (ZegoExpressEngineJni.class) {

            // Only the uninitialized state runs the completion callback; every other engine state
            // is ignored.
            if (zegoEngineState == ZegoEngineState.ZEGO_ENGINE_STATE_UNINITIALIZED.value() && iZegoDestroyCompletionCallback != null) {
                iZegoDestroyCompletionCallback.onDestroyCompletion();
            }

        }
    }

    public static void onDeviceError(final int errorCode, final String deviceName){

        // The log reports success; the device error code goes only to the handler.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE,
                "onDeviceError",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onDeviceError(errorCode, deviceName);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Player sound levels are delivered to the handler as onRemoteSoundLevelUpdate; the map goes
     * through as received.
     */
    public static void onPlayerSoundLevelUpdate(final HashMap<String, Double> soundLevelHashMap){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE,
                "onPlayerSoundLevelUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * The captured level is a plain double forwarded to the handler.
     */
    public static void onCapturedSoundLevelUpdate(final double soundLevel){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE,
                "onCapturedSoundLevelUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onCapturedSoundLevelUpdate(soundLevel);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * The float array goes to onCapturedAudioSpectrumUpdate as received.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE,
                "onCapturedFrequencySpectrumUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Per-stream spectra are delivered as onRemoteAudioSpectrumUpdate.
     */
    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrums){

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE,
                "onPlayerFrequencySpectrumUpdate",
                ZEGO_ERRCODE_SUCCESS);

        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onRemoteAudioSpectrumUpdate(frequencySpectrums);
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * The lookup, run and removal happen in one locked block on the main thread. extendedData is
     * parsed only when a callback exists.
     */
    public static void onMixerStartResult(final int seq, final int errorCode, final String extendedData){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoMixerStartCallback callback = sMixerStartResultHandler.get(seq);
                        if (callback != null) {
                            callback.onMixerStartResult(errorCode, getJsonObject(extendedData));
                        }
                        // Removed whether or not a callback was stored for seq.
                        sMixerStartResultHandler.remove(seq);
                    }
                }
            });
        }
    }

    /**
     * Same flow as the start result, without extended data.
     */
    public static void onMixerStopResult(final int seq, final int errorCode){
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {

                        IZegoMixerStopCallback callback = sMixerStopResultHandler.get(seq);
                        if (callback != null) {
                            callback.onMixerStopResult(errorCode);
                        }
                        sMixerStopResultHandler.remove(seq);
                    }
                }
            });
        }
    }
    
    /**
     * infoList must be non-null; it is copied into a list and delivered with the task ID.
     */
    public static void onMixerRelayCDNStateUpdate(final ZegoStreamRelayCDNInfo[] infoList, final String taskID) {

        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i=0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }
        
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        synchronized (ZegoExpressEngineJni.class) {
                            if (eventHandler != null) {
                                eventHandler.onMixerRelayCDNStateUpdate(infoArrayList, taskID);
                            }
                        }
                    }

                }
            });
        }
    }
    
    // --- 自定义视频采集Jni接口 --- //

    private static native int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel);
    /**
     * Receives the fill mode int from setCustomVideoCaptureFillMode unchanged.
     */
    private static native int setCustomVideoCaptureFillModeJni(int value);
    private static native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel);
    /**
     * May return null; the Java wrapper logs that as -1.
     */
    private static native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni();

    // --- 自定义视频渲染相关回调 --- //

    /**
     * 视频捕获数据时回调
     * @param rotatedImage 视频数据
     * @param dataLen 数据长度
     */
    public static void onCustomVideoRenderCapturedFrameData(ByteBuffer[] rotatedImage, int[] dataLen, int[] strides, int width, int height, int videoPixelFormat, int videoFlipMode, int channel) {

        // Called from native on its own thread, with no lock and no post to the main thread; the
        // handler receives frames on that thread. Frames are dropped while no render handler is
        // set. The handler is read once, so a release on another thread cannot null it mid-frame.
        IZegoCustomVideoRenderHandler renderHandler = mCustomVideoRenderHandler;
        if (renderHandler != null) {
            // 1.参数注入
            ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();

            // Copies each incoming stride into the param's own strides array, which must be at
            // least as long as the native array or this throws.
            for (int i=0; i<strides.length; i++) {
                zegoVideoFrameParam.strides[i] = strides[i];
            }

            // The pixel format, flip mode and channel are ordinals into their enums' values(); an
            // out-of-range value throws on the native callback thread.
            zegoVideoFrameParam.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            zegoVideoFrameParam.width = width;
            zegoVideoFrameParam.height = height;

            // 2.数据回调
            renderHandler.onCapturedVideoFrameRawData(rotatedImage, dataLen, zegoVideoFrameParam, ZegoVideoFlipMode.values()[videoFlipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * 视频渲染数据时回调
     * @param rotatedImage 视频数据
     * @param dataLen 数据长度
     * @param streamID 流ID
     */
    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] rotatedImage, int[] dataLen, int[] strides, int width, int height, int videoPixelFormat, String streamID) {

        // Remote frames use the same read-once pattern as captured frames, but carry the stream ID
        // instead of a flip mode and channel.
        IZegoCustomVideoRenderHandler renderHandler = mCustomVideoRenderHandler;
        if (renderHandler != null) {
            // 1.参数注入
            ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();
            for (int i=0; i<strides.length; i++) {
                zegoVideoFrameParam.strides[i] = strides[i];
            }
            // videoPixelFormat indexes ZegoVideoFrameFormat.values() by ordinal.
            zegoVideoFrameParam.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            zegoVideoFrameParam.width = width;
            zegoVideoFrameParam.height = height;

            // 2.数据回调
            renderHandler.onRemoteVideoFrameRawData(rotatedImage, dataLen, zegoVideoFrameParam, streamID);
        }
    }

    /**
     * 弹出Toast提示框
     * @param msg 信息
     * @param errorCode 错误码
     */
    public static void showToastMsg(String msg, int errorCode) {
        // Success messages are toasted only in a test environment; failures are toasted whenever a
        // context exists.
        if (errorCode == 0 && !mIsTestEnv) {
            return;
        }
        
        if (context != null) {
            
            try {
                // Toast.makeText needs a Looper thread, and printDebugInfo can run on native
                // callback threads. Any exception is swallowed so that showing a toast never
                // breaks the calling wrapper or callback.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posted to the main thread, so the toast and the onDebugError handler call run there, after
     * the wrapper that reported the code has returned.
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        synchronized (ZegoExpressEngineJni.class) {
            if (mUIHandler == null) {
                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ZegoExpressEngineJni.class) {
                        // isNoErrorCallback is read again when the Runnable runs, so a change
                        // after posting decides whether a success is shown.
                        if (errorCode == 0) {
                            if (!isNoErrorCallback) {
                                return;
                            } else {
                                // The success message is built in Chinese whatever the language
                                // setting.
                                String msg = "调用"+ funcName + "接口成功";
                                showToastMsg(msg, errorCode);
                            }
                        } else {
                            // Builds a failure message in the current language with the function
                            // name, error code and info text, separated by CR/LF pairs.
                            String msg = "";

                            switch (language) {
                                case CHINESE: {
                                    msg += " 温馨提醒：调用"+ funcName + "接口失败。"+ "\n\r";
                                    msg += "错误码:"+ errorCode + "\n\r";
                                    msg += "错误信息："+ info + "\n\r";
                                    msg += "\n\r";
                                    msg += "可以在调试信息控制台中查看更多信息。";
                                } break;
                                case ENGLISH:
                                default: {
                                    msg += " Kind reminder：Failed to call function: "+ funcName + "\n\r";
                                    msg += "Error Code:"+ errorCode + "\n\r";
                                    msg += "Error Info："+ info + "\n\r";
                                    msg += "\n\r";
                                    msg += "You can see in the debug console for more details.";
                                } break;
                            }

                            showToastMsg(msg, errorCode);
                        }

                        // The event handler also receives successes when isNoErrorCallback is on;
                        // with no handler only the toast is shown.
                        if (eventHandler == null) {
                            return;
                        }
                        eventHandler.onDebugError(errorCode, funcName, info);
                    }
                }
            });
        }
    }

    /**
     * Takes effect for the next printDebugInfo call; release() turns it off again.
     */
    public static void enableNoErrorCallback(boolean enable){
        isNoErrorCallback = enable;
    }

    // --- 结束 --- //

    private native static int sendBarrageMessageJni(String message, String roomID);
}
