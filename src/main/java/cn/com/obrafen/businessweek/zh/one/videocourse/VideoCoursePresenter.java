/*
 * Loads the user's purchased articles and keeps those that match its source in one list, which the
 * adapters show directly. Each load uses the HTTP-first policy and refills the list when the
 * answer arrives. It then tells a hosting MyVideoCourseActivity which source has finished. A
 * counter lets only the newest request take effect.
 */
package cn.com.obrafen.businessweek.zh.one.videocourse;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import callback.DataCallback;

/**
 * The user's bought courses for MyVideoCourseView ("MY_VIDEO": single videos) and MySerialVideoCourseView
 * ("SERIAL_VIDEO": serial courses, property type 22), from the server's purchased-article list. The answer
 * goes to the hosting MyVideoCourseActivity.
 */
public class VideoCoursePresenter {
    public static final int SERIAL_TYPE = 22;

    private final Context context;
    private final String source;
    /**
     * Created once, then only cleared and refilled, never replaced. An adapter holding it from
     * getCourseList therefore always sees the current contents.
     */
    private final List<ArticleItem> courseList = new ArrayList<ArticleItem>();
    /** Raised by every load and by cancelLoading: an answer whose load is no longer the latest is dropped. */
    private int loadCount;

    public VideoCoursePresenter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public List<ArticleItem> getCourseList() {
        return courseList;
    }

    public void loadData(final boolean isLoadMore) {
        // Example: two quick loads take numbers 1 and 2. When the answer for load 1 arrives,
        // loadCount is already 2, so that answer is dropped.
        final int load = ++loadCount;
        // The lists have no pull-up, so every load asks for the whole list (the first 100, as the share tab counts them).
        ApiManager.getInstance(context).fetchPurchasedArticles("0", "100", null,
                ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        if (load != loadCount) {
                            return;
                        }
                        // Cleared even when the answer is not a TagArticleList, so an answer of
                        // any other type leaves the list empty.
                        courseList.clear();
                        if (entry instanceof TagArticleList) {
                            for (ArticleItem item : ((TagArticleList) entry).getArticleList()) {
                                boolean serial = item.getProperty() != null && item.getProperty().getType() == SERIAL_TYPE;
                                // An item is kept when "is serial" equals "source is
                                // SERIAL_VIDEO". That source keeps only serial items, and any
                                // other source, including null, keeps every non-serial one.
                                if (serial == "SERIAL_VIDEO".equals(source)) {
                                    courseList.add(item);
                                }
                            }
                        }
                        // With any other context the list is still refilled, but no one is
                        // notified.
                        if (context instanceof MyVideoCourseActivity) {
                            ((MyVideoCourseActivity) context).onCoursesLoaded(source);
                        }
                    }
                });
    }

    public void cancelLoading() {
        loadCount++;
    }
}
