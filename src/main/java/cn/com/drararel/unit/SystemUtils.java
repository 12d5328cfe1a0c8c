/*
 * Static and instance helpers that read device and environment facts: display density, size and
 * resolution, build and locale fields, Wi‑Fi IP, SIM operator code, last-known location and a
 * reverse-geocoded address, plus image loader options and decimal formatting. Network reporting is
 * two-step: getNetworkType asks ConnectivityManager for the active network and, for cellular,
 * defers to getMobileNetworkType to grade the radio into the TYPE_* codes. Address lookup likewise
 * runs getBestAddress, which picks between GPS and network fixes, then getAddressFromLocation,
 * which asks Geocoder. Several methods catch any exception and return "", 0 or empty values rather
 * than throw.
 */
package cn.com.drararel.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SystemUtils {

    private static final String unusedLabel = "测试地址";

    /**
     * Codes returned by getNetworkType and getMobileNetworkType; TYPE_NONE covers no connection as
     * well as any type the code does not classify.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * scale + 0.5f);
    }

    public static String getDensityDpi(Context context) {
        String density = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                // densityDpi as decimal text, e.g. "480"; stays "" if the metrics are null or
                // reading them throws.
                density = "" + dm.densityDpi;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return density;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static DisplayImageOptions getImageOptions() {
        // A new options object per call, caching loaded images both in memory and on disk.
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    public static String formatDecimal(double decimal) {
        // The default-locale instance also applies that locale's grouping and decimal marks, so
        // 1234.56789 gives "1,234.568" in an English locale, and 0.0005 gives "0.001" under
        // HALF_UP.
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留三位小数点
        nf.setMaximumFractionDigits(3);
        // 如果不需要四舍五入，可以使用RoundingMode.DOWN
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(decimal);
    }

    public static String getWifiIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // 判断wifi是否开启
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return formatIpAddress(ipAddress);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String[] getLastKnownCoordinates(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers; GPS is tried first, then network,
            // then passive, each only while no cached fix has been found.
            List<String> providers = locationManager.getProviders(true);

            Location location = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (location == null
                    && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location == null
                    && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            // The array holds longitude first, then latitude; when no provider had a cached fix
            // the location is still null, the call throws, and the catch returns two empty
            // strings.
            return new String[]{"" + location.getLongitude(),
                    "" + location.getLatitude()};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"", ""};
        }
    }

    /**
     * The cases are the TelephonyManager NETWORK_TYPE_* values. Any value not listed,
     * including newer radio types, falls to default and is reported as TYPE_NONE.
     */
    public static int getMobileNetworkType(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int type = TYPE_NONE;
        // The switch grades the current data radio: GPRS, EDGE, CDMA, 1xRTT and iDEN are 2G; UMTS,
        // EVDO 0/A/B, HSDPA, HSUPA, HSPA, HSPA+ and eHRPD are 3G; LTE alone is 4G.
        switch (mTelephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                type = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                type = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                type = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                type = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                type = TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = TYPE_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                type = TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                type = TYPE_NONE;
                break;
            default:
                type = TYPE_NONE;
        }
        return type;
    }

    public static int getSimOperatorType(Context context) {
        TelephonyManager iPhoneManager;
        int type = 0;
        try {
            iPhoneManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator returns the SIM's MCC+MNC digits; three codes map to 1, one to 2 and
            // one to 3, and any other value, including an empty string, leaves 0, as does an
            // exception.
            String simSerialNumber = iPhoneManager.getSimOperator();
            if (simSerialNumber != null) {
                if (simSerialNumber.equals("46000")
                        || simSerialNumber.equals("46002")
                        || simSerialNumber.equals("46007")) {
                    type = 1;
                } else if (simSerialNumber.equals("46001")) {
                    type = 2;
                } else if (simSerialNumber.equals("46003")) {
                    type = 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return type;
    }

    public static int getNetworkType(Context context) {
        int type = TYPE_NONE;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only a connected active network counts; a connected Wi‑Fi network gives TYPE_WIFI, a
            // cellular one is graded by getMobileNetworkType, and other transports such as
            // Ethernet keep TYPE_NONE, as does any exception.
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // 是否连接
            if (networkInfo != null && networkInfo.isConnected()) {
                int typeInt = networkInfo.getType();
                // wifi网络
                if (typeInt == ConnectivityManager.TYPE_WIFI) {
                    type = TYPE_WIFI;
                } else if (typeInt == ConnectivityManager.TYPE_MOBILE) {
                    type = getMobileNetworkType(context);
                }
            } else {
                type = TYPE_NONE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole display including system bars, and the string puts
        // height first in the current orientation, e.g. "2340_1080" for a 1080×2340 portrait
        // screen.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels + "_" + metrics.widthPixels;
    }


    public static String getScreenInches(Context context) {
        String result = "";
        try {
            // Pixels divided by the per-axis dpi give inches: 1080×1920 at 440 dpi on both axes is
            // 2.45 by 4.36 inches, and the diagonal of about 5.007 formats as "5.0".
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
                int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
                float densityDpiX = dm.xdpi; // 屏幕水平方向密度
                float densityDpiY = dm.ydpi; // 屏幕垂直方向密度

                // 根据屏幕水平/垂直方向，计算屏幕的物理尺寸
                double realWidthInches = screenWidth / densityDpiX;
                double realHeightInches = screenHeight / densityDpiY;

                // 计算屏幕的尺寸
                double physicalDiagonalLength = Math.sqrt(realWidthInches
                        * realWidthInches + realHeightInches * realHeightInches);
                // A DecimalFormat built from a pattern uses the default locale's symbols and
                // HALF_EVEN rounding, so some locales print "5,0".
                DecimalFormat df = new DecimalFormat("0.0");
                String aftAssemblyPhysicalDiagonalLength = df
                        .format(physicalDiagonalLength); // 格式化小数点位数
                double resolutionDiagonalLength = Math.sqrt(screenWidth
                        * screenWidth + screenHeight * screenHeight); // 计算屏幕对角线分辨率

                result = aftAssemblyPhysicalDiagonalLength + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取系统语言类型
     */
    public static String getLanguage() {
        // The lowercase ISO 639 code of the default locale, such as "en" or "zh", without region.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 得到所有可用语言类型
     */
    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsVersion() {
        // The user-visible release string, e.g. "13" or "8.1.0", not the API level.
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics on the default display follows the current orientation and can exclude system
        // decoration, so this width may differ from the one in getScreenResolution.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private boolean isGpsEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkProviderEnabled(LocationManager locationManager) {
        return locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * An instance method, like the two provider checks it uses, so callers need a SystemUtils
     * object. Only enabled providers are read; with fixes from both, the newer by getTime wins and
     * a tie goes to GPS because the test is strict: GPS at 1000 ms and network at 2000 ms selects
     * network. Returns null when neither has a cached fix or geocoding yields nothing.
     */
    @SuppressLint("MissingPermission")
    public Address getBestAddress(Context activity) {
        Location location;

        LocationManager locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);

        Location locationNetwork = isNetworkProviderEnabled(locationManager) ? locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                : null;
        Location locationGps = isGpsEnabled(locationManager) ? locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;

        if (locationGps == null && locationNetwork == null) {
            return null;
        } else {
            if (locationGps != null && locationNetwork != null) {
                if (locationGps.getTime() < locationNetwork.getTime()) {
                    location = locationNetwork;
                    return getAddressFromLocation(activity, location);
                } else {
                    location = locationGps;
                    return getAddressFromLocation(activity, location);
                }
            } else {
                if (locationGps == null) {
                    location = locationNetwork;
                    return getAddressFromLocation(activity, location);
                } else {
                    location = locationGps;
                    return getAddressFromLocation(activity, location);
                }
            }
        }
    }

    private Address getAddressFromLocation(Context activity, Location location) {
        List<Address> addressList = null;
        Address address = null;
        if (location != null) {
            try {
                // Geocoder.getFromLocation is synchronous and may do network I/O; an IOException
                // when the service is unavailable is caught and leaves the result null.
                Geocoder gc = new Geocoder(activity, Locale.getDefault());
                addressList = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (addressList != null && addressList.size() > 0) {
            // The loop keeps the last entry, which with maxResults of 1 is the only one.
            for (int index = 0; index < addressList.size(); ++index) {
                address = addressList.get(index);
            }
        }
        return address;
    }

    private static String formatIpAddress(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

}
