/*
 * Collects ads from the app-wide ad list for one column and page, then matches them to article
 * positions by their sort strings. Subclasses call loadPositionAdv and loadBetweenArticleAdv to
 * fill posAdvMap (keyed by position id) and betweenAdvList. They then set the sort and section
 * fields and call the get methods for converted article items. Matched items outside position "1"
 * add their impression URL to impressionUrls. A sort string is either a plain number or a pattern
 * with "*" that AdvUtils.matchesPageRule checks against a page number.
 */
package cn.com.obrafen.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.AdvUtils;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class AdvApiBase extends ApiRequest{

	/**
	 * Taken from the first ad under key 15 when that list has items; otherwise it keeps its
	 * previous value.
	 */
	protected int adhubPosition;
	protected int topSort=0;
	protected int secondSort=0;
	protected int thirdSort=0;
	protected int sectionId=-1; // 所在栏目id
	protected int minSort = 0;
	protected List<String> impressionUrls = new ArrayList<String>();
	protected Map<String, List<AdvList.AdvItem>> posAdvMap = new HashMap<String, List<AdvList.AdvItem>>();
	protected List<AdvList.AdvItem> betweenAdvList = new ArrayList<AdvList.AdvItem>();

	/**
	 * 记录曝光统计地址
	 */
	private void trackImpression(AdvList.AdvItem item) {
		impressionUrls.add(item.getTracker().getImpressionUrl());
	}

	/**
	 * 匹配广告内容
	 */
	protected List<ArticleItem> getSortedArticles(String posId) {
		// Position "2" is compared against secondSort, "3" against thirdSort, and any other id
		// against topSort.
		int sort=topSort;
		if(posId.equals("2")){
			sort=secondSort;
		}else if(posId.equals("3")){
			sort=thirdSort;
		}
		List<ArticleItem> list = new ArrayList<ArticleItem>();
		if (!posAdvMap.containsKey(posId))
			return list;
		List<AdvList.AdvItem> items = posAdvMap.get(posId);
		for (AdvList.AdvItem item : items) {
			String tmpSort = "";
			tmpSort = item.getSort();
			// Position 3 ads only count when their section equals sectionId.
			if (posId.equals("3")&&item.getSection()!=sectionId) 
				continue;
			if (tmpSort.contains("*")) {
				continue;
			} else {
				int s = ValueParser.parseIntOrDefault(tmpSort, -1);

				// Every item whose numeric sort is at least the target goes to the front, so
				// results come out in reverse map order. With target 2, items sorted 1, 2, 5 yield
				// [5, 2]. Unparseable sorts become -1 and only pass a target of -1 or lower.
				if (s == sort) {
					list.add(0, item.convertToArticleItem());
					if(!posId.equals("1")){
						trackImpression(item);
					}
				}
				if (s > sort) {
					list.add(0, item.convertToArticleItem());
					if(!posId.equals("1")){
						trackImpression(item);
					}
				}
			}
		}
		AppLog.log("list" + list.toString());
		return list;
	}

	protected List<ArticleItem> getMatchedArticles(String posId) {
		int sort=topSort;
		if(posId.equals("2")){
			sort=secondSort;
		}else if(posId.equals("3")){
			sort=thirdSort;
		}
		List<ArticleItem> list = new ArrayList<ArticleItem>();

		if (!posAdvMap.containsKey(posId))
			return list;
		List<AdvList.AdvItem> items = posAdvMap.get(posId);
		for (AdvList.AdvItem item : items) {

			String tmpSort = "";

			tmpSort = item.getSort();
			if (posId.equals("3")&&item.getSection()!=sectionId) 
				continue;
			// Wildcard items are appended in map order while exact numeric matches go to the
			// front, so exact matches come first, in reverse order.
			if (tmpSort.contains("*")) {

				if (AdvUtils.matchesPageRule(tmpSort,sort)) { // 匹配页面
					list.add(item.convertToArticleItem());
					if(!posId.equals("1")){
						trackImpression(item);
					}
				}
				continue;
			} else {
				int s = ValueParser.parseIntOrDefault(tmpSort, -1);
				if (s == sort) {
					list.add(0, item.convertToArticleItem());
					if(!posId.equals("1")){
						trackImpression(item);
					}
				}

			}

		}
		return list;
	}

	protected List<ArticleItem> getArticlesAtLeast() {
		List<ArticleItem> list = new ArrayList<ArticleItem>();

		if (betweenAdvList.isEmpty())
			return list;

		for (AdvList.AdvItem item : betweenAdvList) {
			String tmpSort = "";

			tmpSort = item.getSort();

			if (tmpSort.contains("*")) {
				// 通配排序不在此处处理
			} else {
				int s = ValueParser.parseIntOrDefault(tmpSort, -1);
				// A qualifying item may add several article items; wildcard sorts are skipped
				// entirely here.
				if (s >= minSort)
					list.addAll(item.convertToArticleItemList());
			}
		}
		AppLog.log("list" + list.toString());
		return list;
	}

	protected List<ArticleItem> getArticlesAtLeastExact() {
		List<ArticleItem> list = new ArrayList<ArticleItem>();

		if (betweenAdvList.isEmpty())
			return list;

		for (AdvList.AdvItem item : betweenAdvList) {
			String tmpSort = "";

			tmpSort = item.getSort();

			// Unlike getArticlesAtLeast, wildcard items count here when their rule matches
			// minSort, and numeric ones only on equality.
			if (tmpSort.contains("*")) {
				if (AdvUtils.matchesPageRule(tmpSort, minSort))
					list.addAll(item.convertToArticleItemList());
			} else {
				int s = ValueParser.parseIntOrDefault(tmpSort, -1);
				if (s == minSort)
					list.addAll(item.convertToArticleItemList());
			}
		}

		AppLog.log("list" + list.toString());
		return list;
	}

	protected void loadPositionAdv(String columnId, int pageIndex) {
		// Without a loaded global ad list nothing is collected and adhubPosition stays unchanged.
		if (CommonApplication.advList == null)
			return;

		Map<Integer, List<AdvList.AdvItem>> advMap = CommonApplication.advList.getAdvMap();

		//获取hub位置号
		if(advMap.containsKey(15)){
			List<AdvList.AdvItem> hubAdvs = advMap.get(15);
			if(ValueParser.hasItems(hubAdvs)){
				this.adhubPosition=hubAdvs.get(0).getAdhub_position();
			}
		}
		// Unless both the in-category keys are present, no position ads are collected, though
		// adhubPosition may already be set.
		if (!ValueParser.mapContainsKey(advMap, AdvList.IN_CAT)||!ValueParser.mapContainsKey(advMap, AdvList.IN_CAT_LIST_ADV)){ 			
			return;
		}
		List<AdvList.AdvItem> allPosAdvs = advMap.get(AdvList.IN_CAT);
		List<AdvList.AdvItem> posAdvs = advMap.get(AdvList.IN_CAT_LIST_ADV);
		List<AdvList.AdvItem> adList = new ArrayList<>();
		if (ValueParser.hasItems(allPosAdvs)) {
			adList.addAll(allPosAdvs);
		}
		if (ValueParser.hasItems(posAdvs))
			adList.addAll(posAdvs);
		for (AdvList.AdvItem item : adList) {
			if(item==null) continue;
			// 过滤不合法data
			if (!AdvUtils.isAdvVisible(pageIndex, item,columnId))
				continue;
			String tmpSort = item.getSort();
			if (TextUtils.isEmpty(tmpSort)) {
				continue;
			} else {
				// 任何页面
				if (tmpSort.contains("*")) {

				} else {
					// A sort that is neither a wildcard nor a number is dropped; a literal "-1" is
					// dropped too, since it equals the fallback.
					int s = ValueParser.parseIntOrDefault(tmpSort, -1); // 排序号不是数字就不添加广告
					if (s == -1)
						continue;
				}
			}
			String itemTagId = item.getTargetTag();
			String savedTagList = AppValue.advTagList;

			// Untargeted items always join their position's list; targeted ones join only when
			// their tag appears as a substring of AppValue.advTagList.
			if (TextUtils.isEmpty(itemTagId)) {
				String tagId = item.getPosId();
				if (!posAdvMap.containsKey(tagId)) {
					posAdvMap.put(tagId, new ArrayList<AdvList.AdvItem>());
				}
				posAdvMap.get(tagId).add(item);
			} else if (!TextUtils.isEmpty(itemTagId)
					&& !TextUtils.isEmpty(savedTagList)
					&& savedTagList.contains(itemTagId)) {
				String tagId = item.getPosId();
				if (!posAdvMap.containsKey(tagId)) {
					posAdvMap.put(tagId, new ArrayList<AdvList.AdvItem>());
				}
				posAdvMap.get(tagId).add(item);
			}
		}
	}

	/**
	 * Appends to betweenAdvList without clearing it, so calling it twice adds the same items
	 * again.
	 */
	protected void loadBetweenArticleAdv(String columnId, int pageIndex) {
		if (CommonApplication.advList == null)
			return;

		Map<Integer, List<AdvList.AdvItem>> advMap = CommonApplication.advList.getAdvMap();
		if (!ValueParser.mapContainsKey(advMap, AdvList.BETWEEN_ARTICLE))
			return;

		List<AdvList.AdvItem> items = advMap.get(AdvList.BETWEEN_ARTICLE);
		if (!ValueParser.hasItems(items))
			return;

		for (AdvList.AdvItem item : items) {
			if(item==null) continue;
			// 过滤不合法data
			if (!AdvUtils.isAdvVisible(pageIndex, item,columnId))
				continue;

			String tmpSort = item.getSort();
			if (TextUtils.isEmpty(tmpSort))
				continue;

			if (tmpSort.contains("*")) {

			} else {
				int s = ValueParser.parseIntOrDefault(tmpSort, -1); // 排序号不是数字就不添加广告
				if (s == -1)
					continue;
			}

			betweenAdvList.add(item);
		}
	}

	/**
	 * Restores the sort counters and clears impressions; posAdvMap and betweenAdvList keep their
	 * contents.
	 */
	protected void reset() {
		this.topSort=1;
		this.secondSort=1;
		thirdSort=0;
		this.sectionId=-1;
		this.minSort = 0;
		impressionUrls.clear();
	}
}
