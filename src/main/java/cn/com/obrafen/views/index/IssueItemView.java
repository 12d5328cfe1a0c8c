/*
 * Shows one issue in a list as a cover picture with a title and a date range below it. setImgSize
 * sizes the cover so three fit across the given width with a fixed aspect ratio, and matches the
 * text widths to it. setData fills the views, lets the adapter bind the download controls, and
 * makes a tap on the cover open the issue through the process view. The child views are inflated
 * in the constructor, so both methods can be called on any constructed instance.
 */
package cn.com.obrafen.views.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.breakpoint.DownloadProcessView;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.mainprocess.MainProcess;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.adapter.IssueAdapter;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.ValueParser;

public class IssueItemView extends RelativeLayout {

    private Context context;
    private ImageView picture;
    private TextView titleView, descView;
    private DownloadProcessView processView;
    private ImageView downloadButton;
    private ProgressBar processBar;
    /**
     * Cover size in pixels, 0 until setImgSize runs computePicSize.
     */
    private int picWidth, picHeight;

    /**
     * Subtracts the left and right margins and two gaps, then splits the rest three ways. With
     * width 1080, margins 30 each and spacing 15: 1080 - 30 - 30 - 30 = 990, so picWidth is 330
     * and picHeight is 330 * 256 / 180 = 469 after integer division.
     */
    private void computePicSize(int width) {
        picWidth = width - context.getResources().getDimensionPixelSize(R.Dimen.issue_pic_marginleft);
        picWidth = picWidth - context.getResources().getDimensionPixelSize(R.Dimen.issue_pic_marginright);
        picWidth = (int) (picWidth - context.getResources().getDimension(R.Dimen.issue_pic_spacing) * 2);
        picWidth = picWidth / 3;
        // 图片宽高比固定为 180:256
        picHeight = picWidth * 256 / 180;
    }

    private void initChildViews() {
        // Inflated with a null parent, so layout attributes on the item root are not applied and
        // addView gives it default params.
        View view = LayoutInflater.from(context)
                .inflate(R.Layout.issue_list_item_single, null);
        addView(view);

        picture = findViewById(R.Id.issue_pic);
        titleView = findViewById(R.Id.issue_title);
        descView = findViewById(R.Id.issue_desc);
        processView = findViewById(R.Id.issue_pro);
        processBar = findViewById(R.Id.issue_process);
        downloadButton = findViewById(R.Id.issue_down);
    }

    /**
     * Changes the picture's existing layout params in place; the title and date get the same width
     * as the picture so the centered text lines up under it.
     */
    public void setImgSize(int width) {
        computePicSize(width);
        picture.getLayoutParams().width = picWidth;
        picture.getLayoutParams().height = picHeight;
        processView.setSize(context.getResources().getDimensionPixelSize(R.Dimen.issue_process_size));
        titleView.setWidth(picWidth);
        descView.setWidth(picWidth);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        descView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    protected String formatIssueDate(long ts1, long ts2) {
        // Timestamps arrive in seconds and are multiplied by 1000 for milliseconds before being
        // formatted with the two patterns and the "~" separator.
        return TimeFormatUtils.formatDateRange(ts1 * 1000L, ts2 * 1000L, "yyyy-MM-dd","MM-dd", "~");
    }

    public void setData(final TagInfoList.TagInfo tagInfo, IssueAdapter adapter) {
        // A null tag leaves the view showing whatever it held before.
        if (tagInfo == null) return;
        TagInfoList.IssueProperty ip = tagInfo.getIssueProperty();
        // The placeholder is set before any image request, so a reused view does not keep the
        // previous cover; only the first picture in the list is displayed.
        picture.setScaleType(ImageView.ScaleType.CENTER);
        ViewUtils.setPlaceholder(picture, "placeholder");
        if (ValueParser.hasItems(ip.getPictureList())) {
            SlateApplication.imageLoader.displayImage(picture, ip.getPictureList().get(0));
        }
        titleView.setText(ip.getTitle());
        descView.setText(formatIssueDate(ip.getStartTime(), ip.getEndTime()));
        // The progress bar is shown only while the process view reports status 2.
        processBar.setVisibility(processView.getStatus() == 2 ? View.VISIBLE : View.GONE);
        if (null != adapter) {
            adapter.bindDownload(processView, downloadButton, tagInfo.getTagName());
        }
        // The click listener is attached only if the view is visible at bind time; otherwise any
        // listener set earlier stays in place.
        if(getVisibility() == VISIBLE){
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    processView.process(tagInfo, MainProcess.Action.Zip_GO_TO_ARTICLE,
                            processBar);
                }
            });
        }
    }

    public IssueItemView(Context context) {
        this(context, null);
    }

    public IssueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChildViews();
    }
}
