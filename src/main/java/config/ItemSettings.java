package config;

import android.text.TextUtils;

import cn.com.obrafen.util.AppConfig;

public class ItemSettings {
    /**
     * Matched with startsWith and also passed to String.split as a regular expression; it holds no
     * regex metacharacters, so split matches it literally.
     */
    public static final String URI_PREFIX = "uri://";

    private int viewType = 2;
    private String title = "";
    private String subtitle = "";

    private String backgroundColor = "#FFFFFFFF";
    private String picUrl = ""; // 可以替换"uri://"
    private String iconUrl = "";// 可以替换"uri://"
    private String videoUrl = ""; // 可以替换"uri://"
    private String audioUrl = ""; // 可以替换"uri://"
    private String imageUrl = "";// 可以替换"uri://"
    private String linkUrl = ""; // 可以替换"uri://"
    private String shareUrl = ""; // 可以替换"uri://"
    private String rowIconUrl = ""; // 可以替换"uri://"
    private String payIconUrl = ""; // 可以替换"uri://"
    private String descUrl = ""; // 可以替换"uri://"
    private String jumpUrl = ""; // 可以替换"uri://"
    private int pageIndex = 0;
    private int columns = 1;
    private boolean enabled = true;
    private String scaleType = "fitXy";
    private String textColor = "";
    private String subtitleUrl = ""; // 可以替换"uri://"
    private String contentUrl = ""; // 可以替换"uri://"
    private String labelText = "";
    private int visibility = 1;
    /**
     * Has no marker comment, but setThumbUrl resolves it like the marked fields.
     */
    private String thumbUrl = "";
    private String shareIconUrl = ""; // 可以替换"uri://"
    private String rowUrl = ""; // 可以替换"uri://"
    private String payUrl = ""; // 可以替换"uri://"

    /**
     * These int fields have no initialiser and stay 0 until set; the initialised fields keep their
     * defaults until a setter replaces them.
     */
    private int width;
    private int height;
    private int orientation = 1;
    private int spacing;
    private int columnCount;
    private int maxLines;
    private int paddingLeft;
    private int paddingRight;
    private int playType = 1;
    private String imageScaleType = "fitXy";
    private String businessType = "business";
    private int displayType = 1;

    // Replaces the "uri://" prefix with the configured title prefix
    private String resolveUri(String uri) {
        // TextUtils.isEmpty is true for both null and "", so either comes back unchanged and the
        // calling setter stores it as given.
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        if (uri.startsWith(URI_PREFIX)) {
            String[] tmpArr = uri.split(URI_PREFIX);
            if (tmpArr != null && tmpArr.length == 2) {
                if (AppConfig.mode == 1) {
                    return title + tmpArr[1] + "?" + "11";
                }
                return title + tmpArr[1];
            }
        }

        // Values without the prefix, such as a plain path or a colour like "#FF000000", are
        // returned as they came.
        return uri;
    }

    public int getViewType() {
        return viewType;
    }

    public void setScaleType(String scaleType) {
        // Stored as given; unlike the URL setters it is not resolved.
        this.scaleType = scaleType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getColumns() {
        return columns;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getScaleType() {
        return scaleType;
    }

    public int getWidth() {
        return width;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = resolveUri(imageUrl);
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = resolveUri(shareIconUrl);
    }

    public void setRowUrl(String rowUrl) {
        this.rowUrl = resolveUri(rowUrl);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = resolveUri(thumbUrl);
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = resolveUri(payUrl);
    }

    public int getHeight() {
        return height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getRowUrl() {
        return rowUrl;
    }

    public void setTitle(String title) {
        // Affects only later resolutions; URLs already set keep the prefix they were resolved
        // with.
        this.title = title;
    }

    public int getPlayType() {
        return playType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = resolveUri(audioUrl);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = resolveUri(picUrl);
    }

    public int getVisibility() {
        return visibility;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = resolveUri(iconUrl);
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = resolveUri(contentUrl);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setRowIconUrl(String rowIconUrl) {
        this.rowIconUrl = resolveUri(rowIconUrl);
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayIconUrl(String payIconUrl) {
        this.payIconUrl = resolveUri(payIconUrl);
    }

    public int getSpacing() {
        return spacing;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = resolveUri(descUrl);
    }

    public String getTitle() {
        return title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = resolveUri(jumpUrl);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = resolveUri(subtitleUrl);
    }

    public String getRowIconUrl() {
        return rowIconUrl;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getPayIconUrl() {
        return payIconUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = resolveUri(backgroundColor);
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = resolveUri(linkUrl);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = resolveUri(videoUrl);
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = resolveUri(shareUrl);
    }
}
