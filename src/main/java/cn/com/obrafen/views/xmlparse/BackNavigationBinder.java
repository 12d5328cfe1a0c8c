/*
 * Closes the hosting screen from a back view. handleClick finishes the Activity when the clicked
 * view's click tag is the string back and ignores any other view; rebind reruns the inherited
 * click binding with no item or mode.
 */
package cn.com.obrafen.views.xmlparse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;

import java.util.HashMap;
import java.util.List;

/**
 * 后退导航绑定器。
 */
public class BackNavigationBinder extends LevelIcons {


    public BackNavigationBinder(Context context, HashMap<String, View> viewMap,
                                List<View> levels, List<View> adv) {
        super(context, viewMap, levels, adv);
    }


    @Override
    protected void handleClick(View v, final ArticleItem item,
                                   final CommonArticleActivity.LoadMode mode) {
        // context must be an Activity, since it is cast before finish.
        if (v.getTag(R.Id.click) instanceof String
                && TextUtils.equals(v.getTag(R.Id.click).toString(),
                "back")) {
            ((Activity) context).finish();
        }
    }

    public void rebind() {
        bindClickViews(null, null);
    }
}
