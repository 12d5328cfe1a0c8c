/*
 * A TextView that always truncates at the end; how many lines it may use is left to its layout
 * attributes.
 */
package cn.com.obrafen.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A title TextView that ends with "…" when its text passes its lines. */
public class EllipsizeTextView extends TextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it overrides any ellipsize given in XML.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
