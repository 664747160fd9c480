package im.zego.zegoexpress.utils;

import android.app.Application;

import java.io.File;

/**
 * Where logs go, and which source line writes a log entry.
 */
public class ZegoLogUtil {

    /**
     * The application's default log folder.
     */
    public static String getLogPath(Application application) {
        return new File(application.getFilesDir(), "ZegoLogs").getAbsolutePath();
    }

    /**
     * File name of the line that calls this.
     */
    public static String getFileName() {
        return caller().getFileName();
    }

    /**
     * Method name of the line that calls this.
     */
    public static String getMethodName() {
        return caller().getMethodName();
    }

    /**
     * Line number of the line that calls this.
     */
    public static int getLineNumber() {
        return caller().getLineNumber();
    }

    // [0] is caller(), [1] the getter above, [2] the line that called the getter.
    private static StackTraceElement caller() {
        return new Throwable().getStackTrace()[2];
    }
}
