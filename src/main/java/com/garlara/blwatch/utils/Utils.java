package com.garlara.blwatch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.garlara.blwatch.R;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * 功能：应用内通用工具（默认头像、时间差、星期、导航等）
 */
public class Utils {
    private static final String PKG_GOOGLE_MAP = "com.google.android.apps.maps";
    private static final String PKG_GAODE_MAP = "com.autonavi.minimap";
    private static final String PKG_BAIDU_MAP = "com.baidu.BaiduMap";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private Utils() {
    }

    /**
     * @return the language code of the default locale, e.g. "zh" or "en"
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Default portrait for a relation type, in the order of the "relations" array (0 dad, 1 mom,
     * 2 grandpa, 3 grandma, 4 uncle, 5 aunt, 6 brother, 7 sister); any other type gets the plain
     * default portrait.
     */
    public static int getDefaultHeadByType(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_head_dad;
            case 1:
                return R.drawable.ic_head_mom;
            case 2:
                return R.drawable.ic_head_grandpa;
            case 3:
                return R.drawable.ic_head_grandma;
            case 4:
                return R.drawable.ic_head_uncle;
            case 5:
                return R.drawable.ic_head_aunt;
            case 6:
                return R.drawable.ic_head_brother;
            case 7:
                return R.drawable.ic_head_sister;
            default:
                return R.drawable.ic_portrait_default;
        }
    }

    /**
     * How long ago the epoch-millisecond time was: "just now", minutes, hours, days, or "long
     * ago" beyond 30 days.
     */
    public static String getDiffString(long time, Context context) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return context.getString(R.string.just_now);
        } else if (diff < HOUR) {
            return context.getString(R.string.format_minutes_ago, diff / MINUTE);
        } else if (diff < DAY) {
            return context.getString(R.string.format_hours_ago, diff / HOUR);
        } else if (diff < 30 * DAY) {
            return context.getString(R.string.format_days_ago, diff / DAY);
        } else {
            return context.getString(R.string.long_before);
        }
    }

    /**
     * Weekday names for a repeat value: seven '0'/'1' characters for Monday to Sunday, '1'
     * marking a day that repeats. For example "1111100" gives "Mon Tue Wed Thu Fri".
     */
    public static String getWeekStr(Context context, String week) {
        if (week == null) {
            return "";
        }
        String[] names = DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale)
                .getShortWeekdays();
        // DateFormatSymbols counts from Sunday = 1; the repeat value starts on Monday.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < week.length() && i < 7; i++) {
            if (week.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(names[i == 6 ? 1 : i + 2]);
            }
        }
        return sb.toString();
    }

    /**
     * Draws a view, laid out at its wanted size, into a new bitmap (for map markers).
     */
    public static Bitmap getBitmapFromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Deletes everything inside dir, keeping dir itself. A null dir (no external cache) is
     * ignored.
     */
    public static void deleteAllFiles(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteAllFiles(file);
            }
            file.delete();
        }
    }

    /**
     * File path of a picked image: the path of a file Uri, or the media store's DATA column of a
     * content Uri (the Uri's path when the store has none).
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Whether two phone numbers are the same, ignoring anything but digits and allowing one to
     * carry a country prefix (e.g. "+86 138 0013 8000" and "13800138000").
     */
    public static boolean compareNumber(String number1, String number2) {
        if (number1 == null || number2 == null) {
            return false;
        }
        String a = number1.replaceAll("\\D", "");
        String b = number2.replaceAll("\\D", "");
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        if (a.length() < b.length()) {
            String t = a;
            a = b;
            b = t;
        }
        return a.equals(b) || (b.length() >= 7 && a.endsWith(b));
    }

    public static boolean isGoogleMapInstalled(Context context) {
        return isInstalled(context, PKG_GOOGLE_MAP);
    }

    public static boolean isGaodeMapInstalled(Context context) {
        return isInstalled(context, PKG_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, PKG_BAIDU_MAP);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts Google Maps turn-by-turn navigation to the point.
     */
    public static void openGoogleNavi(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
        intent.setPackage(PKG_GOOGLE_MAP);
        context.startActivity(intent);
    }

    /**
     * Starts Gaode (Amap) navigation to the point, given in GCJ-02 (dev=0).
     */
    public static void openGaodeNavi(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        intent.setPackage(PKG_GAODE_MAP);
        context.startActivity(intent);
    }

    /**
     * Starts Baidu Map driving directions to the point, given in GCJ-02.
     */
    public static void openBaiDuNavi(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + lat + "," + lng + "|name:&coord_type=gcj02&mode=driving&src=" + context.getPackageName()));
        intent.setPackage(PKG_BAIDU_MAP);
        context.startActivity(intent);
    }
}
