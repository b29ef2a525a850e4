/*
 * Stateless static helpers used across the app for display text, raw-resource configuration,
 * colors, debug logging, toasts and opening web pages; none of them keeps state between calls.
 */
package com.brareza.asustek.customclasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.brareza.asustek.items.PageInfoItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class GC {

    public static String toPersianNumber(String number) {
        StringBuilder persian = new StringBuilder();
        for (char c : number.toCharArray()) {
            persian.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
        }
        return persian.toString();
    }

    public static String toPersianMoney(String amount) {
        // For example, "1250000" becomes 1,250,000 before the digits are converted; non-numeric
        // input makes parseLong throw NumberFormatException.
        return toPersianNumber(String.format(Locale.US, "%,d", Long.parseLong(amount)));
    }

    public static String getAppStringConfig(Context context, String name, String key) {
        Properties config = new Properties();
        try (InputStream in = context.getResources().openRawResource(
                context.getResources().getIdentifier(name, "raw", context.getPackageName()))) {
            config.load(in);
        } catch (IOException e) {
            monitorLog(name + ": " + e);
        }
        // A failed load is logged and, like a missing key, yields "".
        return config.getProperty(key, "");
    }

    public static int getColorWrapper(Context context, int id) {
        return context.getColor(id);
    }

    public static int getColorWithAlpha(int color, float ratio) {
        // Scales only the alpha channel. For example, alpha 255 with ratio 0.5 gives 127.5, which
        // rounds to 128; a ratio between 0 and 1 keeps alpha in range.
        return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void monitorLog(String message) {
        Log.d("monitor", message);
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void gotoPageByInfo(Context context, PageInfoItem pageInfo) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageInfo.getUrl())));
    }
}
