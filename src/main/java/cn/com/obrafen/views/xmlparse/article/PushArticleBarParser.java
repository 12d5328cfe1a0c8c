/*
 * Navigation bar for a PushArticleActivity host: it reuses all of ArticleBarParser's layout and
 * click dispatch, and only replaces the fav, share and back hooks so they cast context to
 * PushArticleActivity.
 */
package cn.com.obrafen.views.xmlparse.article;

import android.content.Context;
import android.view.View;

import cn.com.obrafen.views.PushArticleActivity;

import java.util.HashMap;
import java.util.List;

public class PushArticleBarParser extends ArticleBarParser {

	public PushArticleBarParser(Context context,
			HashMap<String, View> viewBuildMap, List<View> levelActionList,
			List<View> levelImageActionList) {
		super(context, viewBuildMap, levelActionList, levelImageActionList);
	}

	@Override
	protected void onFavClicked() {
		((PushArticleActivity) context).shareCurrentArticle();
	}

	@Override
	public void refresh() {
		// Adds nothing to the parent refresh.
		super.refresh();
	}

	@Override
	protected void onShareImgClicked() {
		((PushArticleActivity) context).showShare();
	}

	@Override
	protected void onBackClick() {
		((PushArticleActivity) context).onBackPressedDebounced();
	}
}
