/*
 * Stores each user's favourite articles as Gson JSON in the favorite table of cache_store.db,
 * keyed by uid and article id, with a pending flag and a save time. Every write goes through put,
 * which replaces any row with the same key. So adding a favourite twice keeps one row, holding the
 * latest data and time. saveFavorites swaps in the server's list inside one transaction while
 * keeping rows still pending. The read methods decode the stored JSON and return newest first. The
 * instance is a lazily created singleton, and most public methods synchronize on it.
 */
package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import cn.com.drararel.model.Entry;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.FavList;
import cn.com.obrafen.model.TagArticleList;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite articles kept on the device, per user id ("cache_store.db"). A favourite added
 * here and not yet sent to the server is pending.
 */
public class CacheStore extends SQLiteOpenHelper {

	private static CacheStore instance;
	private static final String TABLE = "favorite";
	/**
	 * One Gson instance serializes articles for put and deserializes them in query.
	 */
	private final Gson gson = new Gson();

	private CacheStore(Context context) {
		super(context, "cache_store.db", null, 1);
	}

	public static synchronized CacheStore getInstance(Context context) {
		if (instance == null) {
			instance = new CacheStore(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key (uid, article_id) is what CONFLICT_REPLACE in put collides on.
		db.execSQL("create table " + TABLE + " (uid TEXT, article_id INTEGER, tag_name TEXT, article TEXT,"
				+ " pending INTEGER, time INTEGER, primary key (uid, article_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the whole table, pending favourites included.
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	private void put(SQLiteDatabase db, String uid, int articleId, String tagName, String article, boolean pending) {
		ContentValues v = new ContentValues();
		v.put("uid", uid);
		v.put("article_id", articleId);
		// A null tag name is stored as empty, so contains, which also maps null to empty, can
		// still match it.
		v.put("tag_name", tagName == null ? "" : tagName);
		v.put("article", article);
		v.put("pending", pending ? 1 : 0);
		// Every write refreshes time, so a re-added favourite moves to the front of the time desc
		// order.
		v.put("time", System.currentTimeMillis());
		// CONFLICT_REPLACE removes the old row and inserts this one, so an existing pending flag
		// is overwritten by the value passed here.
		db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Keeps the whole article; uploaded false leaves it pending for the server. */
	public synchronized void addFavorite(ArticleItem item, String uid, boolean uploaded) {
		// The stored pending flag is the negation of uploaded: for example, uploaded false writes
		// pending 1.
		put(getWritableDatabase(), uid, item.getArticleId(), item.getTagName(), gson.toJson(item), !uploaded);
	}

	/** Marks the article as a favourite the server already holds. */
	public synchronized void addFavoriteId(int articleId, String uid) {
		// The article JSON is empty, so query skips this row: the favourite counts for isFavorite
		// but never appears in getFavorites.
		put(getWritableDatabase(), uid, articleId, "", "", false);
	}

	/** The server now holds the article too: it is no longer pending. */
	public synchronized void setUploaded(int articleId, String uid) {
		ContentValues v = new ContentValues();
		v.put("pending", 0);
		// Changes only the pending column; when no row matches, zero rows are updated and nothing
		// fails.
		getWritableDatabase().update(TABLE, v, "uid=? and article_id=?", new String[]{uid, String.valueOf(articleId)});
	}

	public synchronized void removeFavorite(int articleId, String uid) {
		// Deletes the row whether it is pending or not.
		getWritableDatabase().delete(TABLE, "uid=? and article_id=?", new String[]{uid, String.valueOf(articleId)});
	}

	/** The user's favourites now held by the server: the list replaces what was kept, but for the pending ones. */
	public synchronized void saveFavorites(Entry entry, String uid) {
		List<ArticleItem> items = null;
		// Only FavList and TagArticleList are recognized; any other Entry, or null, leaves the
		// table untouched.
		if (entry instanceof FavList) {
			items = ((FavList) entry).getArticle();
		} else if (entry instanceof TagArticleList) {
			items = ((TagArticleList) entry).getArticleList();
		}
		if (items == null) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Only rows with pending 0 are dropped, so favourites not yet sent survive. If the
			// server list contains one of them, put replaces it with pending 0.
			db.delete(TABLE, "uid=? and pending=0", new String[]{uid});
			for (ArticleItem item : items) {
				put(db, uid, item.getArticleId(), item.getTagName(), gson.toJson(item), false);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private List<ArticleItem> query(String where, String[] args) {
		List<ArticleItem> items = new ArrayList<ArticleItem>();
		// Ordered by time desc, so the most recent put comes first.
		Cursor c = getReadableDatabase().query(TABLE, new String[]{"article"}, where, args, null, null, "time desc");
		try {
			while (c.moveToNext()) {
				String json = c.getString(0);
				// Rows written by addFavoriteId hold an empty string and are skipped rather than
				// decoded.
				if (json != null && json.length() > 0) {
					items.add(gson.fromJson(json, ArticleItem.class));
				}
			}
		} finally {
			c.close();
		}
		return items;
	}

	/** The user's favourite articles, newest first. */
	public synchronized List<ArticleItem> getFavorites(String uid) {
		return query("uid=?", new String[]{uid});
	}

	public synchronized List<ArticleItem> getPendingFavorites(String uid) {
		return query("uid=? and pending=1", new String[]{uid});
	}

	public synchronized boolean isFavorite(int articleId, String uid) {
		Cursor c = getReadableDatabase().query(TABLE, new String[]{"article_id"}, "uid=? and article_id=?",
				new String[]{uid, String.valueOf(articleId)}, null, null, null);
		try {
			// True when at least one row matches; the primary key makes that at most one.
			return c.moveToNext();
		} finally {
			c.close();
		}
	}

	/**
	 * Not synchronized itself, but isFavorite takes the instance lock.
	 */
	public boolean containsFav(int articleId, String uid) {
		return isFavorite(articleId, uid);
	}

	/** Whether the article of this column is kept on the device. */
	public synchronized boolean contains(int articleId, String tagName) {
		// Ignores uid, so a matching row of any user counts. Rows from addFavoriteId have an empty
		// tag name and match only when tagName is null or empty.
		Cursor c = getReadableDatabase().query(TABLE, new String[]{"article_id"}, "article_id=? and tag_name=?",
				new String[]{String.valueOf(articleId), tagName == null ? "" : tagName}, null, null, null);
		try {
			return c.moveToNext();
		} finally {
			c.close();
		}
	}
}
