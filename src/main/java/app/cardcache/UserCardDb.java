/*
 * Caches cards per user in its own user_card_info database with the same columns as
 * TimelineCardDb, but each caller passes the bind_uid value to every method instead of it living
 * in a static field. saveCards upserts a Card's items for one uid inside a transaction. loadCards
 * reads them back ten per page in descending timeLineId order, and clearCache deletes one uid's
 * rows. Each method gets the database from the singleton helper and closes it before returning.
 */
package app.cardcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.Card.CardItem;

import java.util.List;

public class UserCardDb extends SQLiteOpenHelper {

	/**
	 * Singleton set by getInstance and reset to null by close().
	 */
	private static UserCardDb instance;
	/**
	 * Assigned only in onCreate, so it stays null when the database already existed.
	 */
	private TableSchemaBuilder schema;

	/**
	 * LIMIT applied to each loadCards page.
	 */
	public final static String pageSize = "10";

	public final static String tableName = "user_card_info";

	// 本地生成的id
	public final static String idColumn = "id";

	public final static String timeColumn = "time";

	// 当前cardID
	public final static String cardIdColumn = "card_id";

	public final static String uidColumn = "uid";

	// 应用的id
	public final static String appIdColumn = "appId";

	// 类型
	public final static String typeColumn = "type";

	public final static String fuidColumn = "fuid";

	public final static String titleColumn = "title";

	public final static String contentsColumn = "contents";

	public final static String commentNumColumn = "comment_num";

	public final static String favNumColumn = "fav_num";

	public final static String timeLineIdColumn = "timeLineId";

	public final static String isFavColumn = "is_fav";

	public final static String isDelColumn = "is_del";

	// 此数据属于哪个绑定用户
	public final static String bindUidColumn = "bind_uid";

	private static final int dbVersion = 1;

	private static final String dbName = "user_card_info.db";

	private UserCardDb(Context context) {
		super(context, dbName, null, dbVersion);
	}

	/**
	 * The uid argument becomes bind_uid; the local id is omitted so SQLite autoincrements it.
	 */
	private ContentValues toContentValues(final CardItem cardItem, String uid) {
		ContentValues values = new ContentValues();
		values.put(cardIdColumn, cardItem.getId());
		values.put(uidColumn, cardItem.getUid());
		values.put(appIdColumn, cardItem.getAppId());
		values.put(typeColumn, cardItem.getType());
		values.put(fuidColumn, cardItem.getFuid());
		values.put(contentsColumn, cardItem.getContents());
		values.put(commentNumColumn, cardItem.getCommentNum());
		values.put(favNumColumn, cardItem.getFavNum());
		values.put(timeLineIdColumn, cardItem.getTimeLineId());
		values.put(isFavColumn, cardItem.getIsFav());
		values.put(isDelColumn, cardItem.getIsDel());
		values.put(titleColumn, cardItem.getTitle());
		values.put(timeColumn, cardItem.getTime());
		values.put(bindUidColumn, uid);
		return values;
	}

	/**
	 * Unlike TimelineCardDb.getInstance, this touches no uid state; only the context from the
	 * first call is used to build the helper.
	 */
	public static synchronized UserCardDb getInstance(Context context) {
		if (instance == null) {
			instance = new UserCardDb(context);
		}
		return instance;
	}

	/**
	 * A lastId of "0" selects the first page; otherwise only rows whose timeLineId sorts below
	 * lastId as text are kept, e.g. "0300" < "0500". Both values are quoted with sqlEscapeString
	 * because the query gets no selection args; a null lastId throws, and loadCards catches it.
	 */
	private String buildWhereClause(String lastId, String uid) {
		String whereClause = bindUidColumn + "=" + DatabaseUtils.sqlEscapeString(uid);
		if (lastId.equals("0")) {
			return whereClause;
		} else {
			return whereClause + " and " + timeLineIdColumn + "<" + DatabaseUtils.sqlEscapeString(lastId);
		}
	}

	/**
	 * 保存timeline动态
	 */
	public void saveCards(Card card, String uid) {
		// Nothing is opened for a null card or an empty item list.
		if (card == null) {
			return;
		}
		if (!ValueParser.hasItems(card.getCardItemList())) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = null;
		try {
			db.beginTransaction();
			for (CardItem cardItem : card.getCardItemList()) {
				ContentValues value = toContentValues(cardItem, uid);
				// A row counts as existing when both bind_uid and card_id match, so the same card
				// id can be cached once per uid.
				String isExist = bindUidColumn + "=? and " + cardIdColumn + "=?";
				String[] isExistWhere = new String[] { uid, cardItem.getId() };
				c = db.query(tableName, null, isExist, isExistWhere, null,
						null, null);
				if (c.moveToNext()) {
					db.update(tableName, value, isExist, isExistWhere);
				} else {
					db.insert(tableName, null, value);
				}
				c.close();
			}
			// Marking success before ending the transaction commits all inserts and updates from
			// this call together.
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db.isOpen())
				db.close();
		}
	}

	public void clearCache(String uid) {
		SQLiteDatabase database = getWritableDatabase();
		try {
			// Deletes only the rows cached for this uid.
			database.delete(tableName, bindUidColumn + "=?", new String[] { uid });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * 关闭后置单例为null
	 */
	@Override
	public void close() {
		// Resetting the static field makes the next getInstance create a fresh helper.
		if (instance != null) {
			instance = null;
		}
		super.close();
	}

	/**
	 * 获取已缓存的timeline时间轴列表
	 */
	public Card loadCards(String id, String uid) {
		SQLiteDatabase database = getReadableDatabase();
		Card card = new Card();
		// The card is tagged with the requested uid whether or not any rows are found.
		card.setUid(uid);
		Cursor c = null;
		try {
			// Pass "0" for the newest page, then the last returned item's timeLineId to continue.
			c = database.query(tableName, null, buildWhereClause(id, uid), null,
					null, null, timeLineIdColumn + " desc", pageSize);
			List<CardItem> list = card.getCardItemList();
			while (c != null && c.moveToNext()) {
				CardItem cardItem = new CardItem();
				// Positions 1 to 13 follow the order in which columns are added in onCreate; 0 is
				// the local id and 14 is bind_uid.
				cardItem.setId(c.getString(1));
				cardItem.setUid(c.getString(2));
				cardItem.setAppId(c.getInt(3));
				cardItem.setType(c.getInt(4));
				cardItem.setFuid(c.getString(5));
				cardItem.setContents(c.getString(6));
				cardItem.setCommentNum(c.getInt(7));
				cardItem.setFavNum(c.getInt(8));
				cardItem.setTimeLineId(c.getString(9));
				cardItem.setIsDel(c.getInt(10));
				cardItem.setIsFav(c.getInt(11));
				cardItem.setTitle(c.getString(12));
				cardItem.setTime(c.getString(13));
				list.add(cardItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (database.isOpen())
				database.close();
		}
		return card;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order must stay in step with the indexes read in loadCards.
		schema = new TableSchemaBuilder(tableName);
		schema.addColumn(idColumn, "INTEGER PRIMARY KEY AUTOINCREMENT");
		schema.addColumn(cardIdColumn, "TEXT");
		schema.addColumn(uidColumn, "TEXT");
		schema.addColumn(appIdColumn, "INTEGER");
		schema.addColumn(typeColumn, "INTEGER");
		schema.addColumn(fuidColumn, "TEXT");
		schema.addColumn(contentsColumn, "TEXT");
		schema.addColumn(commentNumColumn, "INTEGER");
		schema.addColumn(favNumColumn, "INTEGER");
		schema.addColumn(timeLineIdColumn, "TEXT");
		schema.addColumn(isDelColumn, "INTEGER");
		schema.addColumn(isFavColumn, "INTEGER");
		schema.addColumn(titleColumn, "TEXT");
		schema.addColumn(timeColumn, "TEXT");
		schema.addColumn(bindUidColumn, "TEXT");
		db.execSQL(schema.toCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and recreates it empty, so a version change discards every
		// cached card.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists " + tableName);
			onCreate(db);
		}
	}
}
