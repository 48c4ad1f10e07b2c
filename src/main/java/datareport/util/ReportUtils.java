package datareport.util;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public final class ReportUtils {

    private ReportUtils() {
    }

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The throwable's stack trace as text; null gives "".
     */
    public static String throwableToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Log text as the bug-track service takes it: UTF-8, Base64 without line breaks.
     */
    public static String encodeLog(String log) {
        if (log == null) {
            return null;
        }
        return Base64.encodeToString(log.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
