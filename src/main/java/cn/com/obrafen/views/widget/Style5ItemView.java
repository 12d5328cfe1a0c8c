/*
 * Inflates its own layout holding an image and a title. setData fills the title and the first
 * picture of an article. It also sets a click listener that opens the app's article activity with
 * the item passed as extras.
 */
package cn.com.obrafen.views.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;

/** A style-5 article card: its first picture over its title; a tap opens the article. */
public class Style5ItemView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public Style5ItemView(Context context) {
        this(context, null);
    }

    public Style5ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // findViewById finds them below.
        LayoutInflater.from(context).inflate(R.Layout.item_style5, this, true);
        imageView = findViewById(R.Id.style5_image);
        titleView = findViewById(R.Id.style5_title);
    }

    public void setData(final ArticleItem item) {
        titleView.setText(item.getTitle());
        // Without pictures the image view keeps whatever it showed before, which matters when a
        // card is reused.
        if (ValueParser.hasItems(item.getPicList())) {
            SlateApplication.imageLoader.displayImage(imageView, item.getPicList().get(0).getUrl());
        }
        // Each setData replaces the listener, so a reused card opens the item it shows now.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no article activity class is registered, the tap does nothing.
                if (CommonApplication.articleActivityClass == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), CommonApplication.articleActivityClass);
                // The id goes as a string, alongside the whole item.
                intent.putExtra("key_push_article_id", "" + item.getArticleId());
                intent.putExtra("key_push_article", item);
                getContext().startActivity(intent);
            }
        });
    }
}
