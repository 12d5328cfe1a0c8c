/* Stand-in for the pre-AndroidX support library class that the JiaoZi player 6.2.12 tests for. */
package android.support.v7.view;

/** Stub for cn.jzvd:jiaozivideoplayer:6.2.12 (see AppCompatActivity). */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
