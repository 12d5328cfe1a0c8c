/*
 * Fits a drawable into the view with a matrix of its own. fitImage needs both a measured size and
 * a drawable with a positive intrinsic size. It is called from setImageDrawable, onMeasure and
 * setCSTScaleType, and whichever of these comes last does the fit; earlier calls return without
 * changes.
 */
package cn.com.obrafen.widget.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.obrafen.ResourceIds;

/**
 * An ImageView that places its image with its own matrix: whole inside the view (INSIDE) or
 * filling it (CROP), centred. Subclasses move the image further through imageMatrix.
 */
public class CSTImageView extends ImageView {
    public enum ScaleType {
        /**
         * The ints match setCSTScaleType's argument and the scale_type attribute; any value other
         * than CROP's 1 fits as INSIDE.
         */
        INSIDE(0), CROP(1);

        private final int value;

        ScaleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected Context context;
    protected Matrix imageMatrix = new Matrix();
    /**
     * Intrinsic size of the drawable at the last successful fit, kept alongside imageMatrix for
     * subclasses.
     */
    protected float imageWidth;
    protected float imageHeight;
    protected float viewWidth;
    protected float viewHeight;
    private int cstScaleType = ScaleType.INSIDE.getValue();

    public CSTImageView(Context context) {
        this(context, null);
    }

    public CSTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.CSTImageView);
            cstScaleType = a.getInt(ResourceIds.StyleableRes.CSTImageView_scale_type, cstScaleType);
            a.recycle();
        }
        // MATRIX makes ImageView draw through the matrix given to setImageMatrix instead of a
        // built-in scale type.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setCSTScaleType(int scaleType) {
        cstScaleType = scaleType;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        fitImage();
    }

    /** Scales and centres the image in the view by the scale type. */
    protected void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        // For a 1080×1920 view and a 540×540 image, scaleX is 2 and scaleY about 3.56; INSIDE
        // takes 2 (1080×1080), CROP takes 3.56 (1920×1920).
        float scale = cstScaleType == ScaleType.CROP.getValue() ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        imageMatrix.setScale(scale, scale);
        // Centres the scaled image: INSIDE above gives (0, 420); CROP gives (-420, 0), cutting
        // equal parts from both sides.
        imageMatrix.postTranslate((viewWidth - imageWidth * scale) / 2, (viewHeight - imageHeight * scale) / 2);
        setImageMatrix(imageMatrix);
    }
}
