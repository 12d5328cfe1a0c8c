/*
 * Shows a NewFavView, built in code, as the whole content of the screen; it has no layout or state
 * of its own.
 */
package cn.com.obrafen.views.fav;

import android.app.Activity;
import android.os.Bundle;

/**
 * The favourites screen (NavigationUtil.gotoFavorite): the favourite articles' list, NewFavView.
 */
public class FavActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new NewFavView(this));
    }
}
