package im.zego.zegoexpress.entity;

/**
 * Log configuration.
 */
public class ZegoLogConfig {

    /**
     * Log folder; an empty path means the application's default log folder.
     */
    public String logPath = "";

    /**
     * Maximum size of the log files, in bytes.
     */
    public long logSize = 5 * 1024 * 1024;
}
