/*
 * Binds video articles to rows that each hold a title, a description, a cover icon and an inline
 * FullVideoView sized to the screen width at 16:9. Titles get a leading image badge when the
 * article is free or has a preview URL and the user lacks level 5. The video view is set up only
 * for articles with pictures. It receives a source string picked by fromSublist, the source tag,
 * the shared player callback and the article's level. A failed result is reported to a hosting
 * ShangchengListActivity as a permission problem.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.zhuantipian;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengListActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

import callback.SimpleCallback;

public class ZhuantiVideoAdapter extends BaseAdapter {

    /**
     * Chooses between the "from_sublist_zhuantipian" and "from_list_zhuantipian" source strings
     * passed to each video view.
     */
    private boolean fromSublist;
    private String sourceTag;
    private SimpleCallback playerHelper;
    private Context context;
    private List<ArticleItem> articleList;
    private boolean playEnabled = true;

    public ZhuantiVideoAdapter(boolean fromSublist,
            String sourceTag, Context context, List<ArticleItem> articleList,
            SimpleCallback playerHelper) {
        this.fromSublist = fromSublist;
        this.sourceTag = sourceTag;
        this.playerHelper = playerHelper;
        this.context = context;
        this.articleList = articleList;
    }

    class VideoHolder {
        public TextView title;
        public TextView desc;
        public TextView subtitle;
        public FullVideoView videoView;
        public ImageView coverIcon;
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleItem article = articleList.get(position);
        VideoHolder holder = null;
        if (convertView == null) {
            holder = new VideoHolder();
            convertView = LayoutInflater.from(context).inflate(
                    Resources2.Layout.item_shang_jilu, null);
            holder.videoView = (FullVideoView) convertView
                    .findViewById(Resources2.Id.shang_jilu_video);
            // Height is width × 9 / 16 with integer division, so a 1080-pixel screen gives 607.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    SlateApplication.screenWidth, SlateApplication.screenWidth * 9 / 16);
            holder.videoView.setLayoutParams(params);
            holder.title = (TextView) convertView
                    .findViewById(Resources2.Id.shang_jilu_title);
            holder.desc = (TextView) convertView
                    .findViewById(Resources2.Id.shang_jilu_desc);
            holder.coverIcon = (ImageView) convertView
                    .findViewById(Resources2.Id.shang_jilu_img);
            // The holder is stored only when inflating; recycled rows read it back below.
            convertView.setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }
        // 标题前是否显示试看标记
        boolean isShidu = false;
        // In effect, a badge shows for level 0 articles or for any article with a non-empty
        // preview URL, as long as the user lacks level 5.
        if (article.getProperty().getLevel() == 0
                || (article.getProperty().getLevel() != 0 && (!TextUtils
                        .isEmpty(article.getPreviewUrl())))) {
            if (!UserUtils.hasLevel(context, 5)) {
                isShidu = true;
            }

        }
        if (isShidu) {
            Drawable d = context.getResources().getDrawable(
                    Resources2.Drawable.shikan);
            // These bounds give the badge 80 by 44 pixels, starting 4 pixels above its normal top.
            d.setBounds(0, -4, 80, 40);
            ImageSpan imageSpan = new ImageSpan(d);
            String text = "  ssssssssss  ";
            SpannableString spannableString = new SpannableString(text);
            // The span covers indices 2 to 12, the ten characters between the two-space margins,
            // so the badge is drawn in their place and the title is appended after the trailing
            // spaces.
            spannableString.setSpan(imageSpan, 2, 12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
            holder.title.append(article.getTitle());
        } else {
            holder.title.setText(article.getTitle());
        }

        holder.desc.setText(article.getDesc());
        // Video setup runs only when the picture list has items, and positionInList is set before
        // setData.
        if (ValueParser.hasItems(article.getPicList())) {
            holder.videoView.positionInList = position;
            holder.videoView.setData(
                    fromSublist ? "from_sublist_zhuantipian"
                            : "from_list_zhuantipian", sourceTag,
                    playerHelper, true, article, article.getProperty()
                            .getLevel(), 1, new FullVideoView.ResultCallback() {

                        @Override
                        public void onResult(boolean isSuccess) {
                            // A failed result leads to handleNoPermission only when the context is
                            // a ShangchengListActivity.
                            if (!isSuccess && context instanceof ShangchengListActivity) {
                                ((ShangchengListActivity) context)
                                        .handleNoPermission();
                            }
                        }
                    });
        }
        // The column icon is loaded for every row, with or without a video.
        SlateApplication.finalBitmap.display(
                holder.coverIcon, article.getColIcon());
        return convertView;
    }
}
