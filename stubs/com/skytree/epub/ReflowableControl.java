/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The reader view. The stand-in reads the book's table of contents (toc.ncx) from the epub zip, takes each
 * entry as one one-page chapter (its position in the book is where it ends), and shows that chapter's text; moving reports the new position to the
 * PageMovedListener, and a tap goes to the ClickListener. The layout and style setters are accepted and kept
 * to no effect beyond font size, line spacing and colours.
 */
public class ReflowableControl extends RelativeLayout {
    private final TextView textView;
    private final NavPoints navPoints = new NavPoints();
    private final List<String> texts = new ArrayList<>();
    private PageMovedListener pageMovedListener;
    private ClickListener clickListener;
    private double startPosition;
    private int chapter = -1;

    public ReflowableControl(Context context) {
        super(context);
        textView = new TextView(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(textView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on the text reports (0, 0) in this stub, unlike the SDK, whose
                // ClickListener.onClick is given the tap's x and y.
                if (clickListener != null) clickListener.onClick(0, 0);
            }
        });
    }

    public void setBookPath(String path) {
        navPoints.points.clear();
        texts.clear();
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry ncx = null;
            for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (entry.getName().endsWith(".ncx")) ncx = entry;
            }
            if (ncx == null) return;
            String dir = ncx.getName().contains("/") ? ncx.getName().substring(0, ncx.getName().lastIndexOf('/') + 1) : "";
            Matcher m = Pattern.compile("<navLabel>\\s*<text>(.*?)</text>\\s*</navLabel>\\s*<content src=\"([^\"#]*)", Pattern.DOTALL)
                    .matcher(read(zip, ncx));
            while (m.find()) {
                NavPoint point = new NavPoint();
                point.text = m.group(1).trim();
                point.sourcePath = dir + m.group(2);
                navPoints.points.add(point);
                ZipEntry page = zip.getEntry(point.sourcePath);
                texts.add(page == null ? "" : Html.fromHtml(read(zip, page)).toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String read(ZipFile zip, ZipEntry entry) throws Exception {
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chapter < 0) gotoPageByPagePositionInBook(startPosition);
    }

    public NavPoints getNavPoints() {
        return navPoints;
    }

    public void gotoPageByNavPointIndex(int index) {
        int count = navPoints.getSize();
        if (index < 0 || index >= count) {
            if (pageMovedListener != null) pageMovedListener.onFailedToMove(index < 0);
            return;
        }
        chapter = index;
        textView.setText(texts.get(index));
        if (pageMovedListener != null) {
            pageMovedListener.onChapterLoaded(index);
            pageMovedListener.onPageMoved(getPageInformation(getPagePositionInBookByPageIndexInBook(index)));
        }
    }

    public void gotoPageByPagePositionInBook(double position) {
        gotoPageByNavPointIndex(getPageIndexInBookByPagePositionInBook(position));
    }

    public PageInformation getPageInformation(double position) {
        PageInformation info = new PageInformation();
        info.numberOfChaptersInBook = navPoints.getSize();
        info.numberOfPagesInBook = navPoints.getSize();
        info.chapterIndex = getPageIndexInBookByPagePositionInBook(position);
        info.pageIndexInBook = info.chapterIndex;
        info.numberOfPagesInChapter = 1;
        info.pagePositionInBook = position;
        return info;
    }

    public int getPageIndexInBookByPagePositionInBook(double position) {
        return Math.max(0, Math.min(navPoints.getSize() - 1, (int) Math.ceil(position * navPoints.getSize()) - 1));
    }

    public double getPagePositionInBookByPageIndexInBook(int index) {
        return navPoints.getSize() == 0 ? 0 : (index + 1) / (double) navPoints.getSize();
    }

    public boolean isGlobalPagination() {
        return false;
    }

    public boolean isPaging() {
        return false;
    }

    public void setStartPositionInBook(double position) {
        startPosition = position;
    }

    public void setPageMovedListener(PageMovedListener listener) {
        pageMovedListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setFontSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void changeFontSize(int size) {
        setFontSize(size);
    }

    /** Line spacing in percent of the font size. */
    public void setLineSpacing(int percent) {
        textView.setLineSpacing(0, percent / 100f);
    }

    public void changeLineSpacing(int percent) {
        setLineSpacing(percent);
    }

    public void setForegroundColor(int color) {
        textView.setTextColor(color);
    }

    public void changeForegroundColor(int color) {
        setForegroundColor(color);
    }

    public void changeBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void recalcLayout() {
        requestLayout();
    }

    public void repaint() {
        invalidate();
    }

    public void setPageTransition(PageTransition transition) {}
    public void setContentProvider(SkyProvider provider) {}
    public void setLicenseKey(String key) {}
    public void useSoftwareLayer() {}
    public void setAutoAdjustContent(boolean value) {}
    public void setSwipeEnabled(boolean value) {}
    public void setDrawingHighlightOnFront(boolean value) {}
    public void setMaxSizeForBackground(int size) {}
    public void setDoublePagedForLandscape(boolean value) {}
    public void setHorizontalGapRatio(double ratio) {}
    public void setVerticalGapRatio(double ratio) {}
    public void setScrollMode(boolean value) {}
    public void setFullSearch(boolean value) {}
    public void setRawTextRequired(boolean value) {}
    public void setNavigationAreaWidthRatio(float ratio) {}
    public void setNavigationAreaEnabled(boolean value) {}
    public void setSequenceBasedForMediaOverlay(boolean value) {}
    public void setSigilStyleEnabled(boolean value) {}
    public void setBookStyleEnabled(boolean value) {}
    public void setBookFontEnabled(boolean value) {}
    public void setCurlQuality(float quality) {}
    public void setCustomDrawHighlight(boolean value) {}
    public void setCustomDrawCaret(boolean value) {}
    public void setFontUnit(String unit) {}
    public void setFingerTractionForSlide(boolean value) {}
    public void setSendingEventsToIFrameEnabled(boolean value) {}
    public void setSendingEventsToVideoEnabled(boolean value) {}
    public void setSendingEventsToAudioEnabled(boolean value) {}
    public void setGlobalOffset(boolean value) {}
    public void setExtractText(boolean value) {}
}
