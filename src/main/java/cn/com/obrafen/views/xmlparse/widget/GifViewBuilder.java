/*
 * Turns the current XML start tag into a GifView with layout params suited to its parent. Each
 * attribute passes through the shared applyAttribute, then through relative rule and anchor
 * parsing when the parent is not linear. scaleType is copied word for word into the view's plain
 * tag. Padding, size, margins, and the linear-only weight and layout gravity are applied after the
 * loop.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.widget.GifView;

import org.xmlpull.v1.XmlPullParser;

public class GifViewBuilder extends BaseWidgetBuilder {

	public GifViewBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
		GifView widget = new GifView(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The result fixes which of the two param objects is filled and attached below.
		boolean isLine = parseHelper.isLinearParent(linearParams, relativeParams, view);
		int count = xml.getAttributeCount();
		// The parser reports -1 off a start tag, and the GifView is then returned bare.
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
			// Matching ignores case, so scaleType and SCALETYPE both end up in the tag.
			if (name.equalsIgnoreCase("scaleType")) {
				widget.setTag(value);
			}
		}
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
			linearParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(linearParams);
		} else {
			// Width and height come from size, which stays {0, 0} unless parseSize wrote to it.
			relativeParams.width = size[0];
			relativeParams.height = size[1];
			relativeParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(relativeParams);
		}
		return widget;
	}

}
