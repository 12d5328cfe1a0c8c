/*
 * Builds an android Button from the attributes of the parser's current start tag and gives it
 * layout params suited to the parent view. The parent check first chooses between LinearLayout and
 * RelativeLayout params. Each attribute then flows through applyButtonAttribute into the shared
 * fields, and relative rules are read only for a non-linear parent. Gravity, padding, size, weight
 * and margins are written onto the view last.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.xmlparse.AttributeHelper;

import org.xmlpull.v1.XmlPullParser;

/**
 * Button widget解析类
 */
public class ButtonBuilder extends BaseWidgetBuilder {

	public ButtonBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
		Button widget = new Button(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// isLinearParent receives both param objects and the parent. A true result selects the
		// LinearLayout params for the rest of the method.
		boolean isLine = parseHelper
				.isLinearParent(linearParams, relativeParams, view);
		int count = xml.getAttributeCount();
		// XmlPullParser returns -1 when the current event is not a start tag. The bare Button then
		// comes back with no layout params.
		if (count == -1) {
			return widget;
		}
		for (int i = 0; i < count; i++) {
			String name = xml.getAttributeName(i);
			String value = xml.getAttributeValue(i);
			applyButtonAttribute(name, value, widget);
			if (!isLine) {
				parseHelper
						.parseRelativeRule(name, value, relativeParams);
				parseHelper
						.parseRelativeAnchor(name, value, relativeParams);
			}
		}
		// gravity stays -1 unless a gravity attribute was parsed, and then it positions the
		// Button's content within its bounds.
		if (gravity != -1) {
			widget.setGravity(gravity);
		}
		widget.setPadding(padding[0], padding[1], padding[2], padding[3]);
		// Weight and layout gravity are copied only for a linear parent. Relative params take just
		// size and margins on top of the parsed rules.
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

	/**
	 * 属性用于Widget的时候需要用的属性 通过重载这个方法，可以实现某一个属性能应用于widget。
	 */
	protected void applyButtonAttribute(String name, String value,
			Button widget) {
		super.applyAttribute(name, value, widget);
	}
}
