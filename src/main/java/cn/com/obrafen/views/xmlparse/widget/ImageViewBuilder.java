/*
 * Builds an ImageView from the current XML start tag and attaches layout params for its parent.
 * Each attribute first goes through the shared base handling. It then goes through an
 * ImageView-only step covering scale type, a use marker and maximum width and height, which act on
 * the view at once. Padding, size, margins, and for a linear parent also weight and layout
 * gravity, are applied from the shared fields after the loop.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.obrafen.views.R;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.drararel.unit.UserStatus;

import org.xmlpull.v1.XmlPullParser;

/**
 * ImageView
 */
public class ImageViewBuilder extends BaseWidgetBuilder {

	public ImageViewBuilder(Context context, AttributeHelper parseHelper) {
		super(context, parseHelper);
	}

	public View build(XmlPullParser xml, View view) {
		ImageView widget = new ImageView(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		boolean isLine = parseHelper.isLinearParent(linearParams, relativeParams, view);
		int count = xml.getAttributeCount();
		// -1 means the parser is not on a start tag, so the image is returned with no layout
		// params.
		if (count == -1) {
			return widget;
		}
		for (int i = 0; i < count; i++) {
			String name = xml.getAttributeName(i);
			String value = xml.getAttributeValue(i);
			// Every attribute reaches the image-specific step, including those the base class
			// already handled.
			applyImageAttribute(name, value, widget);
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
			relativeParams.width = size[0];
			relativeParams.height = size[1];
			relativeParams.setMargins(margins[0], margins[1], margins[2],
					margins[3]);
			widget.setLayoutParams(relativeParams);
		}
		return widget;
	}

	/**
	 * widget属性
	 */
	private void applyImageAttribute(String name, String value,
			ImageView widget) {
		super.applyAttribute(name, value, widget);
		// 子类和父类中都没有处理的属性
		applyImageExtraAttribute(name, value, widget);

	}

	private void applyImageExtraAttribute(String name, String value,
			ImageView widget) {
		// scaleType is applied through UserStatus.applyScaleType and also kept as the raw string
		// under the scale_type tag key. This keeps the original text readable from the view.
		if (name.equalsIgnoreCase("scaleType")) {
			UserStatus.applyScaleType(widget, value);
			widget.setTag(cn.com.drararel.AppResources.IdRes.scale_type, value);
		} else if (name.equals("use")) {
			widget.setTag(R.Id.img_use, value);
		} else if (name.equalsIgnoreCase("maxWidth")) {
			// maxWidth and maxHeight are converted by parseDimension and set on the view directly,
			// not through the shared fields.
			widget.setMaxWidth(parseHelper.parseDimension(value));
		} else if (name.equalsIgnoreCase("maxHeight")) {
			widget.setMaxHeight(parseHelper.parseDimension(value));
		}

	}
}
