// Interim: the date members of src/main/java/app/prefs/AppUtils.java that the database needs,
// copied unchanged and compiled by the pom's interim-compile execution until the whole class joins
// the build; delete this file and that execution then.
package app.prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Any exception while building the formatter or formatting, such as an invalid pattern, yields
     * an empty string.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.JAPANESE);
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatCalendar(Calendar calendar) {
        return AppUtils.formatDateWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }
}
