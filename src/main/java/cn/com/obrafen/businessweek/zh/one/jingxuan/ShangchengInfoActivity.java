/*
 * Info screen for one section. onCreate binds the layout and wires the back and purchase buttons.
 * When the section extra is present, it shows the section's name and loads its protocol link into
 * the web view. onResume then decides, on every return, whether the purchase button shows.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.binding.ShangInfoBinding;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.model.ShangchengIndex.ShangchengIndexItem;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * A featured section's info screen (extras "ShangchengInfo_info": the section, "ShangchengInfo_type":
 * its style): the section's name, its page (the section's link) and, for a user without the
 * section's read level, the button to the VIP purchase screen.
 */
public class ShangchengInfoActivity extends BaseActivity {
    private ShangInfoBinding binding;
    private ShangchengIndexItem section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShangInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra may be absent; section is checked for null before every use.
        section = (ShangchengIndexItem) getIntent().getSerializableExtra("ShangchengInfo_info");
        binding.shangBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.vipOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoVipOpen(ShangchengInfoActivity.this, false);
            }
        });
        // Without a section the title and page stay empty; the buttons still work, and onResume
        // keeps the purchase button visible.
        if (section == null) {
            return;
        }
        binding.shangTitle.setText(section.getName());
        // getProtocolList is a single string used as the page URL; an empty or null one loads
        // nothing.
        if (!TextUtils.isEmpty(section.getProtocolList())) {
            binding.shangInfoWebview.loadUrl(section.getProtocolList());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a purchase made from here shows on return
        binding.vipOpenBtn.setVisibility(section != null && UserUtils.hasPermission(this, section.getReadLevel())
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return "ShangchengInfoActivity";
    }
}
