/*
 * Pager adapter that builds one cropped image page per ad from its first source's picture and, on
 * tap, opens that source's link through LinkRouter. Ads without sources give a blank page that
 * ignores taps.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.model.AdvList.AdvItem;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

/**
 * The featured tab's header ad pager: one picture per ad (its first source), opening the
 * source's link when tapped.
 */
public class JingxuanAdPagerAdapter extends BasePagerAdapter<AdvItem> {

    public JingxuanAdPagerAdapter(final Context context, final List<AdvItem> advs) {
        super(context, advs);
        setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This reads the same list given to the base class, so it indexes the page that
                // was tapped.
                AdvItem adv = advs.get(position);
                if (ValueParser.hasItems(adv.getSourceList())) {
                    LinkRouter.openLink(context, adv.getSourceList().get(0).getLink(), null, null);
                }
            }
        });
    }

    @Override
    public View createView(AdvItem adv) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (ValueParser.hasItems(adv.getSourceList())) {
            // Only the first source is used; any further sources never show.
            SlateApplication.imageLoader.displayImage(view, adv.getSourceList().get(0).getUrl());
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // the list is refilled in place: every page is rebuilt on notifyDataSetChanged
        return POSITION_NONE;
    }
}
