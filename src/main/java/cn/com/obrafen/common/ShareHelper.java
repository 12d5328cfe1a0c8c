/*
 * Gathers the app's share helpers: it formats share text from string resources, fetches cover
 * bitmaps through the app image loader or over a raw HTTP connection, writes bitmaps as JPEG files
 * under the cache root, and opens an email composer or the Weibo share screen. Image-loader
 * callbacks and downloads finish after the starting call returns and write into the bitmap fields,
 * so readers see new values only once that work is done. shareToSinaWeibo runs the full chain:
 * pick an image URL, download it, save it to a temp file, then hand the file path to the share
 * activity. Share points are requested only when a locally stored rule for type "5" allows it, and
 * that rule's counter is bumped after each accepted award.
 */
package cn.com.obrafen.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.com.obrafen.R;
import cn.com.obrafen.WBShareActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AddPointOutEntry;
import cn.com.obrafen.model.ArticleItem;
import cn.com.ralrinix.model.PointListOutEntry;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import imageloader.ImageLoadCallback;
import callback.DataCallback;
import app.model.UserInfo;

import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding share state: cover and fallback bitmaps, a bitmap fetched over the network,
 * and the extras bundle. The Context from the latest getInstance call is kept for later calls.
 */
public class ShareHelper {

    private static final int DEFAULT_QUALITY = 80;
    /**
     * Relative to cachePath; saveBitmapToFile uses this folder when isSave is false.
     */
    private final static String tempDir = "/" + SlateApplication.appConfig.getFolderName() + "/temp/";
    /**
     * Relative to cachePath; saveBitmapToFile uses this folder when isSave is true.
     */
    private final static String saveDir = "/" + SlateApplication.appConfig.getFolderName() + "/";
    private static ShareHelper instance;
    protected Bitmap loadedBitmap;// 封面图
    protected Bitmap defaultBitmap;// 默认缩略图
    private Context context;
    private Bundle extras;
    private String cachePath = SlateApplication.cacheRoot;
    /**
     * Written from background threads in loadNetworkBitmap and shareToSinaWeibo; shareToSinaWeibo
     * reuses an earlier value when the item has no image URL.
     */
    private Bitmap networkBitmap;

    private ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; each call replaces the stored context. Calls that cast the stored
     * context to Activity assume the latest caller was one.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        instance.context = context;
        return instance;
    }


    /**
     * The download runs on a new thread, but the field is read right after start(), so the return
     * value is whatever an earlier fetch stored (or null); the new bitmap reaches networkBitmap
     * only later.
     */
    private Bitmap loadNetworkBitmap(final String url) {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL myFileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    // Timeout is in milliseconds, and only connecting is bounded.
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null when the bytes are not a decodable image, which
                    // overwrites any earlier bitmap.
                    networkBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    // On any failure networkBitmap keeps its previous value.
                    e.printStackTrace();
                }

            }
        });
        t.start();
        return networkBitmap;
    }

    /**
     * The share_wp_content resource receives title, weibo text and url as its format arguments in
     * that order; sendEmail uses the result as the mail body.
     */
    public String getWeiboContent(String title, String weibo, String url) {
        return ValueParser
                .getFormattedString(context,
                        R.string.share_wp_content, title, weibo,
                        url);

    }

    /**
     * Asynchronous: success stores the bitmap in loadedBitmap, failure puts the bundled icon in
     * defaultBitmap, and a cancel leaves both fields unchanged.
     */
    public void loadImage(String url) {
        SlateApplication.imageLoader.loadImage(url, new ImageLoadCallback() {

            @Override
            public void onLoadCancelled() {

            }

            @Override
            public void onLoadFailed() {
                defaultBitmap = loadDefaultBitmap();
            }

            @Override
            public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable drawable, byte[] data) {
                loadedBitmap = bitmap;

            }
        });
    }

    public void shareText(String text, boolean isEG) {

    }

    public void shareArticle(String tag, String id, String title,
                             boolean isFavorite, ArticleItem articleItem) {

    }

    public void shareArticleItem(Activity activity, ArticleItem articleItem,
                                 boolean isEnglish) {

    }

    public void initExtras(Activity activity, String intent) {
        // Each call replaces extras with a new empty bundle; neither argument is read.
        extras = new Bundle();

    }

    public void shareBitmap(Bitmap bitmap, boolean isCache) {

    }

    public void shareImage(Activity activity, Bitmap bitmap, String title,
                           boolean isEG) {

    }

    private Bitmap loadDefaultBitmap() {
        // Uses the context stored by the latest getInstance call.
        return BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_36);

    }

    /**
     * Does nothing for a logged-out user or when canAddPoints rejects type "5". Otherwise the
     * server call's reply is shown as a toast: an error for missing data or a non-zero error
     * number, or the points from the first pointdata entry on success.
     */
    private void addSharePoints() {
        UserInfo user = UserUtils.getUserLoginInfo(context);
        if (user == null) {
            return;
        }
        if (canAddPoints("5")) {
            ApiManager
                    .getInstance(context)
                    .addPoint(ApiConstants.FetchPolicy.USE_HTTP_FIRST,
                            user.getUid(), user.getToken(), "5", 0, "",
                            new DataCallback() {
                                @Override
                                public void setData(Entry result) {
                                    if (result != null
                                            && result instanceof AddPointOutEntry) {
                                        AddPointOutEntry addPoint = (AddPointOutEntry) result;
                                        if (addPoint.getData() == null) {
                                            AppUtils.showToast(context, "數據返回為空");
                                        } else if (addPoint.getData().getError()
                                                .getNo() != 0) {
                                            AppUtils.showToast(context,
                                                    addPoint.getData().getError()
                                                            .getDesc());
                                        } else {
                                            try {
                                                // The local rule counter is raised only after the
                                                // server accepts, e.g. num 2 becomes 3; optInt
                                                // yields 0 when "num" is absent. Once num reaches
                                                // maxnum, canAddPoints returns false.
                                                String json = UserUtils.getPointRule(
                                                        context, "5");
                                                JSONObject jsonObject = new JSONObject(
                                                        json);
                                                jsonObject
                                                        .put("num", jsonObject
                                                                .optInt("num") + 1);
                                                UserUtils.savePointRule(context, "5",
                                                        jsonObject.toString());
                                                AppUtils.showToast(
                                                        context,
                                                        "加積分"
                                                                + addPoint
                                                                .getData()
                                                                .getPointdata()
                                                                .get(0)
                                                                .getPointnum());
                                            } catch (JSONException e) {
                                                // A rule string that is not valid JSON skips the
                                                // counter update and the success toast.
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        AppUtils.showToast(context, "數據返回為空");
                                    }
                                }
                            });

        }
    }

    private static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] inputData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputData;
    }

    /**
     * 验证积分是否还有分享积分
     */
    private boolean canAddPoints(String type) {
        boolean result = false;
        String json = UserUtils.getPointRule(context, type);
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        PointListOutEntry.PointListOutEntry2.RulesBean rulesBean = new Gson()
                .fromJson(json,
                        PointListOutEntry.PointListOutEntry2.RulesBean.class);
        // Converted to whole seconds, so the rule times are compared as epoch seconds.
        long now = System.currentTimeMillis() / 1000;
        if (rulesBean.getNum() < rulesBean.getMaxnum()
                && now > rulesBean.getStarttime() && now < rulesBean.getEndtime()) {
            result = true;
        }
        return result;
    }

    private String appendTimestamp(String s) {
        // null gives just the current millisecond count; otherwise the digits are appended
        // directly, so "img" becomes "img" followed by the millisecond digits.
        return s == null ? String.valueOf(System.currentTimeMillis()) : s
                + System.currentTimeMillis();
    }

    private File saveBitmapToCache(Bitmap bitmap) {
        // No name and isSave false, so the file gets a timestamp name in the temp folder.
        return saveBitmapToFile(bitmap, null, false);
    }

    /**
     * Returns null for a null bitmap or when the file cannot be opened. Otherwise it writes a JPEG
     * at quality 32 to cachePath plus saveDir or tempDir plus fileName, replacing any file of that
     * name.
     */
    private File saveBitmapToFile(Bitmap bitmap, String fileName, boolean isSave) {
        if (bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = formatFileName(0);
        }
        String fullDir = cachePath + (isSave ? saveDir : tempDir);
        File dir = new File(fullDir);
        File imageFile = new File(fullDir + fileName);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // stream fails and the method returns null.
            dir.mkdirs();
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(imageFile),
                    1024);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 32, out);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return imageFile;
    }

    private String formatFileName(long time) {
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        // Names have one-second resolution, so two saves with default names in the same second
        // write the same file and the later one wins.
        return DateFormat.format("yyyy-MM-dd_kk.mm.ss", time).toString()
                + ".jpg";
    }

    public void sendEmail(String title, String snsText, String dst_url) {
        // A bare mailto: with ACTION_SENDTO limits the chooser to email apps and leaves the
        // recipient empty.
        Uri uri = Uri.parse("mailto:");// 不想带附件的就这样写
        String[] to = {""};
        try {
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(Intent.EXTRA_CC, to);// 抄送
            it.putExtra(
                    Intent.EXTRA_SUBJECT,
                    ValueParser
                            .getFormattedString(
                                    context,
                                    R.string.share_by_email_title,
                                    context.getResources()
                                            .getString(
                                                    R.string.app_name)));
            // The subject is share_by_email_title filled with the app name, and the body comes
            // from getWeiboContent.
            it.putExtra(Intent.EXTRA_TEXT, getWeiboContent(title, snsText,
                    dst_url));// 内容
            ((Activity)context).startActivityForResult(it,
                    11111);
        } catch (Exception e) {
            // Any failure, such as no mail app or a stored context that is not an Activity, is
            // printed and the email is not opened.
            e.printStackTrace();
        }

    }

    public void shareToSinaWeibo(final String content,final String articleId, final ArticleItem item){
        // Everything below, including the activity start, runs on a new worker thread, so the
        // caller returns before the share screen appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl;
                try {
                    // Image source priority: the first picture in the list, then the audio cover
                    // image, then the shot-share picture URL.
                    if(ValueParser.hasItems(item.getPicList())){
                        myFileUrl = new URL(item.getPicList().get(0).getUrl());
                    }else if(!TextUtils.isEmpty(item.getArticleAudio().getCoverimage())){
                        myFileUrl = new URL(item.getArticleAudio().getCoverimage());
                    }else if(!TextUtils.isEmpty(item.getShotSharePics().url)){
                        myFileUrl = new URL(item.getShotSharePics().url);
                    }else{
                        myFileUrl = null;
                    }

                    if(myFileUrl != null){
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl
                                .openConnection();
                        conn.setConnectTimeout(6000);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        networkBitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }else if(networkBitmap == null){
                        networkBitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.icon_36);
                    }

                    // Stays empty when the bitmap is null or the file could not be written, and
                    // the share activity still starts with that empty path.
                    String shotSharePicPath = "";
                    File file = saveBitmapToCache(networkBitmap);
                    if(file != null && file.exists()){
                        shotSharePicPath = file.getAbsolutePath();
                    }
                    Intent intent = new Intent(context, WBShareActivity.class);
                    intent.putExtra("SINA_CONTENT", content);
                    intent.putExtra("SINA_BITMAP", shotSharePicPath);
                    intent.putExtra("SINA_ARTICLEID", articleId);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any exception in lookup, download or save is printed and ends the run before
                    // the share activity starts.
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
