/*
 * Creates a view for a layout tag read by an XML pull parser.
 */
package cn.com.obrafen.views.xmlparse;

import android.view.View;

import org.xmlpull.v1.XmlPullParser;

/**
 * 组件创建工厂
 */
public interface XmlViewFactory {
    View createView(String tag, XmlPullParser parser, View parent);
}
