/*
 * Builds the pager for a template tag ending in "ViewPager" from a pager supplied by the subclass
 * through createViewPager. Every attribute of the parser's current tag passes through the helper's
 * id, size and visibility parsers in turn. The size parser fills one shared array, which becomes
 * the pager's layout params once all attributes are read.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.xmlpull.v1.XmlPullParser;

/**
 * The factory that an AttributeHelper is given to build an atlas template's pager (a tag ending in
 * "ViewPager"): the pager type comes from createViewPager, its id, size and visibility from the
 * template through the helper's parsers. Other tags are left to the helper (null).
 */
public abstract class BaseAtlasParser implements XmlViewFactory {

    protected Context context;
    protected AttributeHelper helper;

    public BaseAtlasParser(Context context, AttributeHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    protected abstract ViewPager createViewPager();

    @Override
    public View createView(String tag, XmlPullParser parser, View parent) {
        if (!tag.endsWith("ViewPager")) {
            return null;
        }
        ViewPager pager = createViewPager();
        // Width sits in slot 0 and height in slot 1. Both default to MATCH_PARENT, so a tag with
        // no size attributes fills its parent.
        int[] size = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            // Each attribute is offered to all three parsers, whatever its name.
            helper.parseId(name, value, pager);
            helper.parseSize(name, value, size);
            helper.parseVisibility(name, value, pager);
        }
        // Set only after the loop, so the pager gets whatever the array holds once every attribute
        // has been seen.
        pager.setLayoutParams(new ViewGroup.LayoutParams(size[0], size[1]));
        return pager;
    }
}
