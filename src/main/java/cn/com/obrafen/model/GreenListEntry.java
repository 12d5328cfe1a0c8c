/*
 * Groups two public article lists with two side objects: a GreenData holding a picture link and a
 * link, and a PDFData holding a category id, name, picture and a list of PDFItem entries. Each
 * PDFItem holds a title, link, icon, sort, source and a list of AdvList.PlatformItem channels.
 * Lists and strings in the nested classes start as empty values, so their getters return "" or an
 * empty list rather than null until something replaces them.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class GreenListEntry extends Entry {
	private static final long serialVersionUID = 1L;

	/**
	 * 榜单中的列表
	 */
	public List<ArticleItem> articleList = new ArrayList<ArticleItem>();
	
	/**
	 * Public and created empty, like articleList, so a fresh object can be iterated at once.
	 * Assigning null directly to it removes that default.
	 */
	public List<ArticleItem> recommendList = new ArrayList<ArticleItem>();
	
	/**
	 * Neither greenData nor pDFData has an initializer, so both stay null until they are assigned
	 * directly.
	 */
	public GreenData greenData;
	
	public PDFData pDFData;
	
	public static class PDFData extends Entry{
		/**
		 * id
		 */
		private String cat_id = "";
		
		/**
		 * 名稱
		 */
		private String cat_name = "";
		
		/**
		 * 圖片
		 */
		private String cat_pic = "";
		
		/**
		 * pdf列表
		 */
		private List<PDFItem> article_list = new ArrayList<PDFItem>();
		
		public String getCat_id() {
			return cat_id;
		}

		public String getCat_name() {
			return cat_name;
		}

		public String getCat_pic() {
			return cat_pic;
		}

		public List<PDFItem> getArticle_list() {
			return article_list;
		}

		public void setCat_id(String cat_id) {
			this.cat_id = cat_id;
		}

		public void setCat_name(String cat_name) {
			this.cat_name = cat_name;
		}

		public void setCat_pic(String cat_pic) {
			this.cat_pic = cat_pic;
		}

		/**
		 * Stores the given reference as it is; passing null makes getArticle_list return null
		 * instead of the empty default.
		 */
		public void setArticle_list(List<PDFItem> article_list) {
			this.article_list = article_list;
		}
	}
	
	public static class PDFItem extends Entry{
		/**
		 * pdf图标
		 */
		private String pic_link = "";
		
		/**
		 * Held as text, so comparing two values orders them as strings, for example "10" before
		 * "9", unless the caller parses them first.
		 */
		private String sort = "";
		
		/**
		 * 报刊标题
		 */
		private String title = "";
		
		/**
		 * pdf地址
		 */
		private String link = "";
		
		/**
		 * 地域
		 */
		private String source = "";
		
		/**
		 * 傳播渠道
		 */
		private List<AdvList.PlatformItem> platformMonitoring = new ArrayList<AdvList.PlatformItem>();

		public String getLink() {
			return link;
		}

		public String getPic_link() {
			return pic_link;
		}

		public List<AdvList.PlatformItem> getPlatformMonitoring() {
			return platformMonitoring;
		}

		public String getSort() {
			return sort;
		}

		public String getSource() {
			return source;
		}

		public String getTitle() {
			return title;
		}

		public void setLink(String link) {
			this.link = link;
		}
		
		public void setPic_link(String pic_link) {
			this.pic_link = pic_link;
		}
		
		/**
		 * Takes any list, null included, and replaces the empty default list.
		 */
		public void setPlatformMonitoring(List<AdvList.PlatformItem> platformMonitoring) {
			this.platformMonitoring = platformMonitoring;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	
	public static class GreenData extends Entry {
		/**
		 * 圖片
		 */
		private String pic_link = "";
		
		private String link = "";

		
		public String getLink() {
			return link;
		}

		public String getPic_link() {
			return pic_link;
		}

		public void setLink(String link) {
			this.link = link;
		}
		public void setPic_link(String pic_link) {
			this.pic_link = pic_link;
		}


	}
}
