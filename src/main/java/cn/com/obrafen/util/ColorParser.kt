/*
 * Turns "R,G,B" text into an Android colour int through Color.rgb, and returns 0 for empty input.
 */
package cn.com.obrafen.util

import android.graphics.Color
import android.text.TextUtils

/**
 * 解析字符串格式的 RGB 颜色值
 */
object ColorParser {
    /**
     * 解析 "R,G,B" 格式的字符串为 Color int，格式不匹配时返回透明色
     */
    fun parseRgb(result: String): Int {
        if (TextUtils.isEmpty(result)) {
            return 0
        }
        val colors = result.split(",")
        // Exactly three comma-separated parts are needed, so "1,2" or "1,2,3,4" gives 0.
        if (colors.size != 3) {
            return 0
        }
        var redInt = 0
        var greenInt = 0
        var blueInt = 0
        try {
            redInt = colors[0].toInt()
            // With nested catches, a bad red leaves all three channels at 0, and a bad green also
            // skips blue, so "10,x,5" gives rgb(10,0,0).
            try {
                greenInt = colors[1].toInt()
                blueInt = colors[2].toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return Color.rgb(redInt, greenInt, blueInt)
    }
}
