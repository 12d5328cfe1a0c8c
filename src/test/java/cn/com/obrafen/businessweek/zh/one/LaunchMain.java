package cn.com.obrafen.businessweek.zh.one;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * A plain main(): picks LaunchApp (native graphics) or LaunchAppLegacy and runs it through JUnit's
 * own JUnitCore -- Robolectric needs its runner to build the sandbox. Started by
 * `mvn -q test-compile exec:exec@launch`.
 */
public final class LaunchMain {
    public static void main(String[] args) {
        Class<?> launcher = NativeRuntime.available() ? LaunchApp.class : LaunchAppLegacy.class;
        Result result = new JUnitCore().run(launcher);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
