/*
 * Builds a LinearLayout from the current XML start tag, with two paths chosen by whether a parent
 * view is passed. With no parent, the layout is treated as a root. Its attributes are read, and a
 * fresh LinearLayout.LayoutParams sized from size carries weight, layout gravity and margins. With
 * a parent, the parent check picks linear or relative params, and relative rules are parsed as in
 * the other builders. Both paths also apply orientation, weightSum, gravity and padding, which
 * applyLinearExtraAttribute and the base class gather into fields.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.drararel.unit.ValueParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * 线形布局layout的解析类
 */
public class LinearLayoutBuilder extends BaseWidgetBuilder {
	/**
	 * 1 doubles as the unset marker. setWeightSum is called only for other values, so
	 * weightSum="1" is never passed to the layout.
	 */
	private int weightSum = 1;
	/**
	 * This flag only ever turns true. Once an orientation="vertical" attribute sets it, it stays
	 * true for later builds on the same instance.
	 */
	private boolean vertical = false;
	/**
	 * Written only on the parented path, and the root path never reads it.
	 */
	private boolean isLine = true;

	public LinearLayoutBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
        LinearLayout widget = new LinearLayout(context);
        LayoutParams layoutlineParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutrelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams relativeLinearParams;
		// A null parent means this layout is the root, so there is no parent whose param type
		// could be checked.
		if (view == null) {
			int count = xml.getAttributeCount();
			if (count == -1) {
				return widget;
			}
			for (int i = 0; i < count; i++) {
				String name = xml.getAttributeName(i);
				String value = xml.getAttributeValue(i);
				applyLinearAttribute(name, value, widget);
			}
			// Built after the loop so that size already holds the parsed width and height. For
			// example, size {300, 200} gives LayoutParams(300, 200).
			relativeLinearParams = new LayoutParams(
					size[0], size[1]);

			// The int weight is widened to float, so layout_weight="2" becomes 2.0f.
			if (layoutWeight != -1) {
				relativeLinearParams.weight = (float) layoutWeight;
			}
			if (weightSum != 1) {
				widget.setWeightSum((float) weightSum);
			}
			if (gravity != -1) {
				widget.setGravity(gravity);
			}
			if (layoutGravity != -1) {
				relativeLinearParams.gravity = layoutGravity;
			}
			// Orientation is always set, and it is horizontal unless vertical was seen.
			widget.setOrientation(vertical ? LinearLayout.VERTICAL
					: LinearLayout.HORIZONTAL);
			relativeLinearParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
			widget.setLayoutParams(relativeLinearParams);
		} else {
			// The parent check decides both the param type and whether relative rules are parsed
			// in the loop below.
			isLine = parseHelper.isLinearParent(layoutlineParams,
					layoutrelativeParams, view);
			int count = xml.getAttributeCount();
			// -1 from the parser means no start tag, and the layout is returned without params.
			if (count == -1) {
				return widget;
			}
			for (int i = 0; i < count; i++) {
				String name = xml.getAttributeName(i);
				String value = xml.getAttributeValue(i);
				applyLinearAttribute(name, value, widget);
				if (!isLine) {
					parseHelper.parseRelativeRule(name,
							value, layoutrelativeParams);
					parseHelper.parseRelativeAnchor(name,
							value, layoutrelativeParams);
				}
			}
			if (weightSum != 1) {
				widget.setWeightSum((float) weightSum);
			}
			if (gravity != -1) {
				widget.setGravity(gravity);
			}
			widget.setOrientation(vertical ? LinearLayout.VERTICAL
					: LinearLayout.HORIZONTAL);
			widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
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
				// Relative params ignore weight and layout gravity. Only size and margins are
				// added to the parsed rules.
				layoutrelativeParams.width = size[0];
				layoutrelativeParams.height = size[1];
				layoutrelativeParams.setMargins(margins[0], margins[1],
						margins[2], margins[3]);
				widget.setLayoutParams(layoutrelativeParams);
			}
		}

		return widget;
	}

	private void applyLinearAttribute(String name, String value,
                                      LinearLayout widget) {
		super.applyAttribute(name, value, widget);
		applyLinearExtraAttribute(name, value);

	}

	/**
	 * LinearLayout特有的属性：orientation和weightSum
	 */
	private void applyLinearExtraAttribute(String name, String value) {
		if (name.equalsIgnoreCase("orientation")) {
			// Any other value, including horizontal, leaves the flag as it was.
			if (value.equalsIgnoreCase("vertical")) {
				vertical = true;
			}
		} else if (name.equalsIgnoreCase("weightSum")) {
			// For example, weightSum="3" gives 3, and build then calls setWeightSum(3f). 1 is the
			// fallback handed to parseIntOrDefault.
			weightSum = ValueParser.parseIntOrDefault(value, 1);
		}

	}

}
