/*
 * Application subclass that, after the base startup, points the shared screen-class fields at this
 * app's own activities.
 */
package cn.com.obrafen.businessweek.zh.one;

import cn.com.obrafen.views.PushArticleActivity;
import cn.com.obrafen.views.ViewsApplication;

/**
 * The app's Application, the last of SlateApplication -> CommonApplication -> ViewsApplication.
 */
public class MyApplication extends ViewsApplication {

    /** The FM player the main screen has bound (MainActivity's audio broadcasts). */
    public static MusicService.MusicBinder musicBinder;

    /** Non-zero shows the channel number in a toast when the main screen opens. */
    public static int showChannel;

    @Override
    public void onCreate() {
        // This runs first, so the assignments below come after all base-class setup.
        super.onCreate();
        // Every "open this article" (extras key_push_article_id / key_push_article) goes to one screen.
        articleActivityClass = pushArticleActivity = PushArticleActivity.class;
        // The start screens (AdvActivity, CommonAdvActivity) go on to the main screen.
        splashActivity = mainActivityClass = MainActivity.class;
    }
}
