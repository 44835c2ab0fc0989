/*
 * Checks the library loader's ways of loading a shared library: loadSpecialLibrary with an
 * absolute path, and loadSoFile with its flag false and true. In the true case, the library is
 * pulled out of a zip standing as the app's package. Each way is tried with a real file, expecting
 * true, and with a missing one, expecting false.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LibraryLoadTest extends EngineTestBase {
    private static final String SO = "libZegoExpressEngine.so";
    private static final String PROBE = "libZegoLoadProbe.so";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Absolute path of a probe library in the JVM's library path directory; both tests read it.
     */
    private final String built = System.getProperty("java.library.path") + "/" + PROBE;

    @Test
    public void loadsFromCustomPathOrByName() {
        assertTrue(ZegoLibraryLoadUtil.loadSpecialLibrary(built, app));
        assertFalse(ZegoLibraryLoadUtil.loadSpecialLibrary("/no/such/" + PROBE, app));
        assertTrue(ZegoLibraryLoadUtil.loadSoFile(SO, app, false));
        assertFalse(ZegoLibraryLoadUtil.loadSoFile("libNoSuch.so", app, false));
    }

    @Test
    public void extractsFromPackageFile() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry is placed under lib/<first supported ABI>/, which is where the loader is
            // expected to look inside the package.
            zip.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/" + PROBE));
            Files.copy(Paths.get(built), zip);
        }
        // First the package points nowhere, so extraction must fail before the real zip is set.
        app.getApplicationInfo().sourceDir = "/no/such.apk";
        assertFalse(ZegoLibraryLoadUtil.loadSoFile(PROBE, app, true));
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertTrue(ZegoLibraryLoadUtil.loadSoFile(PROBE, app, true));
        // The extracted copy is looked for in the app's private "libs" directory, and equal length
        // is taken as a full copy.
        File extracted = new File(app.getDir("libs", Context.MODE_PRIVATE), PROBE);
        assertEquals(new File(built).length(), extracted.length());
    }
}
