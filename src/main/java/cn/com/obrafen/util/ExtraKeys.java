package cn.com.obrafen.util;

/**
 * intent传值，extra键值
 * 
 * 
 */
public class ExtraKeys {
	/** 分享的vpath **/
	public static final String VPATH = "vpath";
	/** 转载的文章 **/
	public static final String TRANSFER_ARTICLE = "transferarticle";
	/** 是否第一次加载广告 **/
	public static final String SPLASH = "splash";
	/** 广告地址列表 **/
	public static final String PIC_LIST = "pic_list";
	/**广告字幕视频**/
	public static final String ADV_VIDEO = "adv_video";
	/** 信息流广告地址列表 **/
	public static final String ADV_ITEM = "adv_item";
	/** 来源页面 **/
	public static final String FROM_ACTIVITY = "from_activity";
}
