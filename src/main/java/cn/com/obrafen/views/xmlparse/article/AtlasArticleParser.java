/*
 * Atlas parser whose only change from BaseAtlasParser is supplying an AtlasViewPager as the pager.
 */
package cn.com.obrafen.views.xmlparse.article;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.views.xmlparse.BaseAtlasParser;
import cn.com.obrafen.widget.AtlasViewPager;

public class AtlasArticleParser extends BaseAtlasParser {

	public AtlasArticleParser(Context context, AttributeHelper helper) {
		super(context, helper);
	}

	@Override
	protected ViewPager createViewPager() {
		return new AtlasViewPager(context);
	}

}
