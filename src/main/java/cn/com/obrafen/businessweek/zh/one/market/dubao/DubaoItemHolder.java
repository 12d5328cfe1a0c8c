/*
 * Caches the date, title, description and headset views of one row, so adapters look them up once
 * per inflated view. bindViews must run before any field is read, and a field is null if the
 * layout lacks that id.
 */
package cn.com.obrafen.businessweek.zh.one.market.dubao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public class DubaoItemHolder {

    public TextView date, title, desc;
    public ImageView headsetImage;

    public void bindViews(View v) {
        date = (TextView) v.findViewById(Resources2.Id.shang_jilu_date);
        title = (TextView) v.findViewById(Resources2.Id.shang_jilu_title);
        desc = (TextView) v.findViewById(Resources2.Id.shang_jilu_desc);

        // 耳机
        headsetImage = (ImageView) v.findViewById(Resources2.Id.style5_headset_img);
    }
}
