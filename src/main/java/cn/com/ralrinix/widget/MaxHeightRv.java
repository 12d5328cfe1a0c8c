/*
 * A RecyclerView that caps its measured height at a maxHeight value read from its XML attributes.
 * It can shrink to its content but never grows past the cap.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.ralrinix.R;

/**
 * 最大高度的recyclerView
 **/
public class MaxHeightRv extends RecyclerView {

    private int maxHeight;

    public MaxHeightRv(Context context) {
        // The one-argument constructor reads no attributes, so maxHeight stays 0 and no cap
        // applies.
        super(context);
    }

    public MaxHeightRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRv);
        // maxHeight is still 0 here, so a missing attribute leaves the cap off. The MATCH_PARENT
        // and WRAP_CONTENT values are negative and also leave it off.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRv_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0){
            // The parent's height spec is replaced rather than combined, so the cap applies even
            // when the parent asks for an exact height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
