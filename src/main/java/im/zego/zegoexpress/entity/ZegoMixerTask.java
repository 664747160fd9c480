package im.zego.zegoexpress.entity;

import java.util.ArrayList;

/**
 * A mixer task: streams mixed into one, sent to its output targets.
 */
public class ZegoMixerTask {

    /**
     * Task ID.
     */
    public String taskID;

    /**
     * IDs of the streams to mix.
     */
    public ArrayList<String> inputStreamIDs = new ArrayList<String>();

    /**
     * Output targets: stream IDs or CDN URLs.
     */
    public ArrayList<String> outputTargets = new ArrayList<String>();

    public ZegoMixerTask(String taskID) {
        this.taskID = taskID;
    }
}
