/*
 * Binds a list of ArticleItem objects to rows of an Android list, one row per item in list order.
 * setItems replaces the adapter's own copy of the items and triggers a refresh. getView then
 * inflates a row or reuses a recycled one, keeps its ViewHolder in the view tag, and fills the
 * image, title, date and an optional headset button. Tapping the headset on an audio item opens
 * ListeningPlayerActvity with the item and an autoplay flag. Every bound field is reset before it
 * is set, because a recycled row still holds the previous item's content.
 */
package cn.com.obrafen.businessweek.zh.one.market.caifu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;

public class CaifuListAdapter extends BaseAdapter {

    private List<ArticleItem> items = new ArrayList<ArticleItem>();

    private Context context;

    public CaifuListAdapter(Context c) {
        this.context = c;
    }

    /**
     * A null list is ignored, and the current items stay on screen. Otherwise the elements are
     * copied into the adapter's own list, so later changes to the caller's list only show after
     * the next call.
     */
    public void setItems(List<ArticleItem> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ArticleItem ai = items.get(position);
        View v = convertView;
        ViewHolder holder;
        // Only a newly inflated row looks up its child views. A recycled row gets them back from
        // the tag.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(Resources2.Layout.item_shang_makert_caifu, null);
            holder.image = (ImageView) v.findViewById(Resources2.Id.shang_img);
            holder.title = (TextView) v.findViewById(Resources2.Id.shang_title);
            holder.inputTime = (TextView) v.findViewById(Resources2.Id.shang_inputtime);

            // 耳机部分
            holder.headsetImage = (ImageView) v.findViewById(Resources2.Id.style5_headset_img);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        v.setTag(holder);

        // The placeholder goes in first so a recycled row never shows the previous item's picture.
        // If the item has neither thumbnails nor pictures, the placeholder stays.
        holder.image.setImageResource(Resources2.Drawable.new_img_holder_fang);
        holder.image.setBackgroundColor(Color.parseColor("#f9f9f9"));
        // The first thumbnail takes priority over the first picture. Its URL is stored as the
        // view's tag and passed to display from there.
        if (ai.getThumbList() != null && ai.getThumbList().size() > 0) {
            holder.image.setTag(ai.getThumbList().get(0).getUrl());
            SlateApplication.finalBitmap.display(holder.image, (String) holder.image.getTag());
        } else if (ai.getPicList() != null && ai.getPicList().size() > 0) {
            holder.image.setTag(ai.getPicList().get(0).getUrl());
            SlateApplication.finalBitmap.display(holder.image, (String) holder.image.getTag());
        }
        // The title must be cleared here because the prefixed branch appends to it. Without this,
        // a recycled row would keep the old title in front of the new text.
        holder.title.clearComposingText();
        holder.title.setText("");
        // Level 0 shows the plain title. Any other level adds an image prefix drawn at 80% of the
        // drawable's minimum size.
        if (ai.getProperty().getLevel() == 0) {
            holder.title.setText(ai.getTitle());
        } else {
            try {
                Drawable drawable = context.getResources().getDrawable(R.Drawable.caijin_title_prefix);
                drawable.setBounds(0, 0, (int) (0.8f * drawable.getMinimumWidth()),
                        (int) (0.8f * drawable.getMinimumHeight()));
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                SpannableString sp = new SpannableString(" 專享  ");
                // The span covers the first four of the string's five characters, so the image
                // replaces them and the last space separates it from the title.
                sp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.append(sp);
                holder.title.append(ai.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.inputTime.setText(TimeFormatUtils.formatDotDate(ai.getInputtime()));

        // 耳机
        if (holder.headsetImage != null) {
            // The button is hidden by default. Because ai is final, the listener set below opens
            // the item from this binding, and it is replaced the next time the row is bound to an
            // audio item.
            holder.headsetImage.setVisibility(View.GONE);

            if (ai.isHasAudio()) {
                holder.headsetImage.setVisibility(View.VISIBLE);
                holder.headsetImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(CaifuListAdapter.this), ListeningPlayerActvity.class);
                        intent.putExtra("currentItem", ai);
                        intent.putExtra("autoPlay", true);
                        getContext(CaifuListAdapter.this).startActivity(intent);
                    }
                });
            } else {
                holder.headsetImage.setVisibility(View.GONE);
            }
        }
        return v;
    }

    class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView inputTime;

        public ImageView headsetImage;
    }

    static Context getContext(CaifuListAdapter adapter) {
        return adapter.context;
    }
}
