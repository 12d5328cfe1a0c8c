/* Stand-in for the pre-AndroidX support library class that the JiaoZi player 6.2.12 tests for. */
package android.support.v7.app;

/**
 * Stub. cn.jzvd:jiaozivideoplayer:6.2.12 is pre-AndroidX: JZUtils tests `instanceof
 * android.support.v7.app.AppCompatActivity` (orientation, fullscreen, action bar), which throws
 * NoClassDefFoundError when the class is absent. No activity of the app extends this stub, so the
 * check is simply false and JZUtils falls back to the plain Activity.
 */
public class AppCompatActivity extends android.app.Activity {
    /**
     * Always null; the library returns the theme's action bar.
     */
    public ActionBar getSupportActionBar() { return null; }
}
