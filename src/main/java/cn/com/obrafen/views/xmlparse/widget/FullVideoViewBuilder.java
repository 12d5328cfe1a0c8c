/*
 * Builds a FullVideoView from the current XML start tag and sizes and places it for the given
 * parent. Shared attributes go through applyAttribute. A scaleType value is only stored as the
 * view's untyped tag, not applied to the view here. Layout params are chosen by the parent check
 * and filled once all attributes are read.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.widget.FullVideoView;

import org.xmlpull.v1.XmlPullParser;

public class FullVideoViewBuilder extends BaseWidgetBuilder {

	public FullVideoViewBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
		FullVideoView widget = new FullVideoView(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		boolean isLine = parseHelper.isLinearParent(linearParams, relativeParams, view);
		int count = xml.getAttributeCount();
		// A -1 count means there is no start tag, so the view is returned without params.
		if (count == -1) {
			return widget;
		}
		for (int i = 0; i < count; i++) {
			String name = xml.getAttributeName(i);
			String value = xml.getAttributeValue(i);
			applyAttribute(name, value, widget);
			if (!isLine) {
				parseHelper.parseRelativeRule(name, value, relativeParams);
				parseHelper.parseRelativeAnchor(name, value, relativeParams);
			}
			// For example, scaleType="fitXY" leaves getTag() returning "fitXY". setTag(Object)
			// replaces any earlier untyped tag.
			if (name.equalsIgnoreCase("scaleType")) {
				widget.setTag(value);
			}
		}
		widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
		// A linear parent gets weight and layout gravity only when their attributes moved them
		// away from -1.
		if (isLine) {
			linearParams.width = size[0];
			linearParams.height = size[1];
			if (layoutWeight != -1) {
				linearParams.weight = layoutWeight;
			}
			if (layoutGravity != -1) {
				linearParams.gravity = layoutGravity;
			}
			linearParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(linearParams);
		} else {
			relativeParams.width = size[0];
			relativeParams.height = size[1];
			relativeParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(relativeParams);
		}
		return widget;
	}

}
