/*
 * Provides a base activity that keeps several tagged fragments in one container and shows one at a
 * time. It registers with SlateApplication under its tag, and onCreate first removes any fragments
 * already attached under getFragmentTags. showFragment then adds or reshows the chosen fragment
 * and hides the others in a single transaction. FragmentPage instances are told when they become
 * visible or hidden. A lazily created progress dialog and handler-posted toasts are also provided.
 */
package cn.com.drararel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import page.FragmentPage;

/**
 * Activity基类
 */
public abstract class SlateBaseFragmentActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate; until then showFragment returns without doing anything.
	 */
	private Context activityContext;
	private final int handlerDelay = 1000;
	private Handler handler = new Handler();

	public abstract Activity getActivity();

	public abstract String getActivityTag();

	/**
	 * Tags this activity manages; onCreate removes any fragments attached under them, and a null
	 * array skips that step.
	 */
	public abstract String[] getFragmentTags();

	/**
	 * 注册Activity
	 */
	public void registerActivity() {
		SlateApplication.addActivity(this.getActivityTag(), getActivity());
	}

	/**
	 * 移除指定tag的Fragment
	 */
	protected void removeFragmentsByTag(String[] fragmentTags) {
		// Null tags make this a no-op.
		if (fragmentTags == null) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		// All removals go into one transaction; an exception from commit is logged and swallowed.
		FragmentTransaction ft = fm.beginTransaction();
		// 如果生成过fragment需要先移除
		for (String fragmentTag : fragmentTags) {
			Fragment fragment = fm.findFragmentByTag(fragmentTag);
			if (fragment != null) {
				ft.remove(fragment);
			}
		}
		try {
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void releaseActivity() {
		unregisterActivity();
	}

	/**
	 * 取消注册Activity
	 */
	public void unregisterActivity() {
		SlateApplication.removeActivity(this.getActivityTag());
	}

	/**
	 * 根据Page 是否显示时，调用相关方法
	 */
	protected void setFragmentUserVisible(Fragment oldfragment, boolean visible) {
		// Only FragmentPage instances are notified; other fragments are ignored.
		if (oldfragment instanceof FragmentPage) {
			((FragmentPage) oldfragment).setPageVisible(visible);
		}
	}

	/**
	 * 显示指定tag的Fragment，其余tag的Fragment被移出
	 */
	protected void showFragment(Fragment fragment, String fragmentTag, int resId, String[] fragmentTags) {
		if (!(activityContext instanceof SlateBaseFragmentActivity)) {
			return;
		}
		setFragmentUserVisible(fragment, true);
		FragmentManager fm = ((SlateBaseFragmentActivity) activityContext).getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// An existing fragment under fragmentTag decides between adding into container resId and
		// showing plus onPageReshown.
		Fragment oldFragment = fm.findFragmentByTag(fragmentTag);
		if (oldFragment == null) {
			ft.add(resId, fragment, fragmentTag);
		} else {
			ft.show(fragment);
			if (fragment instanceof FragmentPage) {
				((FragmentPage) fragment).onPageReshown();
			}
		}
		// Example: tags {"a","b","c"} and fragmentTag "b" hide and mark invisible the fragments
		// found under "a" and "c"; tags with no fragment are skipped.
		for (String s : fragmentTags) {
			if (!s.equals(fragmentTag)) {
				oldFragment = fm.findFragmentByTag(s);
				if (oldFragment != null) {
					setFragmentUserVisible(oldFragment, false);
					ft.hide(oldFragment);
				}
			}
		}
		try {
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 刷新加载的dialog
	 */
	private Dialog progressDialog;

	public void showProgressDialog(boolean isShow) {
		if (isShow ) {
			if(progressDialog == null){
				progressDialog = new Dialog(this, R.style.NobackDialog);
				progressDialog.setContentView(R.layout.processbar);
				progressDialog.setCancelable(true);
			}
			try {
				progressDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			try{
				// Unlike the showing check in SlateBaseActivity, any non-null dialog is cancelled
				// here and dropped.
				if( progressDialog != null){
					progressDialog.cancel();
					progressDialog = null;
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}

	/**
	 * 显示吐司
	 */
	public void showToastResId(final int resId) {
		handler.post(new Runnable() {

			// 运行在UI线程中的代码，可以安心处理ui上的事情
			@Override
			public void run() {
				Toast.makeText(SlateBaseFragmentActivity.this, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 显示吐司
	 */
	public void showToast(final String msg) {
		handler.post(new Runnable() {

			// 运行在UI线程中的代码，可以安心处理ui上的事情
			@Override
			public void run() {
				Toast.makeText(SlateBaseFragmentActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned after super.onCreate, so showFragment is usable from here on.
		this.activityContext = this;
		registerActivity();
		// 如果生成过fragment需要先移除
		removeFragmentsByTag(getFragmentTags());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseActivity();
	}

}
