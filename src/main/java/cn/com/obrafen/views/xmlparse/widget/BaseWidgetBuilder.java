/*
 * Holds the attribute state that every builder here shares. One XML attribute at a time is offered
 * to all the AttributeHelper parse calls, and each subclass's build method reads the collected
 * fields after its loop. The fields are not reset between builds.
 */
package cn.com.obrafen.views.xmlparse.widget;

import android.content.Context;
import android.view.View;

import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.drararel.unit.ValueParser;

/**
 * widget的解析类
 */
public class BaseWidgetBuilder {
	/**
	 * -1 marks an attribute as unset, and builders copy these values only when they differ from
	 * -1.
	 */
	protected int layoutWeight = -1, gravity = -1, layoutGravity = -1;
	/**
	 * Index order follows setPadding and setMargins (left, top, right, bottom), and size is
	 * {width, height}. All of these start at zero.
	 */
	protected int[] padding = new int[4], margins = new int[4], size = new int[2];
	protected AttributeHelper parseHelper;
	protected Context context;

	public BaseWidgetBuilder(Context context, AttributeHelper parseHelper) {
		super();
		this.context = context;
		this.parseHelper = parseHelper;
	}

	/**
	 * Each pair goes through every helper call in turn. Only the three names below are matched
	 * here, ignoring case, and layout_weight passes 1 as the fallback to parseIntOrDefault.
	 */
	protected void applyAttribute(String name, String value, View view) {
		parseHelper.parseId(name, value, view);
		parseHelper.parseSize(name, value, size);
		parseHelper.parsePadding(name, value, padding);
		parseHelper.parseMargin(name, value, margins);
		parseHelper.parseBackground(name, value, view);
		parseHelper.parseVisibility(name, value, view);
		parseHelper.parseText(name, value, view);
		parseHelper.parseTextColor(name, value, view);
		parseHelper.parseTextSize(name, value, view);
		parseHelper.parseTextStyle(name, value, view);
		parseHelper.parseSrc(name, value, view);
		if (name.equalsIgnoreCase("gravity")) {
			gravity = parseHelper.parseGravity(value);
		} else if (name.equalsIgnoreCase("layout_gravity")) {
			layoutGravity = parseHelper.parseGravity(value);
		} else if (name.equalsIgnoreCase("layout_weight")) {
			layoutWeight = ValueParser.parseIntOrDefault(value, 1);
		}
	}
}
