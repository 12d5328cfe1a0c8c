/*
 * Runs the splash screen's start-up chain. onCreate asks ApiManager for the app info; that
 * callback stores AppValue.appInfo and asks for the advert list, whose callback stores
 * CommonApplication.advList and calls showStartAdv. showStartAdv opens CommonAdvActivity for the
 * first current start-up advert, otherwise SlateApplication.splashActivity, and closes this
 * screen. Each step waits for the previous callback, so the adverts are never fetched before the
 * app info has answered.
 */
package cn.com.obrafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.model.AdvUtils;
import cn.com.drararel.AppResources;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: shows the splash picture while the app's settings (AppValue.appInfo: the
 * bottom bar's skin package...) and the advert list load, then the start-up
 * advert (CommonAdvActivity) when the list holds a current one, else the main screen
 * (SlateApplication.splashActivity).
 */
public class AdvActivity extends BaseActivity {

    /** The advert type of the start-up advert. */
    public static final int START_ADV = 0;

    /**
     * Set when a tap on the start-up advert opened a page in its place: leaving that page then
     * starts the main screen.
     */
    public static boolean splashPending;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return AdvActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ApiManager.getInstance(this).fetchAppInfo(ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // appInfo is replaced only when the first list entry carries an app property;
                // otherwise the earlier value stays. The advert step runs either way.
                if (entry instanceof TagInfoList && ValueParser.hasItems(((TagInfoList) entry).getList())
                        && ((TagInfoList) entry).getList().get(0).getAppProperty() != null) {
                    AppValue.appInfo = ((TagInfoList) entry).getList().get(0).getAppProperty();
                }
                loadAdverts();
            }
        });
    }

    private void loadAdverts() {
        ApiManager.getInstance(this).fetchAdv(ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (entry instanceof AdvList) {
                    // Any other answer leaves the previous static advList in place, and
                    // showStartAdv still runs.
                    CommonApplication.advList = (AdvList) entry;
                }
                showStartAdv();
            }
        });
    }

    private void showStartAdv() {
        // The callbacks can arrive after the screen was closed; this guard keeps a late answer
        // from opening another screen.
        if (isFinishing()) {
            return;
        }
        Intent intent = null;
        AdvList.AdvItem item = findStartAdv();
        if (item != null) {
            ArrayList<String> pics = new ArrayList<String>();
            // findStartAdv checks only the first source's url, so later entries in pic_list can be
            // null.
            for (AdvList.AdvSource source : item.getSourceList()) {
                pics.add(source.getUrl());
            }
            intent = new Intent(this, CommonAdvActivity.class);
            intent.putStringArrayListExtra("pic_list", pics);
            intent.putExtra("adv_item", item);
            intent.putExtra("IS_SHOW_JUMP", item.getIsShowJump());
        } else if (SlateApplication.splashActivity != null) {
            intent = new Intent(this, SlateApplication.splashActivity);
        }
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(cn.com.drararel.R.anim.alpha_out_1s, cn.com.drararel.R.anim.alpha_in_1s);
        }
        // The splash always closes, even when neither an advert nor splashActivity is there to
        // open.
        finish();
    }

    /** The first current start-up advert that has a picture, or null. */
    private AdvList.AdvItem findStartAdv() {
        if (CommonApplication.advList == null) {
            return null;
        }
        // Adverts are grouped by type, and START_ADV picks the start-up ones.
        List<AdvList.AdvItem> items = CommonApplication.advList.getAdvMap().get(START_ADV);
        if (!ValueParser.hasItems(items)) {
            return null;
        }
        for (AdvList.AdvItem item : items) {
            // The first matching item in list order wins, so its position in the list decides
            // which advert shows.
            if (AdvUtils.isCurrent(item) && ValueParser.hasItems(item.getSourceList())
                    && item.getSourceList().get(0).getUrl() != null) {
                return item;
            }
        }
        return null;
    }
}
