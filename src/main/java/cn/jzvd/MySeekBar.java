/*
 * A SeekBar subclass that only forwards the three standard constructors and adds no behaviour of
 * its own.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The seek bar of the player's bottom bar and of the listening screen. */
public class MySeekBar extends SeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
