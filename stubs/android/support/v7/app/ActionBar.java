/* Stand-in for the pre-AndroidX support library class that the JiaoZi player 6.2.12 tests for. */
package android.support.v7.app;

/** Stub for cn.jzvd:jiaozivideoplayer:6.2.12 (see AppCompatActivity). */
public abstract class ActionBar {
    public abstract void show();
    public abstract void hide();
    public void setShowHideAnimationEnabled(boolean enabled) {}
}
