package im.zego.zegoexpress.utils;

import android.content.Context;

import java.io.File;

/**
 * Loads the native engine library from a place other than the default library path.
 */
public class ZegoLibraryLoadUtil {

    /**
     * Loads the library at this path. A library that cannot be loaded throws UnsatisfiedLinkError.
     *
     * @return true when loaded
     */
    public static boolean loadSpecialLibrary(String path, Context context) {
        System.load(new File(path).getAbsolutePath());
        return true;
    }

    /**
     * Loads this file from the application's native library folder. A library that cannot be
     * loaded throws UnsatisfiedLinkError.
     *
     * @return true when loaded
     */
    public static boolean loadSoFile(String fileName, Context context) {
        return loadSpecialLibrary(context.getApplicationInfo().nativeLibraryDir + File.separator + fileName, context);
    }
}
