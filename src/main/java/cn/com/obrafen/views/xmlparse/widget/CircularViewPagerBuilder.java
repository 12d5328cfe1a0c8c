/*
 * Creates an IndexHeadCircularViewPager from the current XML start tag and fits it with layout
 * params for its parent. Attributes go through the base class's applyAttribute, which gathers
 * padding, size, margins, weight and layout gravity. Relative rules and anchors are parsed only
 * when the parent check returns false. Once the loop ends, the collected values go onto the pager
 * and onto whichever param object was chosen.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.index.head.IndexHeadCircularViewPager;
import cn.com.obrafen.views.xmlparse.AttributeHelper;

import org.xmlpull.v1.XmlPullParser;

public class CircularViewPagerBuilder extends BaseWidgetBuilder {

    public CircularViewPagerBuilder(Context context,
                                    AttributeHelper parseHelper) {
        super(context, parseHelper);
    }

    /**
     * view is used only to pick the param type. The pager is returned and is not added to that
     * parent here.
     */
    public View build(XmlPullParser xml, View view) {
        IndexHeadCircularViewPager widget = new IndexHeadCircularViewPager(context);
        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        boolean isLine = parseHelper.isLinearParent(linearParams, relativeParams,
                view);
        int count = xml.getAttributeCount();
        // -1 means the parser is not on a start tag, so the pager is returned without layout
        // params.
        if (count == -1) {
            return widget;
        }
        // Shared parsing and rule parsing happen in the same pass, so each attribute is checked
        // against both.
        for (int i = 0; i < count; i++) {
            String name = xml.getAttributeName(i);
            String value = xml.getAttributeValue(i);
            applyAttribute(name, value, widget);
            if (!isLine) {
                parseHelper.parseRelativeRule(name, value, relativeParams);
                parseHelper.parseRelativeAnchor(name, value, relativeParams);
            }
        }
        // Padding goes on the view itself, whatever the parent type.
        widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
        if (isLine) {
            linearParams.width = size[0];
            linearParams.height = size[1];
            if (layoutWeight != -1) {
                linearParams.weight = layoutWeight;
            }
            if (layoutGravity != -1) {
                linearParams.gravity = layoutGravity;
            }
            linearParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            widget.setLayoutParams(linearParams);
        } else {
            // For a relative parent the weight and layout gravity fields are ignored. Only size
            // and margins join the rules parsed in the loop.
            relativeParams.width = size[0];
            relativeParams.height = size[1];
            relativeParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            widget.setLayoutParams(relativeParams);
        }
        return widget;
    }
}
