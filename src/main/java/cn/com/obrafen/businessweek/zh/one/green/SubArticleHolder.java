/*
 * Caches the views of one sub-article row; findViews fills them once when the row is inflated, and
 * the holder is then stored in the row's tag for reuse.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;

public class SubArticleHolder {
	public TextView title;
	public TextView readInfo;
	public ImageView image;
	public ImageView headsetImage;
	public RelativeLayout layout;

	/**
	 * An id missing from the row layout leaves its field null.
	 */
	public void findViews(View convertView) {
		title = (TextView) convertView
				.findViewById(R.id.sub_article_title);
		readInfo = (TextView) convertView.findViewById(
				R.id.sub_article_read_info);
		image = (ImageView) convertView.findViewById(
				R.id.sub_article_im);
		headsetImage = (ImageView) convertView.findViewById(
				R.id.style5_headset_img);
		layout = (RelativeLayout) convertView.findViewById(
				R.id.sub_article_rl);
	}
}
