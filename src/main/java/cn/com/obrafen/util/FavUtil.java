/*
 * Sends every favourites sync request through one lazily created Observable. Its single observer
 * is built on the application context and receives the integer code.
 */
package cn.com.obrafen.util;

import android.content.Context;

import cn.com.obrafen.views.fav.FavSyncObserver;

import java.util.Observable;

/**
 * Starts the favourites' sync with the server through FavSyncObserver: 1 sends the pending ones
 * or else fetches the server's list, 2 sends the pending ones, 3 asks for the server's list.
 */
public class FavUtil {

	private static class FavSync extends Observable {
		void send(int what) {
			// notifyObservers delivers nothing unless setChanged has been called first, so every
			// send needs both calls.
			setChanged();
			notifyObservers(what);
		}
	}

	private static FavSync sync;

	/**
	 * Synchronized so that concurrent first calls create one instance and register the observer
	 * only once. The application context keeps an activity from being held by the static field.
	 */
	private static synchronized FavSync get(Context context) {
		if (sync == null) {
			sync = new FavSync();
			sync.addObserver(new FavSyncObserver(context.getApplicationContext()));
		}
		return sync;
	}

	public static void syncFavorites(Context context) {
		get(context).send(1);
	}

	public static void syncFav(Context context) {
		get(context).send(2);
	}

	public static void addDefaultFav(Context context) {
		get(context).send(3);
	}
}
