/*
 * Listens for video player events and, when an event's URL matches the gallery page's captured
 * video link, restarts the gallery auto-scroll.
 */
package cn.com.obrafen.businessweek.zh.one.citylab

import cn.jzvd.JZUserAction
import kotlin.jvm.internal.Ref

class VideoActionListener(
    private val videoUrlRef: Ref.ObjectRef<String>,
    private val cityLabView: CityLabView,
    private val position: Int) : JZUserAction {

    override fun onEvent(type: Int, url: Any?, extra: Int, vararg objects: Any?) {
        if (videoUrlRef.element == url) {
            cityLabView.scheduleAutoScroll(cityLabView.wrapIndex(position))
        }
    }
}
