/*
 * Arranges child views left to right in rows and wraps to a new row when the next child, counted
 * with its left and right margins, would pass the width inside the padding. onMeasure measures
 * every child and adds up row widths and heights to size the container. onLayout repeats the same
 * wrap test, saves the rows and their heights, and then places each child. Both passes depend on
 * children carrying MarginLayoutParams, which the two generateLayoutParams overrides supply.
 */
package cn.com.obrafen.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoTextGroupView extends ViewGroup {
    /**
     * Children grouped by row. This list and rowHeights are parallel (entry i of one matches entry
     * i of the other), and both are rebuilt from scratch on every layout pass.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public AutoTextGroupView(Context context) {
        this(context, null);
    }

    public AutoTextGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children's layout params are cast to MarginLayoutParams in both passes, so XML children
        // get margin-aware params here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        // Wrapping is tested against the view's laid-out width, using the same rule as onMeasure,
        // so the rows match the height that pass computed.
        int width = getWidth();
        List<View> row = new ArrayList<>();
        int childCount = getChildCount();
        int childLeft;// 子控件左边起始位置(Left属性)
        int childTop;// 子控件顶边起始位置(Top属性)
        // 记录这一行的行宽（微观）
        int microscopicRowWidth = 0;
        // Height of the tallest child in the current row, margins included; it becomes that row's
        // height.
        int macroscopicRowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView
                    .getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // 目前行宽 
            int rowWidth = microscopicRowWidth + childWidth
                    + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            // 是否为新一行
            if (rowWidth > width - getPaddingLeft() - getPaddingRight()) {
                // The current row is closed before the child is placed. If a child is wider than
                // the space on its own, an empty row of height 0 is closed first and the child
                // then sits alone on the next row.
                rowHeights.add(macroscopicRowHeight);
                rows.add(row);
                macroscopicRowHeight = childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin;

                row = new ArrayList<>();
                microscopicRowWidth = 0;
            }
            microscopicRowWidth += childWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin;

            macroscopicRowHeight = Math.max(macroscopicRowHeight, childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin);
            row.add(childView);
        }

        // The loop never closes the last row, so it is added here; with no children this adds one
        // empty row of height 0.
        rowHeights.add(macroscopicRowHeight);
        rows.add(row);
        // 开始layout
        childLeft = getPaddingLeft();
        childTop = getPaddingTop();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            row = rows.get(i);
            macroscopicRowHeight = rowHeights.get(i);
            for (int j = 0; j < row.size(); j++) {
                View childView = row.get(j);
                // A GONE child gets no layout call and does not move childLeft forward.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView
                        .getLayoutParams();
                // Example: with left padding 10 and leftMargin 4, the first child in a row starts
                // at x 14; the next starts after that child's width and both its margins.
                int cl = childLeft + childLayoutParams.leftMargin;
                int ct = childTop + childLayoutParams.topMargin;
                int cr = cl + childView.getMeasuredWidth();
                int cb = ct + childView.getMeasuredHeight();
                childView.layout(cl, ct, cr, cb);
                childLeft += childView.getMeasuredWidth()
                        + childLayoutParams.leftMargin
                        + childLayoutParams.rightMargin;
            }

            // 子控件左边起始位置(Left属性)
            childLeft = getPaddingLeft();
            // 子控件顶边起始位置(Top属性)
            childTop += macroscopicRowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 通过循环，计算整个宏观高度
        int macroscopicHeight = 0;
        // 通过循环，计算整个宏观宽度
        int macroscopicWidth = 0;
        // 找到所有子控件，并为其进行measure（计算本身width及height）
        int childCount = getChildCount();
        // 记录这一行的微观宽度
        int microscopicRowWidth = 0;
        // 记录这一行的行高
        int macroscopicRowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 先通过内置函数，计算好childView
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // 获取childView的参数
            LayoutParams childLayoutParams = childView.getLayoutParams();
            // 通过Margin设置属性，获取长宽
            MarginLayoutParams childMarginLayoutParams = (MarginLayoutParams) childLayoutParams;
            // Margins are folded into the size here, so the wrap test and the row totals below
            // work on the space each child really takes up.
            final int childWidth = childView.getMeasuredWidth()
                    + childMarginLayoutParams.leftMargin
                    + childMarginLayoutParams.rightMargin;
            final int childHeight = childView.getMeasuredHeight()
                    + childMarginLayoutParams.topMargin
                    + childMarginLayoutParams.bottomMargin;

            int rowWidth = microscopicRowWidth + childWidth;
            // Example: width 300 with padding 10 on each side leaves 280. Three children of 100
            // each (margins included) make 200 and then 300, so the third wraps.
            if (rowWidth > parentWidth - getPaddingLeft() - getPaddingRight()) {// 换行
                // 计算得到正确的macroscopicWidth
                macroscopicWidth = Math.max(macroscopicWidth, microscopicRowWidth);
                // 修正macroscopicHeight
                macroscopicHeight += macroscopicRowHeight;
                // The wrapping child opens the new row, so its width and height become that row's
                // starting totals.
                macroscopicRowHeight = childHeight;
                microscopicRowWidth = childWidth;
            } else {
                macroscopicRowHeight = Math.max(macroscopicRowHeight, childHeight);
                microscopicRowWidth = rowWidth;
            }
            // 循环到最后一个了，计入最后一行
            if (i == childCount - 1) {
                macroscopicWidth = Math.max(microscopicRowWidth, macroscopicWidth);
                macroscopicHeight += macroscopicRowHeight;
            }
        }
        // 如果宽度模式是Exactly就是最外层父布局指定精确值，我们的容器用父布局值就好
        // 反之，我们的容器计算最大宏观宽度
        parentWidth = parentWidthMode == MeasureSpec.EXACTLY ? parentWidth
                : macroscopicWidth + getPaddingLeft() + getPaddingRight();

        // Without EXACTLY mode, the size is the widest row or the sum of row heights, plus padding
        // on each side.
        parentHeight = parentHeightMode == MeasureSpec.EXACTLY ? parentHeight
                : macroscopicHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(parentWidth, parentHeight);
    }


}
