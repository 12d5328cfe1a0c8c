package cn.com.obrafen.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.drararel.SlateApplication;
import cn.com.obrafen.ArticleStorage;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.listening.presenter.ListeningPresenter;
import cn.com.obrafen.views.listening.service.ListeningService;
import cn.com.obrafen.widget.ArticleDetailItem;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StandInServer;

/** An article opened by its Intent shows its web page in the pager; from its bar (each button with a word) a larger font reaches the page, the favourite toggles, the share sheet (its buttons alike wide) opens its QR card, which takes the taps over the page, and hands Weibo the picture by a content address; an article with audio has the listening button; the favourite's row in the favourites list shows its picture. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The first view under v of that class, or with that click key of the bar's template. */
    private static <T extends View> T find(View v, String click, Class<T> type) {
        if (type.isInstance(v) && (click == null || click.equals(v.getTag(R.Id.click)))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), click, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ArticleDetailItem find(View v) {
        return find(v, null, ArticleDetailItem.class);
    }

    private static void tap(PushArticleActivity activity, String click) {
        assertTrue(click, find(activity.getWindow().getDecorView(), click, View.class).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openArticleShowsItAndFavouriteToggles() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url());
        try {
            SlateApplication.appContext = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushArticleActivity.class);
            intent.putExtra("key_push_article_id", "102");
            final PushArticleActivity activity = Robolectric.buildActivity(PushArticleActivity.class, intent).setup().get();
            waitFor(() -> find(activity.getWindow().getDecorView()) != null);
            ArticleDetailItem shown = find(activity.getWindow().getDecorView());
            assertEquals(102, shown.getDetail().getArticleId());
            assertEquals("港股三連升", shown.getTitleView().getText().toString());
            assertEquals(102, activity.currentArticle().getArticleId());
            assertEquals(server.url() + "page/article/102", shadowOf(shown.getWebView()).getLastLoadedUrl());

            assertEquals("收藏", find(activity.getWindow().getDecorView(), "fav", View.class).getContentDescription());
            tap(activity, "font_img");
            assertEquals("字號+", find(activity.getWindow().getDecorView(), "spacing_plus", android.widget.TextView.class).getText().toString());
            assertEquals(View.VISIBLE, ((View) find(activity.getWindow().getDecorView(), "spacing_plus", View.class).getParent()).getVisibility());
            tap(activity, "spacing_plus");
            assertEquals(115, shown.getWebView().getSettings().getTextZoom());
            int mode = ColorConfig.getColorMode(activity);
            tap(activity, "font_plus");
            assertEquals(mode + 1, ColorConfig.getColorMode(activity));

            ArticleStorage.ArticleDb db = ArticleStorage.ArticleDb.getInstance(activity);
            assertFalse(db.isFavorite(102, "0"));
            tap(activity, "fav");
            assertTrue(db.isFavorite(102, "0"));
            assertTrue(activity.favorite);
            android.widget.ListView favs = Robolectric.buildActivity(cn.com.obrafen.views.fav.FavActivity.class).setup().get().findViewById(R.Id.fav_list);
            ViewGroup row = (ViewGroup) favs.getAdapter().getView(0, null, favs); // its row shows its picture in the frame
            assertEquals(View.VISIBLE, ((ViewGroup) row.getChildAt(0)).getChildAt(1).getVisibility());
            tap(activity, "fav");
            assertFalse(db.isFavorite(102, "0"));
            assertFalse(activity.favorite);
            tap(activity, "fav"); // opened again by its id, a favourite shows as one as soon as the pager has it
            final PushArticleActivity again = Robolectric.buildActivity(PushArticleActivity.class, intent).setup().get();
            waitFor(() -> again.currentArticle() != null);
            assertTrue(again.favorite);

            tap(activity, "share_img");
            android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(sheet.isShowing());
            assertEquals(sheet.getContentView().findViewById(ResourceIds.IdRes.share_pic).getWidth(), sheet.getContentView().findViewById(ResourceIds.IdRes.share_qq).getWidth());
            sheet.getContentView().findViewById(ResourceIds.IdRes.share_pic).performClick();
            assertTrue(activity.getWindow().getDecorView().findViewById(ResourceIds.IdRes.shot_share_root_view).isShown());
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2]; // a tap on the card where the bar's 分享 is beneath opens no second sheet
            find(activity.getWindow().getDecorView(), "share_img", View.class).getLocationInWindow(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(sheet, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            tap(activity, "share_img"); // to Weibo, the article's picture goes as a content address that Weibo may read
            // (the FileProvider keeps the folders of the first test's app, each test has new ones)
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.IdRes.share_sina).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent weibo = shadowOf(Robolectric.buildActivity(cn.com.obrafen.WBShareActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get()).getNextStartedActivity();
            assertEquals("content", ((android.net.Uri) weibo.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

            // No listening button on an article without audio; on one with audio a tap listens to it and it shows playing
            assertFalse(activity.findViewById(R.Id.article_page_listening_float_view).isShown());
            ListeningManager.INSTANCE.setPresenter(new ListeningPresenter()); // nothing listened to yet
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "audio/fm-109.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 500));
            System.setProperty("robolectric.bindRealServices", "true"); // the bind creates the service and hands it the intent
            intent.putExtra("key_push_article_id", "109");
            final PushArticleActivity fm = Robolectric.buildActivity(PushArticleActivity.class, intent).setup().get();
            waitFor(() -> find(fm.getWindow().getDecorView()) != null);
            ImageView listen = fm.findViewById(R.Id.article_listening_progress_im);
            assertTrue(listen.isShown());
            assertEquals("收聽", listen.getContentDescription());
            listen.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent bound = shadowOf(fm).getNextStartedService();
            assertEquals(ListeningService.class.getName(), bound.getComponent().getClassName());
            assertEquals(109, ((ArticleItem) bound.getSerializableExtra("play_model")).getArticleId());
            assertTrue(ListeningManager.INSTANCE.getPresenter().getService().isPlaying());
            assertEquals(R.Drawable.listening_pause_icon, shadowOf(listen.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop();
            System.clearProperty(ApiUrls.BASE_URL_PROPERTY);
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
