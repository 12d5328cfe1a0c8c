package cn.com.obrafen.businessweek.zh.one;

import org.junit.Assume;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Robolectric's native runtime (needed by GraphicsMode.NATIVE and by the default SQLiteMode.NATIVE)
 * is a per-platform library found on the class path. For SDK 35+ it is
 * native/<os>/<arch>/libandroid_runtime.so inside android-all (15-robolectric-14663667-2 has
 * linux/x86_64 and linux/aarch64); older SDKs use librobolectric-nativeruntime from
 * nativeruntime-dist-compat (1.0.19 has no linux/aarch64). Used as a @ClassRule, evaluated outside
 * the sandbox, to skip a NATIVE-graphics class on a platform that has neither.
 */
public final class NativeRuntime {
    private NativeRuntime() {}

    static String platformDir() {
        String os = System.getProperty("os.name", "").toLowerCase();
        String arch = System.getProperty("os.arch", "").toLowerCase();
        if (arch.equals("amd64")) arch = "x86_64";
        String dir = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "unknown";
        return "native/" + dir + "/" + arch + "/";
    }

    public static boolean available() {
        ClassLoader cl = NativeRuntime.class.getClassLoader();
        return cl.getResource(platformDir() + System.mapLibraryName("android_runtime")) != null
                || cl.getResource(platformDir() + System.mapLibraryName("robolectric-nativeruntime")) != null;
    }

    public static TestRule assumeAvailable() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Assume.assumeTrue("no Robolectric native runtime on the class path under " + platformDir(),
                        available());
                base.evaluate();
            }
        };
    }
}
