/*
 * Provides a base activity that registers itself with SlateApplication under a tag for its
 * lifetime, shows toasts and a shared progress dialog, and works around the Android 8.0
 * orientation restriction on translucent themes. Subclasses supply the tag and activity through
 * the two abstract getters, and onCreate and onDestroy call registerActivity and
 * unregisterActivity around the activity's life. Both progress dialog methods create, show and
 * cancel the same progressDialog field. Toasts are posted through handler rather than shown
 * directly, so callers on other threads can use them.
 */
package cn.com.drararel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity基类
 */
public abstract class SlateBaseActivity extends FragmentActivity {

	/**
	 * Returned activity is what registerActivity stores in SlateApplication under getActivityTag,
	 * so both must be valid before super.onCreate finishes.
	 */
	public abstract Activity getActivity();

	public abstract String getActivityTag();

	/**
	 * 刷新加载的dialog
	 */
	private Dialog progressDialog;
	/**
	 * Passed as the duration argument to Toast.makeText in showToastResId and showToast.
	 */
	private final int handlerDelay = 800;
	/**
	 * Created when the activity is constructed, so posted runnables run on that thread's looper.
	 */
	public Handler handler = new Handler();

	/**
	 * 重置Activity方向，解决透明主题的Activity不能固定方向的问题
	 */
	private boolean resetScreenOrientation() {
		// Reflection into the private mActivityInfo field; returns true once the orientation is
		// set to unspecified, false if any step throws.
		try {
			Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
			activityInfoField.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			activityInfoField.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取activity是否为透明主题
	 */
	private boolean isActivityTranslucent() {
		// Stays false if any reflective lookup or call fails, so onCreate then leaves the
		// orientation alone.
		boolean isTranslucent = false;
		try {
			@SuppressLint("PrivateApi") Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
			Field windowField = styleableClass.getField("Window");
			int[] windowStyle = (int[]) windowField.get(null);

			// Reads the activity's theme with the internal Window attribute set, then passes it to
			// the static isTranslucentOrFloating, hence the null receiver.
			final TypedArray typedArray = obtainStyledAttributes(windowStyle);
			Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
					TypedArray.class);
			method.setAccessible(true);
			isTranslucent = (Boolean) method.invoke(null, typedArray);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTranslucent;
	}

	/**
	 * 注册Activity
	 */
	public void registerActivity() {
		SlateApplication.addActivity(this.getActivityTag(), getActivity());
	}

	/**
	 * 取消注册Activity
	 */
	public void unregisterActivity() {
		SlateApplication.removeActivity(this.getActivityTag());
	}

	/**
	 * 吐司 显示在屏幕高度65%的位置
	 */
	public void showCenterToast(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Example: a 1920-pixel-high display gives padding 1248, so the toast's top sits
				// 65% of the way down.
				int mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
				Toast toast = Toast.makeText(SlateBaseActivity.this,
						msg,
						Toast.LENGTH_LONG);
				int padding = (int) (mScreenHeight * 0.65F);
				toast.setGravity(Gravity.TOP, 0, padding);
				toast.show();
			}
		});
	}

	/**
	 * Lazily creates one dialog and reuses it for every show; hiding cancels it only while it is
	 * showing and then drops it, so the next show builds a new one.
	 */
	public void showProgressDialog(boolean isShow) {
		if (isShow ) {
			if(progressDialog == null){
				progressDialog = new Dialog(this, R.style.NobackDialog);
				progressDialog.setContentView(R.layout.processbar);
				progressDialog.setCancelable(true);
			}
			// Any exception from show is logged and swallowed, so the caller continues without a
			// dialog.
			try {
				progressDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			try{
				if(progressDialog!=null && progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog = null;
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}

	/**
	 * Shares progressDialog with showProgressDialog, so setCanceledOnTouchOutside(false) applies
	 * only when this method created the instance; one already built by showProgressDialog keeps
	 * its own settings.
	 */
	public void showNonCancelableProgressDialog(boolean isShow) {
		if (isShow) {
			if (progressDialog == null) {
				progressDialog = new Dialog(this, R.style.NobackDialog);
				progressDialog.setContentView(R.layout.processbar);
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			try {
				progressDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			try{
				if(progressDialog!=null && progressDialog.isShowing()){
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
				Toast.makeText(SlateBaseActivity.this,resId, handlerDelay).show();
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
				Toast.makeText(SlateBaseActivity.this,msg, handlerDelay).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle arg0) {
		//8.0版本重置activity方向
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			if (isActivityTranslucent()) {
				resetScreenOrientation();
			}
		}
		super.onCreate(arg0);
		// Must run before a subclass calls setContentView, which subclasses do after
		// super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		registerActivity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both calls target the same field; once the first cancels and nulls it, the second does
		// nothing.
		showProgressDialog(false);
		showNonCancelableProgressDialog(false);
		unregisterActivity();
	}

}
