/*
 * Static helpers used across the app: reading the installed package's version, tagging request
 * URLs with that version, checking connectivity, passing device id lookups to DeviceIdUtils,
 * probing for su binaries, looking up running services, switching a window to immersive
 * fullscreen, and forwarding progress and toast requests to the app's base activities. Version
 * lookups go through PackageManager for the given context's own package and turn any failure into
 * a default value instead of throwing. appendAppVersion reads the global
 * SlateApplication.appContext instead of a passed context, unlike the other helpers.
 */
package cn.com.drararel.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.SlateBaseFragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class AppUtils {

    /**
     * Appends the app version as a query parameter unless the URL already contains it.
     */
    public static String appendAppVersion(String path) {
        // The test is a plain substring match on the version name, so with version "1.2" a URL
        // such as "/v1.2/list" is returned untouched; when getVersionName fails it returns "",
        // which every string contains, so the URL also comes back unchanged.
        if (path.contains(getVersionName(SlateApplication.appContext))) {
            return path;
        } else {
            StringBuffer sb = new StringBuffer(path);
            if (!path.endsWith("?")) {
                if (!path.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
            }
            sb.append("appVersion=");
            sb.append(getVersionName(SlateApplication.appContext));
            AppLog.log("checkAppVersion", sb.toString());
            return sb.toString();
        }
    }

    private static String execAndFindLine(String command, String token) {
        String result = "";
        String line = null;
        BufferedReader stdInput;

        try {
            Process process = null;
            process = Runtime.getRuntime().exec(command);
            InputStreamReader inputStreamReader = new InputStreamReader(
                    process.getInputStream());
            stdInput = new BufferedReader(inputStreamReader);
            while ((line = stdInput.readLine()) != null) {
                if (line.contains(token)) {
                    break;
                }

                result = result.concat(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            line = result;
        }
        return line;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, so the result is true only for a
        // connected active network, of any transport type.
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * get app version name as a number
     */
    public static int getVersionCodeInt(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String versionName = info.versionName;
            // Everything from the first "(" on is dropped unless it is the first character, so
            // "1.2.3(45)" becomes "1.2.3"; a null versionName throws here and ends in the catch,
            // giving 0.
            int index = versionName.indexOf("(");
            if (index > 0) {
                versionName = versionName.substring(0, index);
            }
            if (TextUtils.isEmpty(versionName)) {
                return 0;
            }
            // Dots are stripped and the remaining digits read as one number: "1.2.3" gives 123 and
            // "1.10.0" gives 1100; any other non-digit character, or a value past int range,
            // throws NumberFormatException, which the catch turns into 0.
            return Integer.valueOf(versionName.replace(".", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * get app version code
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * get app version name
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String versionName = info.versionName;
            // Uses the same "(" trimming as getVersionCodeInt so both read the same base name;
            // failures, including a null versionName, return "" instead of throwing.
            int index = versionName.indexOf("(");
            if (index > 0) {
                versionName = versionName.substring(0, index);
            }
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String mImei = "";

        return mImei;
    }

    public static String getImsi(Context context) {

        String mImsi = "";
        return mImsi;
    }

    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context context) {
        String mMacAddress = "";
        return mMacAddress;
    }

    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        return "";
    }

    public static String getUniqueId(Context context) {

        return DeviceIdUtils.getUniqueId(context);
    }

    public static String getDeviceIdOrZero(Context context) {
        String id = DeviceIdUtils.getDeviceId(context);
        // TextUtils.isEmpty covers both null and "", so callers get a non-empty id, with "0"
        // standing for none.
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        return id;
    }

    public static String formatIpAddress(int ipInt) {
        StringBuilder sb = new StringBuilder();

        sb.append(ipInt & 0xFF).append(".");

        sb.append((ipInt >> 8) & 0xFF).append(".");

        sb.append((ipInt >> 16) & 0xFF).append(".");

        sb.append((ipInt >> 24) & 0xFF);

        return sb.toString();
    }

    public static boolean isRooted() {
        boolean hasRoot = false;

        try {
            // Root is reported if either of the two su paths exists; a SecurityException or other
            // error while checking is counted as not rooted.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                hasRoot = false;
            } else {
                hasRoot = true;
            }
        } catch (Exception e) {
            hasRoot = false;
        }

        return hasRoot;
    }

    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 50 running services are examined and matched by exact class name, so a service
        // outside that sample reads as not running; on newer platform versions this list holds
        // only the caller's own services.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager
                .getRunningServices(50);
        if (servicesList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < servicesList.size(); ++i) {
            if (servicesList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Reports whether the Wi-Fi network is connected.
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiNetInfo != null) && (wifiNetInfo.isConnected());
    }

    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] tmp = new char[4096];
        for (int l = rd.read(tmp); l >= 0; l = rd.read(tmp)) {
            sb.append(tmp, 0, l);
        }
        return sb.toString();
    }

    public static void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar at window level, while the decor view flags also
        // hide the navigation bar in sticky immersive mode, where a swipe shows the bars briefly
        // before they hide again; the LAYOUT_* flags lay content out as if the bars were absent so
        // it does not shift when they reappear.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showProgressDialog(Context mContext, boolean show) {
        // Only the two base activity types are handled; any other Context, such as the application
        // context or a plain Activity, makes the call a silent no-op.
        if (mContext instanceof SlateBaseActivity) {
            ((SlateBaseActivity) mContext).showProgressDialog(show);
        } else if (mContext instanceof SlateBaseFragmentActivity) {
            ((SlateBaseFragmentActivity) mContext).showProgressDialog(show);
        }
    }

    /**
     * Same dispatch as showProgressDialog; this overload passes a string resource id and the one
     * below passes literal text, each to the matching base-activity method.
     */
    public static void showToast(Context mContext, int resId) {
        if (mContext instanceof SlateBaseActivity) {
            ((SlateBaseActivity) mContext).showToastResId(resId);
        } else if (mContext instanceof SlateBaseFragmentActivity) {
            ((SlateBaseFragmentActivity) mContext).showToastResId(resId);
        }
    }

    public static void showToast(Context mContext, String text) {
        if (mContext instanceof SlateBaseActivity) {
            ((SlateBaseActivity) mContext).showToast(text);
        } else if (mContext instanceof SlateBaseFragmentActivity) {
            ((SlateBaseFragmentActivity) mContext).showToast(text);
        }
    }

}
