/*
 * String keys that index views in viewMap and are matched against each view's click tag in
 * ArticleBarParser.handleClick.
 */
package cn.com.obrafen.views.xmlparse.article;

public class ArticleViewKeys {
	public static final String BACK_KEY = "back";
	public static final String SHARE_IMG_KEY = "share_img";
	public static final String FONT_IMG_KEY = "font_img";
	public static final String FONT_MINUS_KEY = "font_minus";
	public static final String FONT_PLUS_KEY = "font_plus";
	public static final String ARTICLE_CARD_KEY = "article_card";
	public static final String SPACING_MINUS_KEY = "spacing_minus";
	public static final String SPACING_PLUS_KEY = "spacing_plus";
	/**
	 * Key of the font and spacing panel that slides in and out.
	 */
	public static final String SETTINGS_KEY = "settings";
}
