/*
 * Loads a native library in one of three ways: from an absolute path, by short name through the
 * system library path, or by copying it out of the installed package into app-private storage and
 * loading that copy. Every entry point reports the outcome as a boolean and logs link, security
 * and I/O failures under the ZEGO tag instead of throwing them.
 */
package im.zego.zegoexpress.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads the native library from a given path, by name, or extracted from the application's package file.
 */
public class ZegoLibraryLoadUtil {

    public static boolean loadSpecialLibrary(String customizeSoPath, Context appContext) {
        try {
            System.load(customizeSoPath);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Log.e("ZEGO", "load native library " + customizeSoPath + " failed", e);
            return false;
        }
    }

    /**
     * soFileName is the file name, e.g. "libZegoExpressEngine.so"; with extraction it is copied from
     * lib/<abi>/ of the package file into the app's private "libs" folder and loaded from there.
     */
    public static boolean loadSoFile(String soFileName, Context appContext, boolean enableExtractLibFromAPK) {
        // Without extraction, or with no context to find the package, the code falls back to a
        // lookup by bare name, so "libZegoExpressEngine.so" is trimmed to "ZegoExpressEngine".
        if (!enableExtractLibFromAPK || appContext == null) {
            String name = soFileName;
            if (name.startsWith("lib")) {
                name = name.substring(3);
            }
            if (name.endsWith(".so")) {
                name = name.substring(0, name.length() - 3);
            }
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.e("ZEGO", "load native library " + name + " failed", e);
                return false;
            }
        }
        try (ZipFile apk = new ZipFile(appContext.getApplicationInfo().sourceDir)) {
            ZipEntry entry = null;
            // ABIs are tried in the device's preference order, and the first ABI whose lib folder
            // holds the file is used.
            for (String abi : Build.SUPPORTED_ABIS) {
                entry = apk.getEntry("lib/" + abi + "/" + soFileName);
                if (entry != null) {
                    break;
                }
            }
            if (entry == null) {
                Log.e("ZEGO", soFileName + " not found in " + apk.getName());
                return false;
            }
            // FileOutputStream truncates, so any earlier copy with the same name in the private
            // libs folder is overwritten.
            File soFile = new File(appContext.getDir("libs", Context.MODE_PRIVATE), soFileName);
            try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(soFile)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at end of stream, and the loop also stops on a zero-length read.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            // Loading happens only after the inner try-with-resources has closed both streams, so
            // the copy is fully written by then.
            System.load(soFile.getAbsolutePath());
            return true;
        } catch (IOException | UnsatisfiedLinkError | SecurityException e) {
            Log.e("ZEGO", "extract and load " + soFileName + " failed", e);
            return false;
        }
    }
}
