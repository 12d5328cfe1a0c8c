/*
 * Fills a set of static fields when the process starts, so any class can read shared state without
 * a reference to the Application. onCreate stores the application context, screen size and files
 * folder. It also initializes the global image loader once, creates the FinalBitmap instance, and
 * records the current and previous version codes. The static maps, lists and flags are plain
 * fields with no synchronization, except inside StatsTracker. Reads made before onCreate runs see
 * the initializers given here.
 */
package cn.com.drararel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.com.drararel.unit.AppUtils;
import cn.com.obrafen.util.AppConfig;
import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of the app's Application: the state the screens share (open screens, screen size,
 * folders, image loaders, settings and the flags screens leave for each other).
 */
public class SlateApplication extends Application {

	public static Context appContext;
	/**
	 * onCreate sets this to the same object as appContext.
	 */
	public static Context context;

	/** The open screens by their activity tag. */
	public static Map<String, Activity> openActivities = new HashMap<String, Activity>();
	/**
	 * Final and shared; callers push and pop screens through getActivityStack.
	 */
	private static final ActivityStack activityStack = new ActivityStack();

	/**
	 * In pixels, read from the display metrics in onCreate.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/** The app's folder on the device, and the sub-folders under it. */
	public static String rootPath = "";
	/**
	 * onCreate sets this equal to rootPath.
	 */
	public static String cacheRoot = "";
	public static String videoDir = "/video/";

	public static SlateImageLoader imageLoader = new SlateImageLoader();
	/**
	 * The same object as imageLoader, so both names share one loader.
	 */
	public static SlateImageLoader bitmapLoader = imageLoader;
	public static FinalBitmap finalBitmap;

	public static AppConfig appConfig = new AppConfig();
	public static final StatsTracker statsTracker = new StatsTracker();

	public static int versionCode;
	/** The version the app ran with last time; 0 on the first start. */
	public static int lastVersionCode;
	public static boolean userLevelCheckEnabled;

	/** Value of the X-SLATE-DEVICETYPE header: 1 for phones. */
	public static int deviceType = 1;
	public static int loginType;
	public static boolean isLogin;
	public static boolean loginStatusChanged;
	public static boolean shareStatusChanged;
	public static boolean paySuccess;
	public static boolean subscribeChanged;
	public static boolean needReloadSubscribe;
	public static boolean channelLaunched;
	public static boolean fixedVipText;

	public static ArrayList<String> readingHistoryTags = new ArrayList<String>();
	public static ArrayList<String> followingTags = new ArrayList<String>();

	/** The main screen and the start screen, set by the app's Application. */
	public static Class<? extends Activity> mainActivityClass;
	public static Class<? extends Activity> splashActivity;

	private static final String VERSION_PREFS = "slate_version";

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		context = appContext;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		rootPath = getFilesDir().getAbsolutePath();
		cacheRoot = rootPath;
		// Initializes only when no configuration is set yet, so a configuration already in place
		// is kept.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
		}
		finalBitmap = FinalBitmap.create(appContext);
		versionCode = AppUtils.getVersionCodeInt(appContext);
		// The stored version is read before it is overwritten. For example, after an update from
		// 10 to 11, lastVersionCode is 10 and versionCode is 11; on a fresh install
		// lastVersionCode is 0.
		lastVersionCode = getSharedPreferences(VERSION_PREFS, MODE_PRIVATE).getInt("version", 0);
		// apply writes to disk later, but the new value is already visible to later reads in this
		// process.
		getSharedPreferences(VERSION_PREFS, MODE_PRIVATE).edit().putInt("version", versionCode).apply();
	}

	public static void addActivity(String tag, Activity activity) {
		// A second activity under the same tag replaces the first.
		openActivities.put(tag, activity);
	}

	public static void removeActivity(String tag) {
		// Removing an unknown tag does nothing.
		openActivities.remove(tag);
	}

	public static ActivityStack getActivityStack() {
		return activityStack;
	}

	public static void setUserTags(ArrayList<String> readingHistory, ArrayList<String> following) {
		// Both lists are copied, so later changes to the caller's lists do not reach these fields;
		// a null argument throws NullPointerException.
		readingHistoryTags = new ArrayList<String>(readingHistory);
		followingTags = new ArrayList<String>(following);
	}

	/**
	 * Counts the user's actions by kind (2: a favourite added).
	 */
	public static class StatsTracker {
		private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

		public synchronized void count(int kind) {
			// A kind seen for the first time starts at 1: the first count(2) stores 1, and the
			// next stores 2.
			Integer n = counts.get(kind);
			counts.put(kind, n == null ? 1 : n + 1);
		}
	}
}
