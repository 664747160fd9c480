/*
 * An abstract base in which every method has an empty body, so a subclass overrides only the
 * notifications it needs and inherits a no-op for the rest. The methods receive room, publisher,
 * player, mixer, sound-level, spectrum, device and message data as plain arguments, lists, maps or
 * a JSONObject. The class has no fields, so it shares no state between calls and needs no
 * particular order of calls.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Zego Express SDK event notification class.
 */
abstract public class IZegoEventHandler {
    /**
     * Ignored unless overridden; the error arrives as an int code plus the funcName and info
     * strings.
     */
    public void onDebugError(int errorCode, String funcName, String info) {

    }

    /**
     * The new state comes with an int error code and a JSONObject of extra data, and the default
     * drops both.
     */
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode,
            JSONObject extendedData) {
    }

    /**
     * A single call carries a whole list together with one ZegoUpdateType that applies to every
     * entry in it.
     */
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType,
            ArrayList<ZegoUser> userList) {
    }

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType,
            ArrayList<ZegoStream> streamList) {
    }

    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
    }

    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode,
            JSONObject extendedData) {
    }

    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
    }

    public void onPublisherCapturedAudioFirstFrame() {

    }

    /**
     * Unlike the audio first-frame callback above, this one receives a ZegoPublishChannel, so
     * overrides can tell channels apart.
     */
    public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {

    }

    public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {

    }

    public void onPublisherRelayCDNStateUpdate(String streamID,
            ArrayList<ZegoStreamRelayCDNInfo> streamInfoList) {
    }

    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode,
            JSONObject extendedData) {
    }

    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
    }

    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
    }

    public void onPlayerRecvAudioFirstFrame(String streamID) {
    }

    public void onPlayerRecvVideoFirstFrame(String streamID) {
    }

    public void onPlayerRenderVideoFirstFrame(String streamID) {
    }

    /**
     * The player-side size change is identified by stream ID and carries no channel, unlike the
     * publisher version.
     */
    public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
    }

    public void onPlayerRecvSEI(String streamID, byte[] data) {
    }

    public void onMixerRelayCDNStateUpdate(ArrayList<ZegoStreamRelayCDNInfo> infoList,
            String taskID) {

    }

    /**
     * Mixer levels are keyed by Integer, while remote levels below are keyed by String; both map
     * to a Double.
     */
    public void onMixerSoundLevelUpdate(HashMap<Integer, Double> soundLevels) {

    }

    public void onCapturedSoundLevelUpdate(double soundLevel) {

    }

    public void onRemoteSoundLevelUpdate(HashMap<String, Double> soundLevels) {

    }

    public void onCapturedAudioSpectrumUpdate(float[] audioSpectrum) {

    }

    /**
     * Captured spectrum arrives as one float array, while the remote form maps each String key to
     * its own array.
     */
    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> audioSpectrums) {

    }

    public void onDeviceError(int errorCode, String deviceName) {

    }

    public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {

    }

    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {

    }

    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {

    }

    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {

    }

    /**
     * The sender is a single ZegoUser and the command a single String, not a list as in the
     * broadcast and barrage callbacks.
     */
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {

    }
}
