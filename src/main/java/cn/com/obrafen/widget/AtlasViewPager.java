/*
 * A ViewPager for an atlas page that passes page selections and scroll-state changes to a
 * PagerSupport.PagerListener and can be told to stop intercepting touches. totalNum is only stored
 * by setValue and read back by getTotalNum; the pager itself never uses it.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图集页
 */
public class AtlasViewPager extends ViewPager {
    private int totalNum = 0; // 总页数
    private PagerSupport.PagerListener listener;
    private boolean intercept = false;

    public AtlasViewPager(Context context) {
        this(context, null);
    }

    public int getTotalNum() {
        return totalNum;
    }

    public AtlasViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While intercept is true the pager never intercepts, so children receive every touch.
        if (intercept) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 设置为true时，pager不拦截touch事件
     * 
     * @param intercept
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setListener(PagerSupport.PagerListener listener) {
        this.listener = listener;
        // The listener must be non-null here, and it is told of page 0 at once, whatever page is
        // showing.
        listener.onPageSelected(0);
    }

    public void setValue(int num) {
        this.totalNum = num;
    }
}
