/*
 * Keeps card items in a SQLite table named card inside card.db and reads them back by article id.
 * A single instance, created lazily on the application context, owns the helper. onCreate builds
 * the table through TableSchemaBuilder from the parallel columns and types arrays, and onUpgrade
 * drops and rebuilds it. save appends every item of a card in one transaction, getCard queries by
 * article_id ordered by the autoincrement id, and clear empties the table. All three synchronize
 * on the instance.
 */
package app.cardcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.Card.CardItem;

/**
 * The cards last fetched by a card request, kept in "card.db" so an article's cards can be shown
 * again by its article id.
 */
public class CardRepository extends SQLiteOpenHelper {

	/**
	 * Set lazily by getInstance and shared for the life of the process.
	 */
	private static CardRepository instance;

	private static final String tableName = "card";
	/**
	 * Position matters in three places: onCreate pairs each name with the type at the same index,
	 * and getCard reads cursor columns by these positions. So columns, types and the getters in
	 * getCard must be kept aligned.
	 */
	private static final String[] columns = {"card_id", "uid", "appId", "type", "fuid", "title", "contents",
			"article_id", "web_url", "comment_num", "fav_num", "timeLineId", "is_del", "is_fav", "time"};
	private static final String[] types = {"TEXT", "TEXT", "INTEGER", "INTEGER", "TEXT", "TEXT", "TEXT",
			"INTEGER", "TEXT", "INTEGER", "INTEGER", "TEXT", "INTEGER", "INTEGER", "TEXT"};

	private CardRepository(Context context) {
		// Schema version 1; raising it runs onUpgrade, which discards every saved card.
		super(context, "card.db", null, 1);
	}

	public static synchronized CardRepository getInstance(Context context) {
		if (instance == null) {
			// The application context is stored, so the singleton holds no reference to a
			// short-lived Activity.
			instance = new CardRepository(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableSchemaBuilder schema = new TableSchemaBuilder(tableName);
		// This surrogate key, added first, gives getCard its insertion order; it is not in
		// columns, so it is never read back.
		schema.addColumn("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		for (int i = 0; i < columns.length; i++) {
			schema.addColumn(columns[i], types[i]);
		}
		db.execSQL(schema.toCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops rather than migrates: cards saved under an older version are lost.
		db.execSQL("drop table if exists " + tableName);
		onCreate(db);
	}

	public synchronized void clear() {
		getWritableDatabase().delete(tableName, null, null);
	}

	public synchronized void save(Card card) {
		// A null card, or one whose list ValueParser.hasItems rejects, writes nothing and opens no
		// transaction.
		if (card == null || !ValueParser.hasItems(card.getCardItemList())) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		// One transaction for all items: if an exception escapes the loop, endTransaction runs
		// without setTransactionSuccessful and every insert is rolled back.
		db.beginTransaction();
		try {
			for (CardItem item : card.getCardItemList()) {
				ContentValues v = new ContentValues();
				v.put("card_id", item.getId());
				v.put("uid", item.getUid());
				v.put("appId", item.getAppId());
				v.put("type", item.getType());
				v.put("fuid", item.getFuid());
				v.put("title", item.getTitle());
				v.put("contents", item.getContents());
				v.put("article_id", item.getArticleId());
				v.put("web_url", item.getWebUrl());
				v.put("comment_num", item.getCommentNum());
				v.put("fav_num", item.getFavNum());
				v.put("timeLineId", item.getTimeLineId());
				v.put("is_del", item.getIsDel());
				v.put("is_fav", item.getIsFav());
				v.put("time", item.getTime());
				// No column is unique apart from id, so saving the same card twice stores its
				// items twice.
				db.insert(tableName, null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The saved cards of one article, in the order saved. */
	public synchronized Card getCard(String articleId) {
		Card card = new Card();
		// A null articleId is bound as the empty string rather than passed as a null argument.
		Cursor c = getReadableDatabase().query(tableName, columns, "article_id=?",
				new String[]{articleId == null ? "" : articleId}, null, null, "id");
		try {
			while (c.moveToNext()) {
				CardItem item = new CardItem();
				// Indexes follow the columns array: for example, 0 is card_id, 7 is article_id and
				// 14 is time.
				item.setId(c.getString(0));
				item.setUid(c.getString(1));
				item.setAppId(c.getInt(2));
				item.setType(c.getInt(3));
				item.setFuid(c.getString(4));
				item.setTitle(c.getString(5));
				item.setContents(c.getString(6));
				item.setArticleId(c.getInt(7));
				item.setWebUrl(c.getString(8));
				item.setCommentNum(c.getInt(9));
				item.setFavNum(c.getInt(10));
				item.setTimeLineId(c.getString(11));
				item.setIsDel(c.getInt(12));
				item.setIsFav(c.getInt(13));
				item.setTime(c.getString(14));
				card.getCardItemList().add(item);
			}
		} finally {
			// Closed in finally, so an exception from a getter or setter does not leave the cursor
			// open.
			c.close();
		}
		// With no matching rows this is an empty Card, never null.
		return card;
	}
}
