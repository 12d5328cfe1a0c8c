/*
 * Builds a RelativeLayout from the current XML start tag. It takes a root path when no parent view
 * is given and a parented path otherwise. The root path reads attributes through the shared
 * parsing and attaches RelativeLayout.LayoutParams built from size and margins. The parented path
 * lets the parent check choose LinearLayout or RelativeLayout params and parses relative rules and
 * anchors for a non-linear parent. It applies weight and layout gravity to linear params only.
 * Both paths set gravity and padding on the layout itself.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.xmlparse.AttributeHelper;

import org.xmlpull.v1.XmlPullParser;

/**
 * 相对布局layout的解析类
 */
public class RelativeLayoutBuilder extends BaseWidgetBuilder {

	/**
	 * Set only on the parented path, and the root path does not consult it. Its value stays on the
	 * instance between builds.
	 */
	private boolean isLine = true;

	public RelativeLayoutBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
        RelativeLayout widget = new RelativeLayout(context);
        LayoutParams layoutlineParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutrelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams relativeParams;
		// A null parent means the layout is the root, so its own params are always RelativeLayout
		// ones.
		if (view == null) {
			int count = xml.getAttributeCount();

			// -1 signals the parser is not on a start tag, and the layout is returned as created.
			if (count == -1) {
				return widget;
			}
			for (int i = 0; i < count; i++) {
				String name = xml.getAttributeName(i);
				String value = xml.getAttributeValue(i);
				applyRelativeAttribute(name, value, widget);
			}
			// Gravity positions this layout's children, so both paths apply it regardless of the
			// parent type.
			if (gravity != -1) {
				widget.setGravity(gravity);
			}
			// Created after the loop so that size holds the parsed width and height. Weight and
			// layout gravity are not used on this path.
			relativeParams = new RelativeLayout.LayoutParams(size[0], size[1]);
			relativeParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
			widget.setLayoutParams(relativeParams);
		} else {
			// The parent check result overwrites the field. It decides the param type and whether
			// rules and anchors are parsed in the loop.
			isLine = parseHelper.isLinearParent(layoutlineParams,
					layoutrelativeParams, view);
			int count = xml.getAttributeCount();
			if (count == -1) {
				return widget;
			}
			for (int i = 0; i < count; i++) {
				String name = xml.getAttributeName(i);
				String value = xml.getAttributeValue(i);
				applyRelativeAttribute(name, value, widget);
				if (!isLine) {
					parseHelper.parseRelativeRule(name,
							value, layoutrelativeParams);
					parseHelper.parseRelativeAnchor(name,
							value, layoutrelativeParams);
				}
			}
			if (gravity != -1) {
				widget.setGravity(gravity);
			}
			widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
			// Linear params take weight and layout gravity only when these differ from -1.
			if (isLine) {
				layoutlineParams.width = size[0];
				layoutlineParams.height = size[1];
				if (layoutWeight != -1) {
					layoutlineParams.weight = (float) layoutWeight;
				}
				if (layoutGravity != -1) {
					layoutlineParams.gravity = layoutGravity;
				}
				layoutlineParams.setMargins(margins[0], margins[1], margins[2],
						margins[3]);
				widget.setLayoutParams(layoutlineParams);
			} else {
				layoutrelativeParams.width = size[0];
				layoutrelativeParams.height = size[1];
				layoutrelativeParams.setMargins(margins[0], margins[1],
						margins[2], margins[3]);
				widget.setLayoutParams(layoutrelativeParams);
			}
		}
		return widget;

	}

	private void applyRelativeAttribute(String name, String value,
                                        RelativeLayout widget) {
		// Only the shared attribute handling applies, and no name specific to RelativeLayout is
		// read.
		super.applyAttribute(name, value, widget);
	}

}
