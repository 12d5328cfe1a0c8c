/*
 * Turns a tag's info into an ArticleItem titled with the column's Cname, prefixed by its Ename and
 * a space when the app id is 37. The item goes to the inherited setData, the tag's image is loaded
 * into the "image" view, and the views are refreshed.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * 绑定标签信息的标题与图片
 */
public class TagInfoBinder extends LevelIcons {
    public TagInfoBinder(Context context, HashMap<String, View> views,
            List<View> icons, List<View> topIcons) {
        super(context, views, icons, topIcons);
    }

    private void loadTagImage(TagInfoList.TagInfo info) {
        // Without a view under "image", or when that view is not an ImageView, no image is loaded.
        if (!ValueParser.mapContainsKey(viewMap, "image")) return;
        View v = viewMap.get("image");
        if (!(v instanceof ImageView)) return;
        ImageView image = (ImageView) v;
        ViewUtils.setTagImage(info.getTagName(), image);

    }

    public void bindTagInfo(TagInfoList.TagInfo info) {
        // A null info leaves every view untouched.
        if (info == null) return;
        ArticleItem item = new ArticleItem();
        String title = info.getTagLevel() == 1 ? info.getColumnProperty()
                        .getCname() : info.getColumnProperty().getCname();
        // Example: with app id 37, Ename "Sports" and Cname "Y" produce the title "Sports Y".
        item.setTitle(AppConfig.getAppId() == 37 ?
                info.getColumnProperty().getEname() +" " + info.getColumnProperty()
                .getCname() : title);
        setData(item, null);
        loadTagImage(info);
        refreshViews();
    }

}
