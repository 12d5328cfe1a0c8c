/*
 * Holds references to the views of a column header so callers look them up once with findViews and
 * then use the public fields. The views are a lead article with its title, read count and image; a
 * category title image and more button; containers for sub-articles, PDFs and an extension image;
 * two ad images; a logo bar; and a headset icon.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;

public class GreenHeaderHolder {
	/**
	 * findViews does not set this; callers assign the article the header shows.
	 */
	public ArticleItem article;
	/**
	 * 当前栏目文章头条
	 */
	public TextView coverTitle;
	/**
	 * 头条阅读量
	 */
	public TextView coverReadInfo;
	/**
	 * 头条图片
	 */
	public ImageView coverImage;
	/**
	 * 当前栏目标题
	 */
	public ImageView catImage;
	/**
	 * 更多按钮
	 */
	public View catMoreView;
	/**
	 * 头条信息容器
	 */
	public LinearLayout coverInfoLayout;
	public LinearLayout subArticleLayout;
	public LinearLayout subPdfLayout;
	public LinearLayout extentContainer;
	public ImageView extentImage; // 图片加载扩展
	public ImageView topAdImage; // 广告
	public ImageView cityAdImage; // 广告
	public View logoBar;// 城市实验室logo
	public ImageView headsetImage;

	/**
	 * Looks up each view by id inside the given view; any id missing from that layout leaves its
	 * field null.
	 */
	public void findViews(View headView) {
		logoBar = headView
				.findViewById(R.id.citylab_logo_bar);
		catImage = (ImageView) headView.findViewById(
				R.id.cat_title);
		catMoreView = headView.findViewById(
				R.id.green_cat_more);
		coverInfoLayout = (LinearLayout) headView.findViewById(
				R.id.cover_article_info_ll);
		coverTitle = (TextView) headView.findViewById(
				R.id.cover_article_title);
		coverReadInfo = (TextView) headView.findViewById(
				R.id.cover_article_read_info);
		coverImage = (ImageView) headView.findViewById(
				R.id.cover_article_im);
		subArticleLayout = (LinearLayout) headView.findViewById(
				R.id.sub_article_ll);
		subPdfLayout = (LinearLayout) headView.findViewById(
				R.id.sub_pdf_ll);
		extentContainer = (LinearLayout) headView.findViewById(
				R.id.item_extent_container);
		extentImage = (ImageView) headView.findViewById(
				R.id.item_extent_im);
		cityAdImage = (ImageView) headView.findViewById(
				R.id.citylab_adv_im);
		topAdImage = (ImageView) headView.findViewById(
				R.id.green_adv_top_im);
		headsetImage = (ImageView) headView.findViewById(
				R.id.style5_headset_img);
	}
}
