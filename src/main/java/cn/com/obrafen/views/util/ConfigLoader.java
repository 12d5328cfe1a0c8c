/*
 * Reads a column's layout config from the app's assets as JSON with Gson, then falls back to the
 * default file and, failing that, to a new LayoutConfig. Before the callback gets the config, the
 * list section always has its default titles filled. load runs synchronously and calls onLoaded on
 * the caller's thread.
 */
package cn.com.obrafen.views.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.TagArticleList;
import cn.com.drararel.unit.AppLog;

import com.google.gson.Gson;

import config.LayoutConfig;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads the layout config a column's articles name (its property "template"): the app's
 * assets/layout/NAME.json, or assets/layout/default.json when the column names none or one the
 * app does not ship.
 */
public class ConfigLoader {
    private Context context;
    private TagArticleList list;
    private ConfigCallback callback;

    public interface ConfigCallback {
        void onLoaded(LayoutConfig config);
    }

    public ConfigLoader(Context context, TagArticleList list, ConfigCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    public void load() {
        // With no list, the empty name skips the named lookup and goes straight to "default".
        String name = list == null ? "" : list.getProperty().getTemplate();
        LayoutConfig config = TextUtils.isEmpty(name) ? null : read(name);
        if (config == null) {
            config = read("default");
        }
        if (config == null) {
            config = new LayoutConfig();
        }
        // Runs on every path, including a freshly made LayoutConfig, so the list section must
        // never be null there.
        config.getList().fillDefaultTitles();
        callback.onLoaded(config);
    }

    private LayoutConfig read(String name) {
        try {
            // Any failure to open or parse, such as a missing asset or bad JSON, is logged and
            // gives null, which load treats as "try the next source".
            InputStream in = context.getAssets().open("layout/" + name + ".json");
            try {
                return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), LayoutConfig.class);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            AppLog.log("ConfigLoader", "no layout " + name);
            return null;
        }
    }
}
