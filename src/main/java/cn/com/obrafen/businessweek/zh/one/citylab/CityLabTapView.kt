/*
 * Builds its content in the init block, so cityLabView and buyInfoIm are set before the
 * constructor returns. The pause, resume and release methods forward to cityLabView and do nothing
 * while it is null.
 */
package cn.com.obrafen.businessweek.zh.one.citylab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import cn.com.obrafen.businessweek.zh.one.Resources2

/**
 * Displays the green tap layout, with a CityLabView in its tab content.
 */
class CityLabTapView(
    context: Context?
) : RelativeLayout(
    context
) {

    var cityLabView: CityLabView? = null

    var buyInfoIm: View? = null

    private fun initAttributes() {}

    private fun initViews() {
        // The view is inflated unattached and added by the addView call below, once the
        // CityLabView has been placed in its container.
        val view = LayoutInflater.from(context)
            .inflate(Resources2.Layout.green_tap_view_layout, this, false)
        val container = view.findViewById<View>(Resources2.Id.tab_content_view) as FrameLayout
        buyInfoIm = view.findViewById(Resources2.Id.buy_info_im)
        cityLabView = CityLabView(context).also {
            container.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        addView(view)
    }

    fun pauseCityLab() {
        cityLabView?.stopRefresh()
    }

    fun resumeCityLab() {
        cityLabView?.stopAutoScroll()
    }

    fun releaseCityLab() {
        cityLabView?.onCleanup()
    }

    init {
        initAttributes()
        initViews()
    }
}
