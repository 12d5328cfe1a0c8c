/*
 * Keeps an in-memory map, keyed by user uid, that marks whether the logged-in user has read books.
 * fetchReadState sends a request only when a login user exists. Its callback, markBookRead, writes
 * to the map later, so isBookRead and readBooksWithKey reflect a result only after the callback
 * has run.
 */
package cn.com.obrafen.businessweek.zh.one

import android.content.Context
import android.os.Handler
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.model.BookEntry
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.UserUtils
import cn.com.drararel.unit.ValueParser
import app.model.UserInfo

object ReadBookRecorder {

    private val readBooks = mutableMapOf<String, Int>()

    /**
     * Returns the backing map through a read-only type, so callers see entries added later.
     */
    val readBooksWithKey: Map<String, Int>
        get() = readBooks

    fun isBookRead(key: String): Boolean {
        return readBooks.containsKey(key)
    }

    fun fetchReadState(context: Context, handler: Handler?) {
        val userInfo = UserUtils.getLoginUser(context)
        if (userInfo != null) {
            ApiManager.getInstance(context).getUserBooks(context, "", "20",
                userInfo.uid, userInfo.token) { entry -> markBookRead(userInfo, handler, entry) }
        }
    }

    private fun markBookRead(userInfo: UserInfo, handler: Handler?, entry: Entry?) {
        if (entry != null && entry is BookEntry) {
            val bookEntry = entry as BookEntry?
            if (bookEntry!!.bookRealEntry != null && bookEntry.bookRealEntry.error.no == 0) {
                if (ValueParser.hasItems(bookEntry.bookRealEntry.articletag)
                    && ValueParser.hasItems((bookEntry.bookRealEntry.articletag[0] as BookEntry.BookRealEntry.ArticletagBean).article)) {
                    // 1 is the only value stored, and no code removes an entry.
                    readBooks[userInfo.uid] = 1
                    handler?.sendEmptyMessage(11)
                }
            }
        }
    }
}
