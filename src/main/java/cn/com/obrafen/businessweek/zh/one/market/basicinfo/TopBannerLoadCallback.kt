/*
 * Applies a loaded bitmap to the top banner of its owning MarketBasicInfoView. The view is set to
 * expectWidth, which loadBanners passes as the screen width, and to the height that keeps the
 * bitmap's ratio; the bitmap is then shown with FIT_XY. Failed, cancelled or started loads do
 * nothing. An impression is reported afterwards when the owner is shown and its top-banner flag is
 * set.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.obrafen.model.AdvUtils

import com.nostra13.universalimageloader.core.assist.FailReason

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class TopBannerLoadCallback : ImageLoadingListener {


    override fun onLoadingCancelled(imageUri: String, view: View?) {

    }

    override fun onLoadingStarted(imageUri: String, view: View?) {

    }


    private var expectWidth: Int = 0

    private var owner: MarketBasicInfoView? = null

    constructor(expectWidth: Int, owner: MarketBasicInfoView?) : super()      //构造函数

    {
        this.expectWidth = expectWidth
        this.owner = owner
    }


    override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {

    }


    override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap?) {
        if (null == loadedImage||loadedImage.width<=0||loadedImage.height<=0)
        {
            return
        }


        // Example: a width of 720 with a 1440x360 bitmap gives 720 * (360 / 1440) = 180 px.
        var expectHeight = expectWidth * (loadedImage.height.toFloat() / loadedImage.width.toFloat())

        var layoutparams: ViewGroup.LayoutParams? = owner?.topBannerImage?.layoutParams

        if (layoutparams != null)
        {
            layoutparams.width = this@TopBannerLoadCallback.expectWidth
            layoutparams.height = expectHeight.toInt()

            owner?.topBannerImage?.layoutParams = layoutparams
            owner?.topBannerImage?.setImageBitmap(loadedImage)
            owner?.topBannerImage?.scaleType = ImageView.ScaleType.FIT_XY



            // The article reported is whichever item articleItemForTop holds when the image
            // arrives.
            if (owner!!.isShown&&owner!!.marketsBasicTopBannerAdvImVis)
            {
                AdvUtils.reportArticleImpression(owner!!.articleItemForTop)

            }
        }

    }

}
