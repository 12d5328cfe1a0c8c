/*
 * Caches timeline cards in a local SQLite table, one row per card, each row tagged with a bind_uid
 * taken from AppUtils.getDeviceIdOrZero when getInstance runs. Call getInstance first: it creates
 * the shared helper and refreshes the static bindUid that the row mapping, where clause and all
 * three public operations read. saveCards upserts a Card's items inside one transaction. loadCards
 * pages them back ten at a time in descending timeLineId order, and clearCache deletes the current
 * bind_uid's rows. Each operation closes the database it opened, so the next call reopens it.
 */
package app.cardcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.Card.CardItem;

import java.util.List;

public class TimelineCardDb extends SQLiteOpenHelper {

    /**
     * Shared helper returned by getInstance; close() sets it back to null so the next getInstance
     * builds a new one.
     */
    private static TimelineCardDb instance;
    /**
     * Assigned only in onCreate to build the CREATE statement, so it stays null whenever the table
     * already existed when the helper opened the database.
     */
    private TableSchemaBuilder schema;

    /**
     * Passed as the LIMIT argument of loadCards' query, so each page holds at most ten cards.
     */
    public final static String pageSize = "10";

    public final static String tableName = "timeline";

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

    /**
     * Static so every instance shares it; overwritten on each getInstance call, and every save,
     * load and delete tags or filters rows by its current value.
     */
    private static String bindUid = "";

    private static final int dbVersion = 1;

    private static final String dbName = "timeline.db";

    private TimelineCardDb(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * Maps one CardItem to a row; the local id column is left out so SQLite assigns it, and
     * bind_uid comes from the static bindUid rather than from the item.
     */
    private ContentValues toContentValues(CardItem cardItem) {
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
        values.put(bindUidColumn, bindUid);
        return values;
    }

    /**
     * Synchronized so concurrent first calls create only one helper; bindUid is refreshed even
     * when the instance already exists, so a call whose context yields a different value changes
     * which rows all later operations touch.
     */
    public static synchronized TimelineCardDb getInstance(Context context) {
        bindUid = AppUtils.getDeviceIdOrZero(context);
        if (instance == null) {
            instance = new TimelineCardDb(context);
        }
        return instance;
    }

    /**
     * Builds the loadCards filter with values quoted by sqlEscapeString, because the query passes
     * no selection args. A lastId of "0" means the first page. Any other value keeps only rows
     * whose timeLineId is below it, compared as text since that column is TEXT, so "9" counts as
     * greater than "10". A null lastId throws here.
     */
    private String buildWhereClause(String lastId) {
        String whereClause = bindUidColumn + "=" + DatabaseUtils.sqlEscapeString(bindUid);
        if (lastId.equals("0")) {
            return whereClause;
        } else {
            return whereClause + " and " + timeLineIdColumn + "<" + DatabaseUtils.sqlEscapeString(lastId);
        }
    }

    /**
     * 保存timeline时间轴列表到本地
     */
    public void saveCards(Card card) {
        // A null card or an empty item list returns before the database is opened.
        if (card == null) {
            return;
        }
        if (!ValueParser.hasItems(card.getCardItemList())) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        try {
            // One transaction wraps the loop so the items are written together; an exception skips
            // setTransactionSuccessful, and endTransaction in finally then rolls the batch back.
            db.beginTransaction();
            for (CardItem cardItem : card.getCardItemList()) {
                ContentValues value = toContentValues(cardItem);
                // The existence check is keyed on bind_uid plus card_id: the same card saved under
                // two bind values gives two rows, while saving it twice under one value updates it
                // in place.
                String isExist = bindUidColumn + "=? and " + cardIdColumn + "=?";
                String[] isExistWhere = new String[]{bindUid, cardItem.getId()};
                c = db.query(tableName, null, isExist, isExistWhere, null, null, null);
                if (c.moveToNext()) {
                    db.update(tableName, value, isExist, isExistWhere);
                } else {
                    db.insert(tableName, null, value);
                }
                // Each per-item cursor is closed here; the finally block closes whichever cursor
                // an exception left open.
                c.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db.inTransaction()) {
                db.endTransaction();
            }
            // Closing the database after every call means the next getWritableDatabase or
            // getReadableDatabase call on this helper reopens it.
            if (db.isOpen())
                db.close();
        }
    }

    /**
     * 清除当前用户timeline本地保存列表数据
     */
    public void clearCache() {
        SQLiteDatabase database = getWritableDatabase();
        try {
            // Removes only rows tagged with the current bindUid; rows for other bind values stay
            // cached.
            database.delete(tableName, bindUidColumn + "=?", new String[]{bindUid});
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
        // Clearing the static reference makes getInstance construct a new helper next time; the
        // database-level close calls in the other methods leave it set.
        if (instance != null) {
            instance = null;
        }
        super.close();
    }

    /**
     * 获取已缓存的timeline时间轴列表
     */
    public Card loadCards(String id) {
        SQLiteDatabase database = getReadableDatabase();
        Card card = new Card();
        // The returned Card carries the current bindUid even when no rows match or the query
        // throws; in those cases its list receives no items.
        card.setUid(bindUid);
        Cursor c = null;
        try {
            // Selects all columns, newest timeLineId first, at most pageSize rows. To get the next
            // page, pass the timeLineId of the previous page's last item, which is its smallest.
            c = database.query(tableName, null, buildWhereClause(id), null, null, null, timeLineIdColumn + " desc", pageSize);
            List<CardItem> list = card.getCardItemList();
            while (c != null && c.moveToNext()) {
                CardItem cardItem = new CardItem();
                // Indexes follow the column order set in onCreate: 0 is the local id and 14 is
                // bind_uid, both left unread. Adding or reordering columns there shifts these
                // positions.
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
        // The order of these addColumn calls fixes the cursor indexes that loadCards reads.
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
        // Any version increase drops the table and recreates it empty, discarding every cached
        // card instead of migrating it.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists " + tableName);
            onCreate(db);
        }
    }
}
