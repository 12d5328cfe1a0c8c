package cn.com.obrafen.views.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.drararel.SlateApplication;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.TagDatabase;

import java.util.List;

/**
 * Small view helpers of the views module: pictures by address or by drawable name.
 */
public class ViewUtils {

    /**
     * Shows the picture at the address; a plain name (no "/", e.g. "placeholder") is a drawable of
     * the app.
     */
    public static void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("/")) {
            setPlaceholder(view, url);
        } else {
            SlateApplication.imageLoader.displayImage(view, url);
        }
    }

    /**
     * Shows the app's drawable of this name; an unknown name leaves the view as it is.
     */
    public static void setPlaceholder(ImageView view, String name) {
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }

    /**
     * Shows the column's own picture, when the tag has one.
     */
    public static void setTagImage(String tagName, ImageView view) {
        TagInfoList.TagInfo info = TagDatabase.getInstance(view.getContext()).queryTagInfo(tagName, "", false);
<<<<<<< HEAD
        List<String> pictures = info.getColumnProperty().getBigPicture();
        if (!pictures.isEmpty() && !TextUtils.isEmpty(pictures.get(0))) {
            loadImage(view, pictures.get(0));
=======
        if (!info.getColumnProperty().getBigPicture().isEmpty()) {
            loadImage(view, info.getColumnProperty().getBigPicture().get(0));
>>>>>>> d7c8867 (views: the column grid (J16): BookActivity on NewBookActivity (check unbooks, drag hint, edit toggle, back keeps the booked order in AppValue.bookColumnList and answers RESULT_OK), NewBookActivity/ColumnGridAdapter/DragGridView in the build; ColumnProperty.bigPicture a list as its callers read it (TypedApiRequest fills it); column grid test)
        }
    }
}
