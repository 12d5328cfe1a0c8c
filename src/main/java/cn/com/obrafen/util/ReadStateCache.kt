/*
 * Keeps in-memory read flags, keyed separately by numeric id and by string article id, until clear
 * empties both maps.
 */
package cn.com.obrafen.util

/**
 * 文章已读状态内存缓存。
 */
object ReadStateCache {

    val readIdFlags = mutableMapOf<Int, Boolean>()
    val readArticleFlags = mutableMapOf<String, Boolean>()

    fun clear() {
        readIdFlags.clear()
        readArticleFlags.clear()
    }

    /**
     * An id that is not in the map counts as unread, so the !! is only reached for stored keys.
     */
    fun isIdRead(id: Int): Boolean = if (readIdFlags.containsKey(id)) readIdFlags[id]!! else false

    fun isArticleRead(articleid: String): Boolean =
        if (readArticleFlags.containsKey(articleid)) readArticleFlags[articleid]!! else false

    fun markIdRead(id: Int) {
        readIdFlags[id] = true
    }

    fun markArticleRead(articleid: String) {
        readArticleFlags[articleid] = true
    }
}
