/*
 * Shows a bottom sheet of third-party login choices over a LoginActivity and dims that activity's
 * window while it is open. The constructor shows it at once. Choosing Weibo, WeChat or QQ calls
 * the matching login method on the activity, and any click, cancel included, dismisses the popup.
 * The dismiss listener restores the window's alpha to 1. The context must be a LoginActivity,
 * since every window access casts to it.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.LoginActivity;

public class OpenLoginPopup implements View.OnClickListener {

	private PopupWindow popup;
	private Context context;
	public OpenLoginPopup(Context context){
		this.context = context;
		
		showPopup();
	}
	
	public void showPopup(){
		View popupView = LayoutInflater.from(context).inflate(ResourceIds.LayoutResources.view_openlogin_pop, null);
		// Full screen width, height of its content.
		popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
		
		WindowManager.LayoutParams lp=((LoginActivity)context).getWindow().getAttributes();
		// Alpha 0.4 on the activity window's attributes makes it translucent once setAttributes
		// applies them.
		lp.alpha=0.4f; 
		((LoginActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);   //设置后背景变灰
		((LoginActivity)context).getWindow().setAttributes(lp);
		
		// Focusable and outside-touchable with a background drawable set, so an outside touch or
		// the back key can dismiss the popup and reach the dismiss listener below.
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
	    popup.update();
	    BitmapDrawable dw = new BitmapDrawable();
	    popup.setBackgroundDrawable(dw);
		// Placed at the bottom of the screen with no offset.
		popup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		
		// Listeners go on views inside the popup's own content, so they work even though they are
		// set after showing.
		popupView.findViewById(ResourceIds.IdResources.open_login_weibo).setOnClickListener(this);
		popupView.findViewById(ResourceIds.IdResources.open_login_weixin).setOnClickListener(this);
		popupView.findViewById(ResourceIds.IdResources.open_login_qq).setOnClickListener(this);
		popupView.findViewById(ResourceIds.IdResources.open_login_cancel).setOnClickListener(this);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs for every dismissal, whether a button, an outside touch or the back key.
				WindowManager.LayoutParams lp=((LoginActivity)context).getWindow().getAttributes(); 
				lp.alpha=1f; 
				((LoginActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				((LoginActivity)context).getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==ResourceIds.IdResources.open_login_weibo){
			((LoginActivity) context).loginByWeibo();
		}else if(id==ResourceIds.IdResources.open_login_weixin){
			((LoginActivity) context).loginByWeixin();
		}else if(id==ResourceIds.IdResources.open_login_qq){
			((LoginActivity) context).loginByQq();
		}
		// Dismisses after the login call, and for cancel or any other id.
		popup.dismiss();
	}
	
}
