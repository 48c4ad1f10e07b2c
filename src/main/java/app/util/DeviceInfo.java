/*
 * Reads device and app details from Android system services for the handshake request. Each getter
 * is independent of the others. The version, device-id and operator getters return null instead of
 * throwing when the package, permission or service lookup fails, and getScreenDiagonal returns
 * null below API level 17.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

/**
 * 设备信息工具
 */
public class DeviceInfo {
    /**
     * 应用版本号
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //empty
        }
        return versionName;
    }

    /**
     * IMEI 手机唯一标识
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // Any exception, such as a SecurityException when the phone permission is missing or a
            // null service, leaves the id null.
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            //empty
        }
        return deviceId;
    }

    /**
     * 网络运营商
     */
    @SuppressLint("MissingPermission")
    public static String getSimOperator(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = null;
        try {
            operator = teleManager.getSubscriberId();
        } catch (Exception e) {
            //empty
        }
        // The subscriber id is matched by prefix in the order shown, and the first match picks a
        // carrier label. Any other prefix becomes "unknown", and a null id stays null.
        if (operator != null) {
            // 中国移动
            if (operator.startsWith("46000")
                    || operator.startsWith("46002")
                    || operator.startsWith("46007")) {
                operator = "中国移动";
            // 中国联通
            } else if (operator.startsWith("46001")
                    || operator.startsWith("46006")) {
                operator = "中国联通";
            // 中国电信
            } else if (operator.startsWith("46003")
                    || operator.startsWith("46005")
                    || operator.startsWith("46011")) {
                operator = "中国电信";
            } else {
                operator = "unknown";
            }
        }
        return operator;
    }

    /**
     * 手机分辨率
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Format is "width,height" in pixels, for example "1080,1920".
        return d.widthPixels + "," + d.heightPixels;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 屏幕对角线尺寸（单位：英寸）
     */
    public static String getScreenDiagonal(Activity activity) {
        String value;
        if (Build.VERSION.SDK_INT >= 17) {
            Point dpi = new Point();
            // getRealSize gives the full display size in pixels without subtracting system bars.
            activity.getWindowManager().getDefaultDisplay().getRealSize(dpi);
            DisplayMetrics m = activity.getResources().getDisplayMetrics();
            // 设备像素
            int screenX = dpi.x;
            int screenY = dpi.y;
            // 每英寸像素
            float xDpi = m.xdpi;
            float yDpi = m.ydpi;
            //尺寸x,y
            double x = Math.pow(screenX / xDpi, 2);
            double y = Math.pow(screenY / yDpi, 2);
            // 屏幕尺寸
            double size = new BigDecimal(Math.sqrt(x + y)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            value = size + "";
        } else {
            value = null;
        }
        return value;
    }
}
