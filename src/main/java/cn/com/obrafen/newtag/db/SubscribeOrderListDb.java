/*
 * Stores each user's subscription order as one Gson JSON text row, keyed by uid, in a one-table
 * SQLite file, and reads it back as a SubscribeOrderList. Every caller shares one helper. addEntry
 * only inserts and getEntry reads the first matching row, so calling deleteByUid before addEntry
 * keeps a single row per uid.
 */
package cn.com.obrafen.newtag.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.drararel.model.Entry;
import cn.com.obrafen.model.SubscribeOrderList;

import com.google.gson.Gson;

/**
 * Each user's column subscription order as the server last gave it, for reading before (or
 * without) the network.
 */
public class SubscribeOrderListDb extends SQLiteOpenHelper {
    private static SubscribeOrderListDb instance;

    private SubscribeOrderListDb(Context context) {
        super(context, "subscribe_order.db", null, 1);
    }

    /**
     * The helper keeps the application context rather than the caller's, so the single instance
     * never holds on to an Activity. The method is synchronized so that two first calls still make
     * only one helper.
     */
    public static synchronized SubscribeOrderListDb getInstance(Context context) {
        if (instance == null) {
            instance = new SubscribeOrderListDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key and no unique constraint, so the same uid can have several rows.
        db.execSQL("CREATE TABLE subscribe_order (uid TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteByUid(String uid) {
        // String.valueOf turns a null uid into the text "null", so the selection argument is never
        // itself null.
        getWritableDatabase().delete("subscribe_order", "uid = ?", new String[]{String.valueOf(uid)});
    }

    public void addEntry(SubscribeOrderList list) {
        ContentValues values = new ContentValues();
        values.put("uid", list.getUid());
        values.put("json", new Gson().toJson(list));
        getWritableDatabase().insert("subscribe_order", null, values);
    }

    /** The stored order of uid, or null. The request asking is not used. */
    public Entry getEntry(Object request, String uid) {
        Cursor c = getReadableDatabase().query("subscribe_order", new String[]{"json"}, "uid = ?",
                new String[]{String.valueOf(uid)}, null, null, null);
        try {
            // Only the first row counts, and an empty result gives null rather than an exception.
            // The finally block closes the cursor even when Gson throws.
            return c.moveToFirst() ? new Gson().fromJson(c.getString(0), SubscribeOrderList.class) : null;
        } finally {
            c.close();
        }
    }
}
