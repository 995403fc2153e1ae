/*
 * Builds device labels from android.os.Build: the raw model, a display name with capitalized
 * words, and a parenthesized user-agent string.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Uppercases the first letter at the start or after whitespace. Non-letters before that letter
     * keep the flag set, so "1st floor" gives "1St Floor". Null or empty input is returned
     * unchanged.
     */
    private static String capitalizeWords(String s){
        if (TextUtils.isEmpty(s)) return s;
        char array[] = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalize = true;
        for (char c: array){
            if (capitalize && Character.isLetter(c)){
                sb.append(Character.toUpperCase(c));
                capitalize = false;
            } else {
                if (Character.isWhitespace(c)) capitalize = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive, so manufacturer "samsung" with model "SM-G9" yields
        // "Samsung SM-G9", and the model itself is left as is.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }
    public static String getUserAgent() {
        return "(" + DeviceUtils.getModel() + "/" + Build.VERSION.RELEASE + "/" +  "16(1.3.2))";
    }
}
