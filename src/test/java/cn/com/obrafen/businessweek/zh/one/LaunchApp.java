package cn.com.obrafen.businessweek.zh.one;

import org.junit.ClassRule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Launch with native graphics and a screenshot; skipped where the native runtime is missing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppLauncher {
    @ClassRule public static final TestRule NATIVE = NativeRuntime.assumeAvailable();
}
