/*
 * Shows a bottom sheet of share targets for an article or a plain text and, once the sheet closes,
 * hands the chosen target to ShareHelper. Each target button only records a number in shareType
 * and dismisses the inner popupWindow. The dismiss listener set in initPopup then picks a route
 * from that number: an attached bitmap comes first, then the plain text, then the article. Type 1
 * instead lays a full-screen card over the activity, showing the title, a picture, a QR code of
 * the article link and a blurred background; its buttons capture the card as a bitmap to share or
 * save. setShareImage and setShotMode only take effect if called before the sheet is dismissed.
 */
package cn.com.obrafen.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.widget.blur.BlurView;
import cn.com.obrafen.widget.blur.DefaultBlurAlgorithm;
import cn.com.obrafen.zxing.encoding.QRCodeUtil;
import cn.com.drararel.unit.ValueParser;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    /**
     * Used both to inflate views and, in the QQ and screenshot routes, cast to Activity, so those
     * routes need an Activity here.
     */
    private Context context;
    /**
     * Null for the text-only constructor; every dismiss branch tests this to choose between
     * shareText and the article's fields.
     */
    private ArticleItem article;
    /**
     * Inflated sheet layout; which layout depends on whether the article carries a
     * screenshot-share picture, so share_pic may be absent.
     */
    private View contentView;
    /**
     * The window actually shown and dismissed; the outer PopupWindow this class extends is never
     * shown by its own methods.
     */
    private PopupWindow popupWindow;
    // 分享类型，1截图分享，２分享到微信,3分享到朋友圈，4分享到新浪微博，5分享到qq
    private int shareType = 0;
    /**
     * Passed along with bitmap for Weibo and QQ image shares; set only through setShareImage.
     */
    private String picUrl = "";

    /**
     * When non-null, the WeChat, Moments, Weibo and QQ routes share this image instead of text or
     * the article.
     */
    private Bitmap bitmap;
    private ShareHelper shareHelper;
    /**
     * Forwarded to shareArticleItem on the QQ article route only.
     */
    private boolean shotMode = false;
    /**
     * Read inside initPopup, so it has to be assigned before initPopup runs; the three-argument
     * constructor sets it first for that reason.
     */
    boolean autoShow = true;
    /**
     * Used only when article is null, as the text for WeChat, Moments, Weibo and QQ.
     */
    private String shareText;

    /**
     * Text-only share: article stays null, so every dismiss branch falls back to shareText, and
     * the layout is always the one built without a picture button.
     */
    public SharePopupWindow(Context context, String shareText) {
        this.context = context;
        this.shareText = shareText;
        initPopup(false);
        // The no-picture layout may have no share_pic view, so the listener is attached only when
        // one is found.
        if (contentView.findViewById(ResourceIds.IdRes.share_pic) != null)
        contentView.findViewById(ResourceIds.IdRes.share_pic)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享图片
                        shareType = 1;
                        // Dismissing is what triggers the share, since the dismiss listener reads
                        // shareType after the sheet closes.
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_weixin)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到微信
                        shareType = 2;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_pengyouquan)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到朋友圈
                        shareType = 3;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_sina)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到新浪微博
                        shareType = 4;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_qq)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到qq
                        shareType = 5;
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * Article share that shows the sheet at once, because autoShow keeps its default of true.
     */
    public SharePopupWindow(Context context, ArticleItem article) {
        this.context = context;
        this.article = article;
        initArticleShare(article);
    }

    /**
     * Passing false builds the sheet without showing it, so the caller can later open it with
     * toggleDropDown or toggleAtLocation.
     */
    public SharePopupWindow(Context context, ArticleItem article, boolean autoShow) {
        this.context = context;
        this.article = article;
        this.autoShow = autoShow;
        initArticleShare(article);
    }

    /**
     * Picks the first picture list entry with a non-empty URL, else the first thumbnail, else "".
     * For example, a picture list whose first URL is empty but a thumbnail list starting with
     * "a.jpg" yields "a.jpg"; only index 0 of each list is checked.
     */
    private String getFirstImageUrl(ArticleItem article) {
        if (ValueParser.hasItems(article.getPicList())
                && !TextUtils.isEmpty(article.getPicList().get(0).getUrl())) {
            return article.getPicList().get(0).getUrl();
        } else if (ValueParser.hasItems(article.getThumbList())
                && !TextUtils.isEmpty(article.getThumbList().get(0).getUrl())) {
            return article.getThumbList().get(0).getUrl();
        }
        return "";
    }

    /**
     * Inflates the sheet, wires the cancel button, builds the inner window and installs the
     * dismiss listener that performs the share. The hasSharePic flag selects between the layout
     * with a screenshot-share button and the one without.
     */
    private void initPopup(boolean hasSharePic) {
        shareHelper = ShareHelper.getInstance(context);
        int viewId = hasSharePic ? ResourceIds.LayoutRes.view_share_dialog
                : ResourceIds.LayoutRes.view_share_dialog_no_pic;
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        contentView.findViewById(ResourceIds.IdRes.share_cancle)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Cancel dismisses without touching shareType; while shareType is still 0
                        // the dismiss listener reaches the default case and does nothing.
                        popupWindow.dismiss();
                    }
                });
        // Full width and only as tall as its content, so the sheet spans the screen bottom when
        // shown with Gravity.BOTTOM.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(ResourceIds.StyleRes.fetch_image_popup_anim);
        popupWindow.update();
        // A background drawable is set so that outside-touch dismissal works on older platform
        // versions, where PopupWindow without one ignores outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (autoShow) {
            // Shown at the bottom of the window that holds contentView, with no offset.
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether from a target button, cancel or an outside touch,
                // and branches on the last recorded shareType.
                switch (shareType) {
                    case 1:
                        showShotShare();
                        break;
                    // WeChat route. Order of preference: bitmap, then shareText when no article,
                    // then title plus description when the article has no web URL, then a full
                    // article link; sharedArticleId is -1 for the first two and the article id
                    // otherwise.
                    case 2:
                        if (bitmap != null) {
                            shareHelper.shareBitmap(bitmap, false);
                            CommonApplication.sharedArticleId = -1;
                        } else if (article == null) {
                            shareHelper.shareText(shareText, false);
                            CommonApplication.sharedArticleId = -1;
                        } else if (TextUtils.isEmpty(article.getWeburl())) {
                            shareHelper.shareText(article.getTitle() + article.getDesc(), false);
                            CommonApplication.sharedArticleId = article.getArticleId();
                        } else {
                            shareHelper.shareArticle(article.getTitle(), article.getDesc(),
                                    article.getWeburl(), false, article);
                            CommonApplication.sharedArticleId = article.getArticleId();
                        }
                        // Logged for every article share, including the title-plus-description
                        // fallback, but not for bitmap or text-only shares without an article.
                        if (article != null) {
                            AnalyticsEvents.logShareWeixin(context, article.getDesc(), article.getTitle(),
                                    article.getWeburl());
                        }
                        break;
                    // Same branching as case 2, with true instead of false passed to ShareHelper
                    // as its boolean argument.
                    case 3:
                        if (bitmap != null) {
                            shareHelper.shareBitmap(bitmap, true);
                            CommonApplication.sharedArticleId = -1;
                        } else if (article == null) {
                            shareHelper.shareText(shareText, true);
                            CommonApplication.sharedArticleId = -1;
                        } else if (TextUtils.isEmpty(article.getWeburl())) {
                            shareHelper.shareText(article.getTitle() + article.getDesc(), true);
                            CommonApplication.sharedArticleId = article.getArticleId();
                        } else {
                            shareHelper.shareArticle(article.getTitle(), article.getDesc(),
                                    article.getWeburl(), true, article);
                            CommonApplication.sharedArticleId = article.getArticleId();
                        }
                        if (article != null) {
                            AnalyticsEvents.logShareWeixin(context, article.getDesc(), article.getTitle(),
                                    article.getWeburl());
                        }
                        break;
                    // Weibo route. With a bitmap, the image is handed over through loadedBitmap
                    // and picUrl is passed as the content with an empty id; otherwise the content
                    // is shareText or text built from the article, and the id is the article id as
                    // a string.
                    case 4:
                        if (bitmap != null) {
                            shareHelper.loadedBitmap = bitmap;
                            shareHelper.shareToSinaWeibo(picUrl, "", article);
                        } else {
                            String content = "";
                            String articleId = "";
                            if (article == null) {
                                content = shareText;
                            } else {
                                content = shareHelper.getWeiboContent(article.getTitle(),
                                        article.getDesc(), article.getWeburl());
                                articleId = "" + article.getArticleId();
                            }
                            shareHelper.shareToSinaWeibo(content, articleId, article);
                            // Only the non-bitmap branch records the Weibo analytics event.
                            if (article != null) {
                                AnalyticsEvents.logShareWeibo(context, article.getDesc(), article.getTitle(),
                                        article.getWeburl());
                            }
                        }
                        break;
                    // QQ route, skipped entirely when context is not an Activity, since
                    // ShareHelper's QQ calls need one.
                    case 5:
                        // qq分享
                        if (context instanceof Activity) {
                            // A toast is shown and the listener returns early if neither QQ
                            // package is found, so nothing is shared or logged.
                            if (!isQQInstalled(context)) {
                                Toast.makeText(context, "暫未安裝QQ", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bitmap != null) {
                                shareHelper.shareImage((Activity) context, bitmap, picUrl, true);
                                // The image branch returns here, so no QQ analytics event is
                                // recorded for image shares.
                                return;
                            } else if (article == null) {
                                shareHelper.initExtras((Activity) context, shareText);
                            } else {
                                shareHelper.shareArticleItem((Activity) context, article, shotMode);
                            }
                            if (article != null) {
                                AnalyticsEvents.logShareQQ(context, article.getDesc(), article.getTitle(),
                                        article.getWeburl());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Scans every installed package and returns true on the first whose name equals either QQ
     * package name, ignoring case; false when the list is null or none match.
     */
    public static boolean isQQInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                String packageName = packageInfo.packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null article returns before initPopup, so no sheet is built and contentView and
     * popupWindow stay unset; later toggle calls need a non-null article.
     */
    private void initArticleShare(ArticleItem article) {
        if (article == null)
            return;
        ArticleItem.ShotSharePic shotSharePic = article.getShotSharePics();
        // The picture button is offered only when the article has a screenshot-share picture with
        // a non-empty URL.
        boolean hasShareIcon = (shotSharePic == null || TextUtils.isEmpty(shotSharePic.url)) ? false
                : true;
        initPopup(hasShareIcon);
        String shareUrl = getFirstImageUrl(article);
        // Starts loading the article's first image into ShareHelper ahead of any share.
        setShareUrl(shareUrl);
        // The layout chosen above may lack share_pic, hence the null check before wiring it.
        if (contentView.findViewById(ResourceIds.IdRes.share_pic) != null) {
            contentView.findViewById(ResourceIds.IdRes.share_pic)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // 分享图片
                            shareType = 1;
                            popupWindow.dismiss();
                        }
                    });
        }

        contentView.findViewById(ResourceIds.IdRes.share_weixin)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到微信
                        shareType = 2;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_pengyouquan)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到朋友圈
                        shareType = 3;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_sina)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到新浪微博
                        shareType = 4;
                        popupWindow.dismiss();
                    }
                });
        contentView.findViewById(ResourceIds.IdRes.share_qq)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 分享到qq
                        shareType = 5;
                        popupWindow.dismiss();
                    }
                });
    }

    // 加载分享用的图片
    private void setShareUrl(String path) {
        // An empty or null path, as getFirstImageUrl returns when the article has no pictures,
        // skips loading.
        if (!TextUtils.isEmpty(path)) {
            shareHelper.loadImage(path);
        }
    }

    /**
     * Finds the screenshot card by id on the decor view and removes it, but only when it is
     * visible.
     */
    private void removeShotShareView(Activity activity) {
        ViewGroup rootView = (ViewGroup) (activity.getWindow().getDecorView());
        View view = rootView.findViewById(ResourceIds.IdRes.shot_share_root_view);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            rootView.removeView(view);
        }
    }

    /**
     * Builds a blur of the activity's content area, tinted with a white overlay at alpha 0x99,
     * about 60 percent opaque. Blur radius is 15, the window background clears each frame, and the
     * blur redraws automatically as the content changes.
     */
    private BlurView createBlurView(Activity activity) {
        BlurView blurView = new BlurView(activity);
        blurView.setOverlayColor(Color.parseColor("#99ffffff"));
        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        blurView.setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(new DefaultBlurAlgorithm(activity)).setBlurRadius(15).setBlurAutoUpdate(true);
        return blurView;
    }

    /**
     * Once set, a non-null bitmap takes priority over text and article content in every target
     * except the screenshot card.
     */
    public void setShareImage(Bitmap bitmap, String picUrl) {
        this.bitmap = bitmap;
        this.picUrl = picUrl;
    }

    public void setShotMode(boolean mode) {
        this.shotMode = mode;
    }

    /**
     * Requires context to be an Activity. Removes any earlier card first so that only one is
     * attached, fills a new card from the current article, wires its buttons and adds it over the
     * whole decor view.
     */
    public void showShotShare() {
        final Activity activity = (Activity) context;
        removeShotShareView(activity);
        final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewGroup shotShareRootView = (ViewGroup) LayoutInflater.from(activity).inflate(
                ResourceIds.LayoutRes.shot_share_layout, rootView, false);

        final ArticleItem currentArticle = article;
        final LinearLayout contentBg = (LinearLayout) shotShareRootView
                .findViewById(ResourceIds.IdRes.shot_share_view_content_bg);
        final ImageView qrIcon = (ImageView) shotShareRootView
                .findViewById(ResourceIds.IdRes.bbwc_qr_icon);

        final TextView title = (TextView) shotShareRootView
                .findViewById(ResourceIds.IdRes.bbwc_title_tv);
        final ImageView shotIcon = (ImageView) shotShareRootView
                .findViewById(ResourceIds.IdRes.bbwc_share_im);
        final TextView title2 = (TextView) shotShareRootView
                .findViewById(ResourceIds.IdRes.bbwc_title_icon2);
        if (currentArticle != null) {

            // The icon is bounded to 50 by 50 pixels so CenteredImageSpan can size and centre it
            // within the title line.
            Drawable icon = activity.getResources().getDrawable(ResourceIds.DrawableRes.icon_36);
            icon.setBounds(0, 0, 50, 50);
            CenteredImageSpan span = new CenteredImageSpan(icon);
            SpannableString ss = new SpannableString("ssssssssss  ");
            // The span covers indices 0 to 10 of the 12-character text, so the icon replaces those
            // 11 characters and one space remains before the appended title.
            ss.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(ss);

            title.append(currentArticle.getTitle());
            ArticleItem.ShotSharePic shotIconDesc = currentArticle.getShotSharePics();
            // Without a screenshot-share picture, the card's image and second caption stay as the
            // layout defines them.
            if (shotIconDesc != null) {
                String shotImageUrl = shotIconDesc.url;
                ImageLoader.getInstance().displayImage(shotImageUrl, shotIcon);
                title2.setText(shotIconDesc.desc);
            }
            try {
                final String weburl = currentArticle.getWeburl();
                if (qrIcon != null) {
                    // QR generation is posted so that it runs once the view has been attached and
                    // measured; until then getMeasuredWidth would return 0. The code is a square
                    // of the icon's measured width, stretched to fit with FIT_XY.
                    qrIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            int qrIconSize = qrIcon.getMeasuredWidth();
                            try {
                                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(weburl, qrIconSize);
                                qrIcon.setImageBitmap(bitmap);
                                qrIcon.setScaleType(ScaleType.FIT_XY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only this inner view is captured by the share and save buttons, so the card's buttons do
        // not appear in the image.
        final View contentView = shotShareRootView
                .findViewById(ResourceIds.IdRes.shot_share_view_content);

        View weixinShare = shotShareRootView.findViewById(ResourceIds.IdRes.weixin_share_ll);
        View weixinFriendsShare = shotShareRootView
                .findViewById(ResourceIds.IdRes.weixin_friends_share_ll);
        View saveLocal = shotShareRootView.findViewById(ResourceIds.IdRes.save_local_ll);
        View exit = shotShareRootView.findViewById(ResourceIds.IdRes.bbwc_back_im);

        if (weixinShare != null) {
            weixinShare.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The drawing cache renders the card content into a bitmap; a null result, for
                    // example from an unmeasured view, skips sharing.
                    contentView.buildDrawingCache();
                    Bitmap bitmap = contentView.getDrawingCache();
                    if (bitmap != null) {
                        AnalyticsEvents.logShareScreenshot(context, true);
                        shareHelper.shareBitmap(bitmap, false);
                    }
                }
            });
        }
        if (weixinFriendsShare != null) {
            weixinFriendsShare.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    contentView.buildDrawingCache();
                    Bitmap bitmap = contentView.getDrawingCache();
                    if (bitmap != null) {
                        // Sends the same captured image with true as ShareHelper's boolean
                        // argument, unlike the first button, which passes false.
                        shareHelper.shareBitmap(bitmap, true);
                        AnalyticsEvents.logShareScreenshot(context, true);
                    }
                }
            });
        }
        if (saveLocal != null) {
            saveLocal.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    contentView.buildDrawingCache();
                    Bitmap bitmap = contentView.getDrawingCache();
                    if (bitmap != null) {
                        // Saving runs only if write permission is already granted; otherwise
                        // permission is requested with request code 110 and the save is not
                        // retried here.
                        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            // The current time in milliseconds names the file, for example
                            // 1234567890123.png; the toast reports whether CacheFiles wrote it.
                            String fileName = System.currentTimeMillis() + ".png";
                            boolean b = CacheFiles.saveBitmapToPictures(bitmap, fileName);
                            AnalyticsEvents.logShareScreenshot(context, false);
                            if (b) {
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "保存失敗", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                        }
                    }
                }
            });
        }
        if (exit != null) {
            exit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The card is the only screen this code adds over the activity, so closing it
                    // just detaches it from the decor view.
                    removeShotShareView(activity);
                }
            });
        }
        BlurView blurView = createBlurView(activity);
        // The blur fills the card's background layout.
        contentBg.addView(blurView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The decor view is a FrameLayout, so FrameLayout parameters let the card cover the whole
        // window.
        rootView.addView(shotShareRootView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * These toggles show or dismiss the inner popupWindow that holds the share buttons.
     */
    public void toggleDropDown(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Unlike toggleDropDown, which positions the sheet below the anchor, this shows it at the
     * bottom of the anchor's window.
     */
    public void toggleAtLocation(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
