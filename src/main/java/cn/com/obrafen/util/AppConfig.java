/*
 * Holds fixed build values as statics: the app id and type, the user level, the cache folder names
 * and the cache-file names. Each instance holds the layout switches with their built-in defaults.
 * The cache-name helpers feed refreshTag, which deletes the text cache file named by the MD5 of
 * the tag's cache name under the application's root path.
 */
package cn.com.obrafen.util;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.Md5Utils;

import java.io.File;

/**
 * This app's build settings: its id and type for the server, its cache folders, and the layout
 * switches the screens read through SlateApplication.appConfig.
 */
public class AppConfig {

	/** 0: the test set-up (the cached answer may be shown first), 1: production. */
	public static int mode = 0;

	/**
	 * Each folder name is wrapped in slashes so it joins directly onto SlateApplication.rootPath.
	 */
	public static final String TEXT_CACHE_DIR = "/text/";
	public static final String PAGE_CACHE_DIR = "/page/";
	public static final String FILE_CACHE_DIR = "/file/";
	public static final String DOWNLOAD_DIR = "/download/";

	private static final int APP_ID = 1;
	private static final int APP_TYPE = 1;
	private static final int USER_LEVEL = 0;

	public static int getAppId() {
		return APP_ID;
	}

	/**
	 * Returns the same id as getAppId.
	 */
	public static int getNoticeAppId() {
		return APP_ID;
	}

	public static int getAppType() {
		return APP_TYPE;
	}

	public static int getUserLevel() {
		return USER_LEVEL;
	}

	public static String getAdvCacheName() {
		// With APP_ID equal to 1, this gives "adv_1".
		return "adv_" + APP_ID;
	}

	public static String getTagArticleCacheName(String key) {
		return "tag_article_" + key;
	}

	public static String getIssueListCacheName(String tagName) {
		return "issue_list_" + tagName;
	}

	/** Drops the tag's cached article list, so the next load asks the server. */
	public static void refreshTag(String tagName) {
		// For the tag "news", the file is rootPath + "/text/" + md5("tag_article_news") + ".txt".
		// If the file is missing, delete just returns false.
		new File(SlateApplication.rootPath + TEXT_CACHE_DIR
				+ Md5Utils.md5(getTagArticleCacheName(tagName)) + ".txt").delete();
	}

	private int navType;
	private int indexType;
	private int template;
	private int subscribeSwitch;
	private int indexMode;
	private int guideMode;
	private int navColorMode;
	private int layoutMode;
	private String folderName;
	private String channelCode;

	public AppConfig() {
		// Each new instance starts from the defaults that reset sets.
		reset();
	}

	/** Back to the settings the app is built with. */
	public void reset() {
		navType = 0;
		indexType = 0;
		template = 0;
		// The subscribe switch is the only one that is on by default.
		subscribeSwitch = 1;
		indexMode = 0;
		guideMode = 0;
		navColorMode = 0;
		layoutMode = 0;
		folderName = "bbwc";
		channelCode = "";
	}

	public int getNavType() {
		return navType;
	}

	public int getIndexType() {
		return indexType;
	}

	public int getTemplate() {
		return template;
	}

	public int getSubscribeSwitch() {
		return subscribeSwitch;
	}

	public int getIndexMode() {
		return indexMode;
	}

	public int getGuideMode() {
		return guideMode;
	}

	public int getNavColorMode() {
		return navColorMode;
	}

	/**
	 * Returns layoutMode, not the static field mode.
	 */
	public int getMode() {
		return layoutMode;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getChannelCode() {
		return channelCode;
	}
}
