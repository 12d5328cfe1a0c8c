/*
 * Builds a JianBianIndexItem from the current XML start tag and fits it with layout params for the
 * given parent. build returns the concrete JianBianIndexItem type, so callers get the item without
 * a cast. Attribute handling is just the base class's shared parsing, plus relative rules and
 * anchors for a non-linear parent. The gathered padding, size, margins, weight and layout gravity
 * are applied after the loop.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.widget.JianBianIndexItem;
import cn.com.obrafen.views.xmlparse.AttributeHelper;

import org.xmlpull.v1.XmlPullParser;

/**
 * 渐变首页Item
 */
public class JianBianIndexItemBuilder extends BaseWidgetBuilder {

	public JianBianIndexItemBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public JianBianIndexItem build(XmlPullParser xml, View view) {
        JianBianIndexItem widget = new JianBianIndexItem(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// True selects the LinearLayout params. False means rules and anchors are collected into
		// the RelativeLayout params.
		boolean isLine = parseHelper.isLinearParent(linearParams, relativeParams, view);
		int count = xml.getAttributeCount();
		// A -1 count means the parser sits on something other than a start tag, so the item is
		// returned bare.
		if (count == -1) {
			return widget;
		}
		for (int i = 0; i < count; i++) {
			String name = xml.getAttributeName(i);
			String value = xml.getAttributeValue(i);
			// Base parsing runs for every attribute, and the relative calls below only add rules
			// for a non-linear parent.
			applyItemAttribute(name, value, widget);
			if (!isLine) {
				parseHelper
						.parseRelativeRule(name, value, relativeParams);
				parseHelper
						.parseRelativeAnchor(name, value, relativeParams);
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
			// Relative placement uses only size and margins on top of the rules parsed in the
			// loop.
			relativeParams.width = size[0];
			relativeParams.height = size[1];
			relativeParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(relativeParams);
		}
		return widget;

	}

	/**
	 * 属性用于JianBianIndexItem的时候需要用的属性
	 */
	private void applyItemAttribute(String name, String value,
                                    View widget) {
		// Only the shared handling runs here, and no attribute specific to the item is read.
		super.applyAttribute(name, value, widget);

	}

}
