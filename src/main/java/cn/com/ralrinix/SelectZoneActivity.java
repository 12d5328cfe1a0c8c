/*
 * Shows a searchable list of countries or regions with their dialling prefixes and returns the one
 * the user taps to the caller. onCreate builds a RecyclerView whose first row is a header of
 * frequently used entries, then sets up the sticky-title decoration and the side IndexBar.
 * loadZones then parses the string array resource into ZoneBeans, sorts them by pinyin and fills
 * the header from a fixed list plus names saved by addRecentCity. allItems, shared with the
 * decoration and the IndexBar, holds the header bean followed by the sorted zones. Tapping a
 * header entry finishes with result 22222 and the prefix under "num".
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.model.BaseIndexPinyinBean;
import cn.com.ralrinix.model.ZoneBean;
import cn.com.ralrinix.model.ZoneHeaderBean;
import cn.com.ralrinix.widget.IndexBar;
import cn.com.ralrinix.widget.IndexBarAdapter;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.ZoneCityAdapter;
import cn.com.ralrinix.zone.ZoneMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectZoneActivity extends SlateBaseActivity {
    private RecyclerView mRv;
    private TextView tvSideBarHint;
    private IndexBar indexBar;
    private ZoneCityAdapter cityAdapter;
    /**
     * Header beans first, then the zones; it is handed to IndexBarAdapter in onCreate and then
     * filled in place.
     */
    private List<BaseIndexPinyinBean> allItems;
    private ZoneMultiAdapter multiAdapter;
    /**
     * Null until the first task posted by loadZones runs; the search watcher and updateDatas read
     * it.
     */
    private List<ZoneBean> zoneList;
    private List<ZoneHeaderBean> headers;
    private IndexBarAdapter indexBarAdapter;
    private Context context;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return SelectZoneActivity.class.getName();
    }

    /**
     * Both tasks are posted to the decor view, so they run on the UI thread after onCreate
     * returns, 1 ms and 200 ms later, and the header update comes after the list fill.
     */
    private void loadZones(final String[] provinces) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoneList = new ArrayList<>();
                for (int i = 0; i < provinces.length; i++) {
                    ZoneBean zoneBean = new ZoneBean();
                    // Each entry is "name;digits", split at the semicolon, and "+" is put before
                    // the trimmed second part, so "name; 852" gives "+852".
                    String[] temp = provinces[i].split(";");
                    zoneBean.setCity(temp[0].trim());
                    zoneBean.setZoneNum("+" + temp[1].trim());
                    zoneList.add(zoneBean);
                }
                //设置并刷新城市数据
                indexBar.getDataHelper().sortByPinyin(zoneList);
                cityAdapter.setData(zoneList);
                multiAdapter.notifyDataSetChanged();
                allItems.addAll(zoneList);
                //修改右部indexBar数据，并更新IndexBarAdapter中的数据
                indexBar.setSourceData(allItems).invalidate();
                indexBarAdapter.setData(allItems);
            }
        }, 1);

        //依赖上一个任务的任务
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // temp is the "~"-joined list that addRecentCity writes under this activity's tag.
                String temp = UserUtils.getStringValue(context, getActivityTag());
                // headers.get(0) is the bean bound to the header row, so changing its list and
                // refreshing the range redraws the frequent entries.
                ZoneHeaderBean headerDataBean = headers.get(0);//更新头部数据
                headerDataBean.getCityList().clear();
                // A fixed entry is added only when its name occurs nowhere in the saved string.
                // Every saved entry is then appended, so saved entries follow the fixed ones.
                if (!temp.contains("中国")) {
                    headerDataBean.getCityList().add("中国;+86");
                }
                if (!temp.contains("中国香港")) {
                    headerDataBean.getCityList().add("中国香港;+852");
                }
                if (!temp.contains("中国台湾")) {
                    headerDataBean.getCityList().add("中国台湾;+886");
                }
                if (!temp.contains("中国澳门")) {
                    headerDataBean.getCityList().add("中国澳门;+853");
                }
                if (!temp.contains("美国")) {
                    headerDataBean.getCityList().add("美国;+1");
                }
                if (!TextUtils.isEmpty(temp)) {
                    String[] tem = temp.split("~");
                    for (String str : tem) {
                        headerDataBean.getCityList().add(str);
                    }
                }
                multiAdapter.notifyItemRangeChanged(0, 2);//指定区域刷新
            }
        }, 200);
    }

    private LinearLayoutManager layoutManager;

    //把选中的国家保存在本地
    public void addRecentCity(String str) {
        String temp = UserUtils.getStringValue(context, getActivityTag());
        // The string is skipped if it already occurs anywhere in the saved text; otherwise it
        // starts the list or is appended after a "~", e.g. "a;+1" then "b;+2" gives "a;+1~b;+2".
        if (!temp.contains(str)) {
            if (TextUtils.isEmpty(temp)) {
                UserUtils.saveStringValue(context, getActivityTag(), str);
            } else {
                UserUtils.saveStringValue(context, getActivityTag(), temp + "~" + str);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);

        // Kept for the anonymous adapters and for the UserUtils calls in the posted tasks.
        context = this;

        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        //init datas
        allItems = new ArrayList<>();
        headers = new ArrayList<>();

        //添加头部
        ArrayList<String> cities = new ArrayList<>();
        // The header starts with an empty list, which the second task in loadZones fills.
        headers.add(new ZoneHeaderBean(cities, "    常用国家或地区", "常"));
        // allItems starts with the same header bean that the adapter binds as its first row.
        allItems.addAll(headers);


        final DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        cityAdapter = new ZoneCityAdapter(this, R.layout.zone_item_select_city, zoneList);
        multiAdapter = new ZoneMultiAdapter(cityAdapter) {
            @Override
            protected void onBindHeaderHolder(GoodsViewHolder vh, int position, int viewType, Object o) {
                if (viewType == R.layout.zone_item_header) {
                    ZoneHeaderBean headerDataBean = (ZoneHeaderBean) o;
                    RecyclerView rvCity = ((RecyclerView) vh.getView(R.id.rvCity));
                    // Removing before adding keeps a single divider when the header row is bound
                    // again.
                    rvCity.removeItemDecoration(decoration);
                    rvCity.addItemDecoration(decoration);
                    rvCity.setAdapter(new BaseRecyclerAdapter<String>(SelectZoneActivity.this.context, R.layout.zone_item_select_city,
                            headerDataBean.getCityList()) {
                        @Override
                        public void convert(GoodsViewHolder holder, final String s, int pos) {
                            // Entries have the form "name;+prefix": the first part fills tvCity,
                            // and the second fills tvNum and the result.
                            final String[] temp = s.split(";");
                            holder.setText(R.id.tvCity, temp[0].trim());
                            holder.setText(R.id.tvNum, temp[1].trim());
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();
                                    i.putExtra("num", temp[1].trim());
                                    // RegisterActivity checks for result 22222 with "num" in its
                                    // onActivityResult.
                                    setResult(22222, i);
                                    finish();
                                }
                            });
                        }
                    });
                    rvCity.setLayoutManager(new LinearLayoutManager(SelectZoneActivity.this.context));
                }
            }
        };
        multiAdapter.setHeaderView(0, R.layout.zone_item_header, headers.get(0));
        mRv.setAdapter(multiAdapter);

        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(indexBarAdapter = new IndexBarAdapter(this, allItems).setTitleHeight((int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(Color.parseColor("#f5f5f5")).setTitleTextSize((int) TypedValue.applyDimension
                        (TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setTitleTextColor(context.getResources().getColor
                        (R.color.user_center_head)).init().setHeaderViewCount(multiAdapter
                        .getHeaderViewCount() - headers.size()));
        mRv.addItemDecoration(decoration);

        tvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar

        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses the same header offset as the title decoration, so both count positions the same
        // way.
        indexBar.setHintTextView(tvSideBarHint)//HintTextView
                .setUsePressedDrawable(false)
                .setLayoutManager(layoutManager)
                .setHeaderViewCount(multiAdapter.getHeaderViewCount() - headers.size());

        
        // The posted tasks read indexBar, both adapters and headers, all set above.
        loadZones(getResources().getStringArray(R.array.provinces));
        final EditText search = (EditText) findViewById(R.id.search_zone);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (allItems == null || allItems.isEmpty())
                    return;

                // Clearing the field leaves the list where it is.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                // Scrolls to the first zone whose name contains the typed text: a match at index 0
                // goes to adapter position 1, below the header, and a match at index 5 goes to
                // position 5.
                for (int index = 0; index < zoneList.size(); index++) {
                    if ((zoneList.get(index)).getCity()
                            .contains(charSequence.toString())) {
                        if (index == 0) {
                            layoutManager.scrollToPositionWithOffset(index + 1, 0);
                        } else {
                            layoutManager.scrollToPositionWithOffset(index, 0);
                        }
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 测试数据，模拟下拉刷新
     */

    public void updateDatas(View view) {
        // Appends ten fixed entries, five of each name, re-sorts them and rebuilds allItems as
        // headers followed by zones, so the list given to the index bar matches the adapter again.
        for (int i = 0; i < 5; i++) {
            ZoneBean city = new ZoneBean("东京");
            zoneList.add(city);

            city = new ZoneBean("大阪");
            zoneList.add(city);
        }
        indexBar.getDataHelper().sortByPinyin(zoneList);//更新index索引栏数据源
        allItems.clear();
        allItems.addAll(headers);
        allItems.addAll(zoneList);
        multiAdapter.notifyDataSetChanged();
        indexBar.invalidate();
    }
}
