package cn.com.obrafen.views.xmlparse;

import cn.com.obrafen.views.R;

/**
 * The title icon of an article's paid level: any level above 0 is exclusive (专享).
 */
public class LevelIcons {

    public static int getLevelIcon(int level) {
        return level > 0 ? R.Drawable2.zhuanxiang_title_prefix : 0;
    }
}
