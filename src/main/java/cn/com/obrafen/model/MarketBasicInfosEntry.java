/*
 * Pairs stock entries with articles: each MarketBasicInfoEntry has one public StockEntry and one
 * ArticleItem, both null until assigned. Both outer lists start empty.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class MarketBasicInfosEntry extends Entry {
	private static final long serialVersionUID = 1L;
	public List<MarketBasicInfoEntry> marketBasicInfos = new ArrayList<MarketBasicInfosEntry.MarketBasicInfoEntry>();
	public List<ArticleItem> commpanyHighlight = new ArrayList<ArticleItem>();

	public static class MarketBasicInfoEntry extends Entry {
		public StockListEntry.StockEntry stockEntry;
		public ArticleItem articleItem;
	}

}
