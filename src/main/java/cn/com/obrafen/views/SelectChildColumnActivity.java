/*
 * Shows a screen for picking child columns under a parent column: a ViewPager of parent-column
 * cards above a list of the current parent's children. onCreate reads the parent name and a mode
 * flag from the intent extras, and setupViews then picks the column list, sizes the pager, opens
 * the parent's page and fills the list. Turning a page clears the list adapter and refills it from
 * getChildColumnsAt for the new position. The confirm button, and the back key in single mode,
 * pass parentName to the base-class methods commitSubscribe and promptSaveIfChanged.
 * AppValue.tempColumnList is shared state; in single mode it is replaced before it is read.
 */
package cn.com.obrafen.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.TagDatabase;
import cn.com.obrafen.views.adapter.ChildColumnAdapter;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

/**
 * 修改子栏目
 */
@SuppressLint("InflateParams")
public class SelectChildColumnActivity extends BaseSelectColumnActivity {
    /**
     * Used by ChildPagerAdapter to inflate page views and to open TagDatabase.
     */
    private Context mContext;
    private String parentName;// 选中的父栏目名字
    /**
     * Read with a default of 0; zero reads the existing temporary list, and any other value first
     * rebuilds that list from the subscribed list and turns on the save prompt for the back key.
     */
    private int singleMode;// 是否单独选择子栏目的模式
    private ViewPager pager;
    private View pagerFrame;
    private ListView columnList;
    /**
     * Parent list and child map taken from AppValue.tempColumnList in setupViews; both the pager's
     * page count and the child list are read from it.
     */
    private TagInfoList tagInfoList;
    private ChildColumnAdapter columnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.select_child_column_activity);
        mContext = SelectChildColumnActivity.this;
        // With no extras, parentName stays null and singleMode stays 0, so the first page is
        // opened in normal mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            parentName = getIntent().getExtras().getString("PARENT");
            singleMode = getIntent().getExtras().getInt("SINGLE", 0);
        }

        // Runs after the extras are read, because setupViews depends on both parentName and
        // singleMode.
        setupViews();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return SelectChildColumnActivity.class.getName();
    }

    private void setupViews() {
        // 如果不是单独选择子栏目模式，则显示临时栏目
        if (singleMode == 0) {
            tagInfoList = AppValue.tempColumnList.getEnSubscriptMap(parentName);
        } else {// 如果是单独选择子栏目模式，拷贝已订阅的栏目列表到临时栏目列表
            // The shared temporary list is replaced by whatever copy() returns for the subscribed
            // list, and the parent's entries are then read from that.
            AppValue.tempColumnList = AppValue.ensubscriptColumnList.copy();
            tagInfoList = AppValue.tempColumnList.getEnSubscriptMap(parentName);
        }
        pagerFrame = findViewById(R.Id.select_child_column_pager_frame);
        pager = (ViewPager) findViewById(R.Id.select_child_column_pager);
        columnList = (ListView) findViewById(R.Id.select_child_column_list);
        columnAdapter = new ChildColumnAdapter(SelectChildColumnActivity.this);
        columnList.setAdapter(columnAdapter);
        // The pager is three quarters of the screen width and keeps a 480:278 ratio; for a 1080 px
        // screen that is 810 px wide and 810*278/480 = 469 px high after integer division.
        pager.getLayoutParams().width = SlateApplication.screenWidth * 3 / 4;
        pager.getLayoutParams().height = pager.getLayoutParams().width * 278
                / 480;
        // The offscreen limit equals the number of parents, so the pager keeps every page view
        // instead of destroying pages while swiping.
        pager.setOffscreenPageLimit(tagInfoList.getParentList().size());
        pager.setPageMargin(SlateApplication.screenWidth / 16);
        pager.setAdapter(new ChildPagerAdapter());
        // indexOf gives -1 when the parent is not in the list, and an empty name gives 0; either
        // way the check below leaves the first page.
        int select = TextUtils.isEmpty(parentName) ? 0 : tagInfoList
                .getParentList().indexOf(parentName);
        if (select < 0) {
            select = 0;
        }
        // The page listener is only set further down, so moving to the page here does not fill the
        // list; the next line fills it for the starting page.
        pager.setCurrentItem(select, false);
        columnAdapter.addData(getChildColumnsAt(select));
        // Touches on the surrounding frame go to the pager, so swipes outside the narrower pager
        // still turn pages.
        pagerFrame.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return pager.dispatchTouchEvent(event);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Clearing first leaves only the children of the newly selected parent in the
                // list.
                columnAdapter.clear();
                // 根据位置显示栏目
                columnAdapter.addData(getChildColumnsAt(arg0));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Redraws the frame on each scroll step so what it shows around the pager follows
                // the scroll.
                if (pagerFrame != null)
                    pagerFrame.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        findViewById(R.Id.select_child_column_sure).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        commitSubscribe(parentName);
                    }
                });
    }

    /**
     * Returns null when the position is past the end of the parent list, the parent name there is
     * empty, or the child map has no entry for it; with parents ["a","b"], position 2 leaves
     * parentTag as "" and gives null.
     */
    private List<TagInfoList.TagInfo> getChildColumnsAt(int position) {
        String parentTag = "";
        if (tagInfoList.getParentList().size() > position)
            parentTag = tagInfoList.getParentList().get(position);
        if (TextUtils.isEmpty(parentTag))
            return null;
        if (ValueParser.mapContainsKey(tagInfoList.getChildMap(), parentTag))
            return tagInfoList.getChildMap().get(parentTag);
        return null;
    }

    /**
     * One page per parent in tagInfoList, and the page's view is also the key object that
     * ViewPager tracks.
     */
    private class ChildPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, which is the same object as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tagInfoList.getParentList().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent; it is attached to the container by hand before being
            // returned.
            View view = LayoutInflater.from(mContext).inflate(
                    R.Layout.select_child_column_pager_item, null);
            ImageView image = (ImageView) view
                    .findViewById(R.Id.select_child_column_pager_item_img);
            TextView name = (TextView) view
                    .findViewById(R.Id.select_child_column_pager_item_name);
            ViewUtils.setPlaceholder(image, "placeholder");
            image.setScaleType(ImageView.ScaleType.CENTER);
            // The card's image and name come from the TagDatabase record for the parent at this
            // position, not from tagInfoList.
            TagInfoList.TagInfo info = TagDatabase.getInstance(mContext).getTagInfo(
                    tagInfoList.getParentList().get(position), "", false);
            ViewUtils.setTagImage(info.getTagName(), image);
            name.setText(info.getColumnProperty().getCname());
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Only the first back press (repeat count 0) in single mode asks the base class; a true result
     * consumes the key, and any other case falls through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (singleMode != 0) {
                if (promptSaveIfChanged(parentName))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
