/*
 * Draws each bought serial course as a row with a title, a description and a bought mark. It
 * reuses the parent's list, context and constructor, and replaces only getView, so the count,
 * items and ids still come from VideoCourseAdapter. A tap hands the course's web url to
 * LinkRouter.openLink.
 */
package cn.com.obrafen.businessweek.zh.one.videocourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.binding.MySerialVideoCourseItemBinding;
import android.view.LayoutInflater;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.LinkRouter;

/**
 * The rows of MySerialVideoCourseView: the user's bought serial courses (VideoCourseAdapter's list); a row opens
 * its course page.
 */
public class SerialVideoCourseAdapter extends VideoCourseAdapter {

    public SerialVideoCourseAdapter(String courseId, Context context, List<ArticleItem> courses, VideoCoursePresenter presenter) {
        super(courseId, context, courses, presenter);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleItem item = courses.get(position);
        // A recycled row is rebound instead of inflated again, so every recycled view must come
        // from this same item layout. A new row is inflated against the parent but not attached,
        // and the list view adds it itself.
        MySerialVideoCourseItemBinding binding = convertView == null
                ? MySerialVideoCourseItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : MySerialVideoCourseItemBinding.bind(convertView);
        binding.serialTitle.setText(item.getTitle());
        binding.serialSubText.setText(item.getDesc());
        // Shown on every bind, because every row in this list is a course the user has bought.
        binding.serialBuyedText.setVisibility(View.VISIBLE);
        // The listener captures this position's item, and rebinding a reused row sets a new
        // listener, so a tap never opens a course the row showed earlier.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openLink(context, item.getWeburl(), true, "", true);
            }
        });
        return binding.getRoot();
    }
}
