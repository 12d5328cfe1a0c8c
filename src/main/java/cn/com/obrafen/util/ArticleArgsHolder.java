/*
 * A Serializable bundle of the arguments the article screen is opened with: the tag and its
 * parent, the article or advert to open, the user, the load mode, an article key and a publish
 * time. The defaults are empty strings, -1 and LoadMode.Default, so a field that was never set
 * does not read as null. Only a setter given null makes it null.
 */
package cn.com.obrafen.util;

import cn.com.obrafen.CommonArticleActivity;

import java.io.Serializable;

/**
 * What the article screen is opened with (Intent extra ExtraKeys.TRANSFER_ARTICLE).
 */
public class ArticleArgsHolder {

	public static class ArticleArgs implements Serializable {

		/**
		 * A fixed serialVersionUID lets a serialized copy still read back after compatible changes
		 * to the fields.
		 */
		private static final long serialVersionUID = 1L;
		private String tagName = "";
		private String parent = "";
		private int articleId = -1;
		private int advId = -1;
		private String uid = "";
		/**
		 * The whole object can go into an Intent only if LoadMode is Serializable, and Java enums
		 * always are.
		 */
		private CommonArticleActivity.LoadMode loadMode = CommonArticleActivity.LoadMode.Default;
		private String articleKey = "";
		private String publishTime = "";

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		/** The parent tag, "" for a top-level tag. */
		public String getParent() {
			return parent;
		}

		public void setParent(String parent) {
			this.parent = parent;
		}

		/** The article to open, -1 for the first of the list. */
		public int getArticleId() {
			return articleId;
		}

		public void setArticleId(int articleId) {
			this.articleId = articleId;
		}

		/** The advert page to open, -1 for none. */
		public int getAdvId() {
			return advId;
		}

		public void setAdvId(int advId) {
			this.advId = advId;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public CommonArticleActivity.LoadMode getLoadMode() {
			return loadMode;
		}

		public void setLoadMode(CommonArticleActivity.LoadMode loadMode) {
			this.loadMode = loadMode;
		}

		public String getArticleKey() {
			return articleKey;
		}

		public void setArticleKey(String articleKey) {
			this.articleKey = articleKey;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public void setPublishTime(String publishTime) {
			this.publishTime = publishTime;
		}
	}
}
