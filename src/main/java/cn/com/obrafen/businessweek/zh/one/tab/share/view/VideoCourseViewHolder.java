/*
 * Caches the views of one video-course row so a recycled row skips repeated lookups. bindViews
 * fills the fields once when the row is inflated and sizes the player area, and the adapter calls
 * hideOptionalViews on every bind to return the row to a bare state.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.SlateApplication;

/**
 * Holds public view references that the adapter reads and changes directly; the fields are filled
 * only by bindViews.
 */
public class VideoCourseViewHolder {

    public FrameLayout videoPlayerRoot;
    public FullVideoView videoPlayer;
    public TextView titleView;
    public TextView descView;
    public View moreTagView;
    public TextView labelView;
    public LinearLayout coverContainer;
    public LinearLayout directPurchaseSuccessView;
    public LinearLayout vipPurchaseSuccessView;

    public ViewGroup serialContainer;
    public ViewGroup titleContainer;

    public ImageView serialImage;
    public TextView serialTitleView;
    public TextView serialSubTitleView;
    public TextView serialPriceView;
    public LinearLayout serialSubTitleContainer;


    public TextView totalTimeView;
    public TextView serialPriceIcon;
    public TextView serialBoughtView;

    public TextView tryPlayTipView;
    public LinearLayout tryPlayTipContainer;
    public ImageView shareImage;

    /**
     * Set by the adapter on each bind to the article this row currently shows.
     */
    public ArticleItem article;

    /**
     * The first five views are used without a check and must have been found by bindViews. The
     * rest are null-checked, so the reset still works when findViewById found no view with that
     * id.
     */
    public void hideOptionalViews() {
        videoPlayerRoot.setVisibility(View.GONE);
        tryPlayTipContainer.removeAllViews();
        tryPlayTipContainer.setVisibility(View.GONE);
        coverContainer.removeAllViews();
        coverContainer.setVisibility(View.GONE);
        if (moreTagView != null) {
            moreTagView.setVisibility(View.GONE);
        }
        if (shareImage != null) {
            shareImage.setVisibility(View.GONE);
        }
        if (serialContainer != null) {
            serialContainer.setVisibility(View.GONE);
        }
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }
        if (serialImage != null) {
            serialImage.setVisibility(View.GONE);
        }
        if (serialSubTitleContainer != null) {
            serialSubTitleContainer.setVisibility(View.GONE);
        }
        if (serialBoughtView != null) {
            serialBoughtView.setVisibility(View.GONE);
        }
        if (serialPriceIcon != null) {
            serialPriceIcon.setVisibility(View.GONE);
        }

    }

    public void bindViews(View convertView) {
        videoPlayerRoot = convertView.findViewById(R.id.videoPlayerRootView);
        videoPlayer = convertView.findViewById(R.id.videoPlayer);
        // The player area spans the screen width with a 16:9 height using integer division; a
        // width of 1080 gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(SlateApplication.screenWidth, SlateApplication.screenWidth * 9 / 16);
        videoPlayerRoot.setLayoutParams(parms);

        titleView = convertView.findViewById(R.id.video_title);
        descView = convertView.findViewById(R.id.video_desc);
        tryPlayTipView = convertView.findViewById(R.id.video_try_play_tip_tv);
        tryPlayTipContainer = convertView.findViewById(R.id.video_try_play_tip_root_view);
        shareImage = convertView.findViewById(R.id.video_share_im);
        moreTagView = convertView.findViewById(R.id.video_more_tag);
        labelView = convertView.findViewById(R.id.video_lable_tv);

        coverContainer = convertView.findViewById(R.id.video_cover_root_view);
        vipPurchaseSuccessView=convertView.findViewById(R.id.video_vip_purchase_success_view);
        directPurchaseSuccessView=convertView.findViewById(R.id.video_direct_purchase_success_view);

        serialContainer = convertView.findViewById(R.id.video_serial_ll);
        serialTitleView = convertView.findViewById(R.id.video_serial_title);
        titleContainer = convertView.findViewById(R.id.video_title_ll);
        serialImage = convertView.findViewById(R.id.video_serial_im);
        serialPriceView = convertView.findViewById(R.id.video_serial_price_info_tv);
        serialSubTitleContainer = convertView.findViewById(R.id.video_serial_sub_title_ll);
        serialSubTitleView = convertView.findViewById(R.id.video_serial_sub_tv);
        serialBoughtView = convertView.findViewById(R.id.video_serial_buyed_tv);
        serialPriceIcon = convertView.findViewById(R.id.video_serial_price_info_im);
    }

}
