/*
 * Fits the video into the view, either by filling it and cropping (the default) or by showing the
 * whole frame, by building a Matrix and passing it to setTransform. setVideoSize ignores a size
 * equal to the stored one. Otherwise it stores the size, requests layout and applies the current
 * styleMode. The transform is computed from the view's width and height at the moment of the call.
 */
package cn.jzvd

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.util.AttributeSet

class GreenAdvResizeTextureView : JZResizeTextureView {

    val CENTER_CROP_MODE = 1
    val CENTER_MODE = 2
    /**
     * Any value other than the two modes makes applyStyle do nothing.
     */
    var styleMode = CENTER_CROP_MODE

    /**
     * Starts at (0,0), so the first real size counts as a change, while a call with 0,0 is
     * ignored.
     */
    var mVideoSize: Point? = null
    constructor(context: Context) : super(context){
       resetVideoSize()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        resetVideoSize()
    }

    private fun resetVideoSize() {
        mVideoSize = Point(0, 0)
    }

    private fun applyCenterFit(videoWidth: Int, videoHeight: Int) {
        val scaleX1 = width.toFloat() / videoWidth.toFloat()
        val scaleY1 = height.toFloat() / videoHeight.toFloat()
        val matrix = Matrix()
        // Pre operations apply first, so the preScale below shrinks the view-sized frame to the
        // video size before this translation centers it.
        matrix.preTranslate(((width - videoWidth) / 2).toFloat(),((height - videoHeight) / 2).toFloat())
        matrix.preScale(videoWidth.toFloat() / width, videoHeight.toFloat() / height)
        // The smaller scale keeps the whole frame visible. For example, a 1080x1920 view with
        // 1920x1080 video uses 0.5625 and shows a centered 1080x607.5 image.
        if (scaleX1 >= scaleY1) {
            matrix.postScale(scaleY1, scaleY1, (width / 2).toFloat(), (height / 2).toFloat())
        } else {
            matrix.postScale(scaleX1, scaleX1, (width / 2).toFloat(), (height / 2).toFloat())
        }
        setTransform(matrix)
        postInvalidate()
    }

    private fun applyCenterCrop(videoWidth: Int, videoHeight: Int) {
        val scaleX1 = width.toFloat() / videoWidth.toFloat()
        val scaleY1 = height.toFloat() / videoHeight.toFloat()
        val matrix = Matrix()
        // The larger scale fills the view. With the same example it uses about 1.778, giving about
        // 3413x1920 with the width cropped.
        val maxScale = Math.max(scaleX1, scaleY1)
        matrix.preTranslate(((width - videoWidth) / 2).toFloat(), ((height - videoHeight) / 2).toFloat())
        matrix.preScale(videoWidth.toFloat() / width, videoHeight.toFloat() / height)
        matrix.postScale(maxScale, maxScale, (width / 2).toFloat(), (height / 2).toFloat())
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * This can be called again after changing styleMode to reapply it for the same size.
     */
    fun applyStyle(videoWidth: Int, videoHeight: Int) {
        if (styleMode == CENTER_MODE) {
            applyCenterFit(videoWidth, videoHeight)
        } else if (styleMode == CENTER_CROP_MODE) {
            applyCenterCrop(videoWidth, videoHeight)
        }
    }

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        val videoSize = Point(videoWidth, videoHeight)
        // Point equality compares x and y, so repeating the current size does nothing.
        if (mVideoSize != videoSize) {
            mVideoSize = videoSize
            requestLayout()
            applyStyle(mVideoSize!!.x, mVideoSize!!.y)
        }
    }
}
