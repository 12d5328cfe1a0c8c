/*
 * Runs an EPUB reader screen around a ReflowableControl, with overlay panels for a menu, a title
 * bar, a contents list, a progress bar and reading settings. onCreate calls initReader, which
 * builds the themes and creates the control. It then calls loadSettings to restore saved settings
 * or derive defaults, configures the control and any saved start position, calls setupViews, sets
 * the content view and finally marks the reader ready. Taps inside the book toggle the menu, and
 * every panel button goes through one click listener that updates both the working fields and the
 * shared settings object. Page moves feed updateProgress, which drives the progress bar and
 * readPosition, and onPause writes that position and the settings JSON back through UserUtils.
 */
package cn.com.obrafen.businessweek.zh.one.epub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;

import com.google.gson.Gson;
import com.skytree.epub.ReflowableControl;
import com.skytree.epub.PageMovedListener;
import com.skytree.epub.PageTransition;
import com.skytree.epub.ClickListener;
import com.skytree.epub.SkyProvider;
import com.skytree.epub.NavPoint;
import com.skytree.epub.NavPoints;
import com.skytree.epub.PageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the working copies of font, line spacing, transition and theme choices in fields, mirrored
 * into a ReaderSettings object so that onPause can store them in one place.
 */
@SuppressLint("ResourceType")
public class EpubActivity extends BaseActivity {


    /*讀書*/
    private ReflowableControl reflowableControl = null;
    /**
     * Stays false while initReader runs loadSettings and becomes true only after setContentView,
     * so applyTheme uses the plain setters on the first pass and the change and recalc path
     * afterwards.
     */
    private boolean ready = false;

    /**
     * Built in code rather than inflated; the reader control and every panel are its children.
     */
    private RelativeLayout rootLayout;
    private RecyclerView tocRecyclerView;
    private TextView titleView;
    private SeekBar progressSeekBar;
    private View tocView;
    private View topMenuView;
    private View bottomNavView;
    private View settingsPopView;
    /**
     * Set when a drag on the brightness bar starts and cleared when it stops; only while it is
     * true do user progress changes alter the window brightness.
     */
    private boolean brightnessDragging;
    /**
     * The same list instance is handed to tocAdapter, so loadTocTitles clears and refills it in
     * place rather than replacing it.
     */
    private List<String> tocTitles = new ArrayList<>();
    private BaseRecyclerAdapter<String> tocAdapter;
    /**
     * Flipped only by toggleMenu; hideAllPanels called from other paths leaves it as it was.
     */
    private boolean menuVisible;
    /**
     * Fraction of the whole book from updateProgress, stored in onPause under the epub_id extra
     * plus "book_position".
     */
    private float readPosition;
    /**
     * Index 0 to 4 passed to fontSizeForIndex; the initial 1 is overwritten by loadSettings.
     */
    private int fontSizeIndex = 1;
    /**
     * Index 0 to 4 passed to lineSpacingForIndex; overwritten by loadSettings.
     */
    private int lineSpaceIndex = 1;
    /**
     * 0 selects no transition, 1 slide and 2 curl in applyPageTransition.
     */
    private int pageTransition = 1;
    /**
     * Index into themes, which initReader fills in the order white, black, brown; the day, night
     * and eye-protect buttons set 0, 1 and 2.
     */
    private int themeIndex;
    private ArrayList<ReaderTheme> themes = new ArrayList<>();
    /**
     * Created lazily by whichever of loadSettings or onPause needs it first.
     */
    private Gson gson;
    /**
     * Written by the click handlers and the brightness bar alongside the matching fields, and
     * serialized as a whole in onPause.
     */
    private ReaderSettings settings;

    /**
     * Reads the system brightness setting; if the setting is missing the exception is logged and 0
     * is returned. loadSettings treats the result as a 0 to 255 value.
     */
    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }


    private void loadSettings() {
        // An empty string means nothing has been saved yet, so defaults are built; otherwise the
        // JSON written by onPause is parsed.
        String prefs = UserUtils.getString(this, "epub_setting");
        if (TextUtils.isEmpty(prefs)) {
            settings = new ReaderSettings();
            // Multiplying before dividing keeps integer precision: a system value of 128 gives
            // 12800 / 255 = 50.
            settings.brightness = getSystemBrightness() * 100 / 255;
            settings.fontSizeIndex = 1;
            settings.lineSpaceIndex = 1;
            settings.pageTransitionType = 1;
            settings.themeIndex = 0;

        } else {
            if (gson == null) {
                gson = new Gson();
            }
            settings = gson.fromJson(prefs, ReaderSettings.class);
        }
        // The stored 0 to 100 value is turned into the window's 0.0 to 1.0 scale, so 50 becomes
        // 0.5.
        setScreenBrightness(settings.brightness / 100.0f);
        // The set calls are used here because the control has not been shown yet; the plus and
        // minus buttons later use the change calls.
        reflowableControl.setFontSize(fontSizeForIndex(settings.fontSizeIndex));
        reflowableControl.setLineSpacing(lineSpacingForIndex(settings.lineSpaceIndex));
        fontSizeIndex = settings.fontSizeIndex;
        lineSpaceIndex = settings.lineSpaceIndex;
        pageTransition = settings.pageTransitionType;
        // applyPageTransition and refreshTheme read the fields rather than settings, so those
        // fields must be copied from settings first.
        applyPageTransition();
        themeIndex = settings.themeIndex;
        refreshTheme();
    }

    private void initBrightnessBar() {
        // The bar lives inside settingsPopView, so this must run after initSettingsPanel inflates
        // it, which is where it is called.
        SeekBar seekBar = settingsPopView.findViewById(Resources2.Id.light_seekbar);
        seekBar.setMax(100);
        // Same 0 to 100 scale as settings.brightness, so the stored value maps straight onto the
        // bar.
        seekBar.setProgress(settings.brightness);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes such as the setProgress above arrive with fromUser false
                // and are ignored.
                if (fromUser) {
                    if (brightnessDragging) {
                        setScreenBrightness(progress / 100.0f);
                        settings.brightness = progress;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightnessDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (brightnessDragging) {
                    brightnessDragging = false;
                }
            }
        });
    }

    /**
     * Shared by the font, line spacing and theme buttons, so a press on any of them within 500 ms
     * of another accepted press is dropped. The page transition buttons neither check nor update
     * it.
     */
    long lastClickTime;

    /**
     * Stops at index 0. settings is written even at the bound, in which case it keeps the same
     * value.
     */
    private void decreaseFontSize() {
        if (fontSizeIndex > 0) {
            fontSizeIndex--;
            reflowableControl.changeFontSize(EpubActivity.this.fontSizeForIndex(fontSizeIndex));
        }
        settings.fontSizeIndex = fontSizeIndex;
    }

    private void decreaseLineSpace() {
        if (lineSpaceIndex > 0) {
            lineSpaceIndex--;
            reflowableControl.changeLineSpacing(EpubActivity.this.lineSpacingForIndex(lineSpaceIndex));
        }
        settings.lineSpaceIndex = lineSpaceIndex;
    }

    /**
     * Single dispatcher for the menu, title bar, settings panel and contents backdrop, choosing
     * the action by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vId = view.getId();
            if (vId == Resources2.Id.epub_back_tv) {
                EpubActivity.this.finish();
            } else if (vId == Resources2.Id.epub_toc_ll) {
                showToc();
            } else if (vId == Resources2.Id.epub_progress_ll) {
                showProgress();
            } else if (vId == Resources2.Id.epub_setting_ll) {
                showSettings();
            } else if (vId == Resources2.Id.epub_toc_bg) {
                hideAllPanels();
            } else if (vId == Resources2.Id.epub_fontsize_minus_tv) {
                // The 500 ms guard is measured from the end of the last accepted press: presses at
                // 1000, 1300 and 1600 ms run, are dropped and run respectively.
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                decreaseFontSize();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_fontsize_add_tv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                increaseFontSize();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_linespace_minus_iv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                decreaseLineSpace();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_linespace_add_iv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                increaseLineSpace();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_page_simulation_tv) {
                // Transition buttons store the choice in both the field and settings and apply it
                // at once, with no debounce.
                settings.pageTransitionType = 2;
                pageTransition = 2;
                applyPageTransition();
            } else if (vId == Resources2.Id.epub_page_slide_tv) {
                settings.pageTransitionType = 1;
                pageTransition = 1;
                applyPageTransition();
            } else if (vId == Resources2.Id.epub_page_none_tv) {
                settings.pageTransitionType = 0;
                pageTransition = 0;
                applyPageTransition();
            } else if (vId == Resources2.Id.epub_day_tv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                // Day theme is index 0, the white entry added first in initReader.
                settings.themeIndex = 0;
                themeIndex = 0;
                refreshTheme();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_night_tv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                // Night theme is index 1, the black entry.
                settings.themeIndex = 1;
                themeIndex = 1;
                refreshTheme();
                lastClickTime = System.currentTimeMillis();
            } else if (vId == Resources2.Id.epub_eyeprotect_tv) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                // Eye-protect theme is index 2, the brown entry.
                settings.themeIndex = 2;
                themeIndex = 2;
                refreshTheme();
                lastClickTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Jumps to the chapter whose title was tapped, using the position tag set in the adapter's
     * convert.
     */
    private View.OnClickListener tocItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideAllPanels();
            // The tag is the adapter position, which equals the nav point index because
            // loadTocTitles adds titles in nav point order.
            final int position = (int) view.getTag();
            new RectShape();
            NavPoints navPoints = reflowableControl.getNavPoints();

            NavPoint mCurrentNavPoint = navPoints.getNavPoint(position);
            currentNavPoint = mCurrentNavPoint;
            // The jump is posted 20 ms later on a Handler for the current thread, so it runs after
            // this click returns and the panels have been hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reflowableControl.gotoPageByNavPointIndex(position);
                }
            }, 20);
        }
    };

    /**
     * Upper bound 4 matches the last explicit case in fontSizeForIndex.
     */
    private void increaseFontSize() {
        if (fontSizeIndex < 4) {
            fontSizeIndex++;
            reflowableControl.changeFontSize(EpubActivity.this.fontSizeForIndex(fontSizeIndex));
        }
        settings.fontSizeIndex = fontSizeIndex;
    }

    private void increaseLineSpace() {
        // Upper bound 4 matches the last explicit case in lineSpacingForIndex.
        if (lineSpaceIndex < 4) {
            lineSpaceIndex++;
            reflowableControl.changeLineSpacing(EpubActivity.this.lineSpacingForIndex(lineSpaceIndex));
        }
        settings.lineSpaceIndex = lineSpaceIndex;
    }

    /**
     * Needs rootLayout to exist. topMenuView, with the settings, progress and contents buttons, is
     * pinned to the parent bottom, and bottomNavView, with the back button and title, to the
     * parent top; both start hidden.
     */
    public void initNavigationViews() {
        topMenuView = LayoutInflater.from(this).inflate(Resources2.Layout.navigation_pop, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topMenuView.findViewById(Resources2.Id.epub_setting_ll).setOnClickListener(clickListener);
        topMenuView.findViewById(Resources2.Id.epub_progress_ll).setOnClickListener(clickListener);
        topMenuView.findViewById(Resources2.Id.epub_toc_ll).setOnClickListener(clickListener);
        rootLayout.addView(topMenuView, params);
        topMenuView.setVisibility(View.GONE);
        bottomNavView = LayoutInflater.from(this).inflate(Resources2.Layout.epub_navigation, null);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomNavView.findViewById(Resources2.Id.epub_back_tv).setOnClickListener(clickListener);
        titleView = bottomNavView.findViewById(Resources2.Id.epub_title_tv);
        // The title comes from the "epub_name" intent extra.
        titleView.setText(getIntent().getStringExtra("epub_name"));
        rootLayout.addView(bottomNavView, params2);
        bottomNavView.setVisibility(View.GONE);
    }

    public void initProgressBar() {
        SeekBar seekBar = (SeekBar) LayoutInflater.from(this).inflate(Resources2.Layout.epub_progress_layout, null);
        progressSeekBar = seekBar;
        // A maximum of 10000 matches updateProgress, which scales the book fraction by 10000.
        seekBar.setMax(10000);
        // Touches on the progress bar are consumed, so it only displays the reading position
        progressSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 50 dp margins on the left, right and bottom, converted by dpToPx.
        layoutParams.setMargins(dpToPx(50.0f), 0, dpToPx(50.0f), dpToPx(50.0f));
        rootLayout.addView(progressSeekBar, layoutParams);
        progressSeekBar.setVisibility(View.GONE);
    }

    /**
     * initBrightnessBar reads settings.brightness, so loadSettings must run first, as it does in
     * initReader before setupViews.
     */
    public void initSettingsPanel() {
        settingsPopView = LayoutInflater.from(this).inflate(Resources2.Layout.epub_setting_pop, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(settingsPopView, params);
        settingsPopView.setVisibility(View.GONE);
        initBrightnessBar();
        settingsPopView.findViewById(Resources2.Id.epub_fontsize_minus_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_fontsize_add_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_linespace_minus_iv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_linespace_add_iv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_page_simulation_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_page_slide_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_page_none_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_day_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_night_tv).setOnClickListener(clickListener);
        settingsPopView.findViewById(Resources2.Id.epub_eyeprotect_tv).setOnClickListener(clickListener);
    }

    /**
     * The adapter wraps tocTitles, which stays empty until showToc calls refreshToc.
     */
    public void initTocPanel() {
        tocView = LayoutInflater.from(this).inflate(Resources2.Layout.epub_toc_layout, null);
        tocRecyclerView = tocView.findViewById(Resources2.Id.epub_toc_rv);
        tocRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        tocAdapter = new BaseRecyclerAdapter<String>(this, Resources2.Layout.item_epub_toc, tocTitles) {
            @Override
            public void convert(GoodsViewHolder holder, String title, int position) {
                holder.setText(Resources2.Id.epub_toc_title, title);
                // Every row shares one listener; the position tag set next tells it which nav
                // point was tapped.
                holder.setOnClickListener(Resources2.Id.epub_toc_title, tocItemClickListener);
                holder.setTag(Resources2.Id.epub_toc_title, position);
            }
        };
        tocRecyclerView.setAdapter(tocAdapter);
        // A tap on the backdrop around the list closes every panel.
        tocView.findViewById(Resources2.Id.epub_toc_bg).setOnClickListener(clickListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(tocView, layoutParams);
        tocView.setVisibility(View.GONE);
    }

    public int dpToPx(float dpValue) {
        // Scales by densityDpi / 240 and truncates: at 240 dpi 50 dp gives 50 px, and at 480 dpi
        // it gives 100 px.
        return (int) (dpValue * (getResources().getDisplayMetrics().densityDpi / 240.0f));
    }

    NavPoint currentNavPoint = null;

    /**
     * Rebuilds the title list from the control's nav points, one entry per index, so a list
     * position is also a nav point index.
     */
    public void loadTocTitles() {
        tocTitles.clear();
        NavPoints navPoints = reflowableControl.getNavPoints();

        for (int i = 0; i < navPoints.getSize(); i++) {
            NavPoint navPoint = navPoints.getNavPoint(i);
            tocTitles.add(navPoint.text);
        }
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;

    }

    public int getScreenHeight() {
        getResources().getDisplayMetrics();
        int screenHeight = getRealScreenHeight();
        return screenHeight;
    }

    /**
     * getRealMetrics reports the full display height, including areas taken by system decorations.
     */
    public int getRealScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }


    /**
     * Maps index 0 to 4 onto 24, 27, 30, 34 or 37 and then takes 75 percent, truncated. Index 1
     * gives 27 * 0.75 = 20.25, so 20; index 4 gives 27.75, so 27; any other index falls back to 27
     * and gives 20.
     */
    public int fontSizeForIndex(int index) {
        int size;
        switch (index) {
            case 0:
                size = 24;
                break;
            case 1:
                size = 27;
                break;
            case 2:
                size = 30;
                break;
            case 3:
                size = 34;
                break;
            case 4:
                size = 37;
                break;
            default:
                size = 27;
                break;
        }
        // initReader sets the font unit to "px", so the result is read in pixels.
        return (int) (size * 0.75);
    }

    /**
     * Any index outside 0 to 4 falls back to the same value as index 1.
     */
    public int lineSpacingForIndex(int index) {
        switch (index) {
            case 0:
                return 125;
            case 1:
                return 150;
            case 2:
                return 165;
            case 3:
                return 180;
            case 4:
                return 200;
            default:
                return 150;
        }
    }


    @Override
    public void onErrorClicked() {
    }

    /**
     * Assumes setupViews has run, since every panel view is dereferenced.
     */
    public void hideAllPanels() {
        topMenuView.setVisibility(View.GONE);
        progressSeekBar.setVisibility(View.GONE);
        settingsPopView.setVisibility(View.GONE);
        tocView.setVisibility(View.GONE);
        bottomNavView.setVisibility(View.GONE);
    }


    /**
     * One colour set per reader theme; applyTheme takes its background and foreground colours.
     */
    class ReaderTheme {
        ReaderTheme(String themeName, int nFontColor, int nBackgroundColor, int nHLColor, int nCaptionColor, int nLineColor,
                    int nShadowColor, int nBorderColor, int nAlpha) {
            this.name = themeName;
            this.foregroundColor = nFontColor;
            this.backgroundColor = nBackgroundColor;
            this.subtitle = "";
            this.caption = "";
            this.label = "";
            this.highlightColor = nHLColor;
            this.captionColor = nCaptionColor;
            this.lineColor = nLineColor;
            this.shadowColor = nShadowColor;
            this.borderColor = nBorderColor;
            this.alpha = nAlpha;
            this.padding = padding;
        }

        public String name;
        public int foregroundColor;
        public int backgroundColor;
        public String subtitle;
        public String caption;
        public String label;
        public int highlightColor;
        public int captionColor;
        public int lineColor;
        public int shadowColor;
        public int borderColor;
        public int alpha;
        public int padding;
    }


    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getActivityTag() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is applied before initReader, which is what calls setContentView.
        AppUtils.setFullScreen(this);
        initReader();

    }

    /**
     * Debounce time for toggleMenu, kept apart from lastClickTime so panel buttons and book taps
     * do not block each other.
     */
    long lastToggleTime = 0;

    /**
     * Overrides brightness for this window only, on a 0.0 to 1.0 scale; the system setting is left
     * as it is.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    public void showMenu() {
        topMenuView.setVisibility(View.VISIBLE);
        bottomNavView.setVisibility(View.VISIBLE);
    }

    /**
     * Taps within 500 ms of the last accepted toggle are dropped: taps at 0 and 200 ms toggle
     * once. The flag is flipped after the panels change, and the time is recorded last.
     */
    public void toggleMenu() {
        long now = System.currentTimeMillis();
        if (now - lastToggleTime < 500) {
            return;
        }
        if (menuVisible) {
            hideAllPanels();
        } else {
            showMenu();
        }
        menuVisible = !menuVisible;
        lastToggleTime = System.currentTimeMillis();
    }


    /**
     * Registered with the control in initReader; only failed moves and completed moves are
     * handled.
     */
    class PageMoveListener implements PageMovedListener {
        public void onFailedToMove(boolean goFirst) {
            String msg = "";
            // goFirst true means a move before the first page, which shows the first-page message;
            // otherwise the last-page message is shown.
            if (goFirst) {
                msg = "已經是第一頁";
                showToast(msg);
            } else {
                msg = "已經是最後一頁";
                showToast(msg);
            }
        }

        public void onChapterLoaded(int page) {
        }

        public void onPageMoved(PageInformation position) {
            updateProgress(position);
        }
    }


    /**
     * Acts only for bars whose id is 999. With global pagination the progress is taken as a page
     * index in the book; otherwise it is divided by 999.0 to give a book fraction.
     */
    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (seekBar.getId() == 999) {
                if (reflowableControl.isGlobalPagination()) {
                    double cp = reflowableControl.getPagePositionInBookByPageIndexInBook(i);
                    reflowableControl.getPageInformation(cp);
                } else {
                    double k = i;
                    // For example, a progress of 500 gives 500 / 999.0, about 0.5005 of the book.
                    reflowableControl.getPageInformation(k / 999.0);
                }
            } else if (seekBar.getId() == 998) {
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            if (seekBar.getId() == 999) {

            } else if (seekBar.getId() == 998) {

            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The page changes only when the drag ends, so the book is not moved for each
            // intermediate value.
            int value = seekBar.getProgress();

            if (seekBar.getId() == 999) {
                if (reflowableControl.isGlobalPagination()) {
                    double cp = reflowableControl.getPagePositionInBookByPageIndexInBook(value);
                    reflowableControl.gotoPageByPagePositionInBook(cp);
                } else {
                    reflowableControl.gotoPageByPagePositionInBook(value / 999.0);
                }
            } else if (seekBar.getId() == 998) {

            }
        }
    }


    /**
     * Plain taps and image taps on the page toggle the menu; audio, video, iframe and link taps do
     * nothing, and links are never ignored.
     */
    class ReaderEventListener implements ClickListener {
        public void onClick(int x, int y) {
            EpubActivity.this.toggleMenu();
        }

        public void onAudioClicked(int bx, int by, String playType) {
        }

        public void onImageClicked(int x, int y, String explain) {
            EpubActivity.this.toggleMenu();
        }

        public void onLinkForLinearNoClicked(int x, int y, String text) {
        }

        public void onVideoClicked(int bx, int by, String mediaList) {
        }

        public void onIFrameClicked(int bx, int by, String touchedHighlightId) {
        }

        public boolean ignoreLink(int bx, int by, String touchedMediaId) {
            return false;
        }

        public void onLinkClicked(int x, int y, String urlString) {
        }
    }

    /**
     * Runs whenever the screen is left. It saves readPosition as a string such as "0.46" under the
     * epub_id extra plus "book_position", which initReader later parses with Double.parseDouble,
     * and stores the settings as JSON under "epub_setting" for loadSettings.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //持久化記錄當前進度
        UserUtils.putString(this, getIntent().getStringExtra("epub_id") + "book_position", readPosition + "");
        if (gson == null) {
            gson = new Gson();
        }
        UserUtils.putString(this, "epub_setting", gson.toJson(settings));
    }

    /**
     * Serialized by Gson. brightness is on a 0 to 100 scale; the three indexes and the transition
     * type follow the field ranges above.
     */
    static class ReaderSettings {
        public int fontSizeIndex;
        public int lineSpaceIndex;
        public int themeIndex;
        public int brightness;
        public int pageTransitionType;
    }

    /**
     * Before the reader is shown, the colours go straight to the setters. Afterwards they go
     * through changeBackgroundColor/changeForegroundColor and recalcLayout, and repaint follows one second later on the main looper.
     */
    public void applyTheme() {
        // themes must already be filled, and themeIndex must be 0 to 2, or themes.get throws;
        // initReader adds the themes before loadSettings calls this.
        if (!ready) {
            reflowableControl.setBackgroundColor(themes.get(themeIndex).backgroundColor);
            reflowableControl.setForegroundColor(themes.get(themeIndex).foregroundColor);
        } else {
            reflowableControl.changeBackgroundColor(themes.get(themeIndex).backgroundColor);
            reflowableControl.changeForegroundColor(themes.get(themeIndex).foregroundColor);
            reflowableControl.recalcLayout();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    reflowableControl.repaint();
                }
            }, 1000);
        }
    }

    /**
     * Turns the values from the page listener into a fraction of the whole book. When the chapter has
     * one page the page term is (pageIndex + 1) / pages, otherwise pageIndex / pages. That sum is added
     * to chapterIndex and divided by the chapter count. For example, chapter 2, page 3 of 10, 5
     * chapters gives (2 + 0.3) / 5 = 0.46.
     */
    private void updateProgress(PageInformation bp) {
        bp.pagePositionInBook = (bp.numberOfPagesInChapter == 1 ? bp.chapterIndex + (double) (bp.pageIndex + 1) / bp.numberOfPagesInChapter
                : bp.chapterIndex + (double) bp.pageIndex / bp.numberOfPagesInChapter) / bp.numberOfChaptersInBook;
        // Scaled to the bar's 0 to 10000 range, so 0.46 becomes 4600.
        int sp = (int) (bp.pagePositionInBook * 10000.0);
        int cp = 0;
        // Only with global pagination is the bar driven from pageIndexInBook / numberOfPagesInBook. Then it
        // is still scaled by 10000, so 30 of 120 gives 2500. While isPaging() the bar is left as it is.
        if (reflowableControl.isGlobalPagination()) {
            if (!reflowableControl.isPaging()) {
                cp = bp.pageIndexInBook;
                float per = (float) cp / bp.numberOfPagesInBook;
                float final_i = per * 10000.0f;
                progressSeekBar.setProgress((int) final_i);
                reflowableControl.getPageIndexInBookByPagePositionInBook(bp.pagePositionInBook);
            }
        } else {
            progressSeekBar.setProgress(sp);
        }


        //持久化記錄當前進度
        readPosition = (float) bp.pagePositionInBook;
    }

    /**
     * Swaps the bottom menu for the progress bar and leaves the title bar visible.
     */
    private void showProgress() {
        topMenuView.setVisibility(View.GONE);
        progressSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Values other than 0, 1 or 2 leave the control's current transition unchanged.
     */
    private void applyPageTransition() {
        if (pageTransition == 0) {
            reflowableControl.setPageTransition(PageTransition.None);
        } else if (pageTransition == 1) {
            reflowableControl.setPageTransition(PageTransition.Slide);
        } else if (pageTransition == 2) {
            reflowableControl.setPageTransition(PageTransition.Curl);
        }
    }

    private void showSettings() {
        topMenuView.setVisibility(View.GONE);
        settingsPopView.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the titles on each call and then tells the adapter, so the list reflects the
     * control's current nav points.
     */
    private void refreshToc() {
        loadTocTitles();
        tocAdapter.notifyDataChanged();
    }

    /**
     * Hides both bars before showing the full-screen contents panel.
     */
    private void showToc() {
        topMenuView.setVisibility(View.GONE);
        bottomNavView.setVisibility(View.GONE);
        tocView.setVisibility(View.VISIBLE);
        refreshToc();
    }

    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Needs rootLayout and settings. Views are added in this order, so the full-screen contents
     * panel, added last, sits above the others.
     */
    public void setupViews() {
        initNavigationViews();
        initSettingsPanel();
        initProgressBar();
        initTocPanel();
    }

    public void initReader() {
        // Insertion order fixes the theme indexes: white is 0, black 1 and brown 2.
        themes.add(new ReaderTheme("white", Color.BLACK, Color.WHITE, Color.argb(240, 94, 61, 35), Color.LTGRAY,
                Color.argb(240, 94, 61, 35), Color.argb(120, 160, 124, 95), Color.DKGRAY, 0x22222222));
        themes.add(new ReaderTheme("black", Color.LTGRAY, 0xFF323230, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, 0x77777777));
        themes
                .add(new ReaderTheme("brown", Color.BLACK, 0xFFECE3C7, Color.argb(240, 94, 61, 35), Color.argb(255,
                        255, 255, 255), Color.argb(240, 94, 61, 35), Color.argb(120, 160, 124, 95), Color.DKGRAY, 0x22222222));

        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rpRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rpRoot);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // loadSettings calls into the control, so it must run after the control exists and after
        // the themes are added.
        reflowableControl = new ReflowableControl(this);
        loadSettings();
        reflowableControl.setAutoAdjustContent(true);
        reflowableControl.setSwipeEnabled(true);
        reflowableControl.setDrawingHighlightOnFront(false);
        reflowableControl.setMaxSizeForBackground(1024);
        // The book path comes from the "epub_path" intent extra.
        reflowableControl.setBookPath(getIntent().getStringExtra("epub_path"));
        reflowableControl.setDoublePagedForLandscape(true);
        reflowableControl.setHorizontalGapRatio(0.3);
        reflowableControl.setVerticalGapRatio(0.2);
        reflowableControl.setPageMovedListener(new PageMoveListener());
        reflowableControl.setClickListener(new ReaderEventListener());
        reflowableControl.setScrollMode(false);
        reflowableControl.useSoftwareLayer();
        reflowableControl.setFullSearch(false);
        reflowableControl.setRawTextRequired(false);
        SkyProvider cp = new SkyProvider();
        reflowableControl.setContentProvider(cp);
        // A saved position from an earlier onPause becomes the start point; with nothing saved the
        // control opens at its default start.
        if (!TextUtils.isEmpty(UserUtils.getString(this, getIntent().getStringExtra("epub_id") + "book_position"))) {
            reflowableControl.setStartPositionInBook(Double.parseDouble(UserUtils.getString(this, getIntent().getStringExtra("epub_id") + "book_position")));
        }
        reflowableControl.setNavigationAreaWidthRatio(0.2f);
        reflowableControl.setNavigationAreaEnabled(true);
        reflowableControl.setSequenceBasedForMediaOverlay(false);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        reflowableControl.setLayoutParams(p);
        reflowableControl.setLicenseKey("XXXX-XXXX-XXXX-XXXX");
        reflowableControl.setSigilStyleEnabled(false);
        reflowableControl.setBookStyleEnabled(true);
        reflowableControl.setBookFontEnabled(false);
        reflowableControl.setCurlQuality(0.8f);
        reflowableControl.setCustomDrawHighlight(true);
        reflowableControl.setCustomDrawCaret(true);
        // Makes the values from fontSizeForIndex pixel sizes.
        reflowableControl.setFontUnit("px");
        reflowableControl.setFingerTractionForSlide(true);
        reflowableControl.setSendingEventsToIFrameEnabled(false);
        reflowableControl.setSendingEventsToVideoEnabled(true);
        reflowableControl.setSendingEventsToAudioEnabled(true);
        reflowableControl.setGlobalOffset(true);
        reflowableControl.setExtractText(true);

        // The reader is added first so the menu, settings, progress and contents panels added in
        // setupViews are drawn on top of it.
        rootLayout.addView(reflowableControl);

        // Panels are built only after the reader view is added, so they stack above it.
        setupViews();
        setContentView(rootLayout);
        // From here on applyTheme uses the change calls followed by recalcLayout and a delayed
        // repaint.
        ready = true;
    }


}
