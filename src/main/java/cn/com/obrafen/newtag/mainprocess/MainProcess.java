/*
 * Handles a tap on an issue. It asks ApiManager for the articles between the issue's start and end
 * times for the current user. When the answer is a TagArticleList, it opens
 * IssueListDetailActivity with the issue's TagInfo. The caller's callback runs after the screen
 * has been started, with the list or with null.
 */
package cn.com.obrafen.newtag.mainprocess;

import android.content.Context;
import android.content.Intent;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.IssueListDetailActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;

import callback.DataCallback;

/**
 * What a tap on an issue of the issue list does: Zip_GO_TO_ARTICLE fetches the issue's articles
 * (the request keeps the answer for reading later) and then opens the issue's article list.
 */
public class MainProcess {

    public enum Action {
        Zip_GO_TO_ARTICLE
    }

    /** Runs the action for the issue; done hears the fetched list, or null when the fetch failed. */
    public static void run(final Context context, final TagInfoList.TagInfo tagInfo, Action action,
                           final DataCallback done) {
        // The TagInfo must carry an issue property, because its start and end times bound the
        // fetch.
        ApiManager.getInstance(context).fetchTagArticles("", tagInfo.getIssueProperty().getStartTime(),
                tagInfo.getIssueProperty().getEndTime(), "", UserUtils.getUserId(context), "0",
                new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        if (entry instanceof TagArticleList) {
                            Intent intent = new Intent(context, IssueListDetailActivity.class);
                            intent.putExtra("issue_taginfo", tagInfo);
                            // A context that is not an Activity, such as the application, cannot
                            // start an activity without FLAG_ACTIVITY_NEW_TASK, so the flag is
                            // added only in that case.
                            if (!(context instanceof android.app.Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                        // Any other answer, including an error entry, is reported as null. done is
                        // called on every path, so it must not be null.
                        done.setData(entry instanceof TagArticleList ? entry : null);
                    }
                });
    }
}
