/*
 * A Robolectric run that resolves the manifest's launcher activity through the package manager and
 * builds it. It then builds each activity the current one starts, until none follows within the
 * wait. Finally it prints the last window's view tree and draws the window to a PNG. The
 * qualifiers fix a 360x640dp xhdpi screen, and NATIVE graphics mode makes the drawing produce real
 * pixels.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the app" under Robolectric: the Application from the manifest, then the manifest's
 * MAIN/LAUNCHER activity against the server stand-in, following the screens it goes on to (start
 * screen, start-up advert, main screen); prints the last one's view tree and, with native graphics, writes
 * target/screenshots/launch.png. Its name doesn't end in Test, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Set before any activity starts, so every request goes to this server.
        System.setProperty("api.base.url", server.url());
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The launch intent is copied and given the resolved class name, so the activity receives
        // the MAIN/LAUNCHER action and category.
        Activity activity = Robolectric.buildActivity(cls, new Intent(main).setClassName(app, name))
                .setup().get();
        // The chain stops when nothing is started within the wait, or when the started intent
        // names no component class to build.
        for (Intent next; (next = nextStarted(activity)) != null
                && next.getComponent() != null; ) {
            System.out.println("Goes on to: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");

        // The decor view was laid out by setup; at xhdpi's density of 2, the 360x640dp screen is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        // Creates target/screenshots if it is missing, since FileOutputStream cannot create parent
        // folders.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * The screen the activity starts within about 6 s (the data it waits for loads off the main thread;
     * the main looper's clock moves on with it, so timed steps such as the advert's countdown run).
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // 120 rounds of 50 ms looper time and a 50 ms sleep give up after about 6 s of real time
        // and return null.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void dump(View v, String indent) {
        // %08x pads the id to eight hex digits, so id 255 prints as 0x000000ff; views without an
        // id print none.
        String id = v.getId() == View.NO_ID ? "" : String.format(" id=0x%08x", v.getId());
        System.out.println(indent + v.getClass().getName() + id + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
