// Stand-in for RxHttp (rxhttp): debug logging through android.util.Log, or standard output off Android.
package rxhttp;

import android.util.Log;

public class Platform {
    public static final Platform PLATFORM = new Platform();

    /** Longest piece logcat shows of one message. */
    private static final int MAX_LOG_LENGTH = 4000;

    public void logd(String tag, String message) {
        logd(tag, message, null);
    }

    /** Long messages are split into pieces logcat can show whole. */
    public void logd(String tag, String message, Throwable t) {
        String text = message == null ? "null" : message;
        try {
            for (int i = 0; i < text.length() || i == 0; i += MAX_LOG_LENGTH) {
                Log.d(tag, text.substring(i, Math.min(text.length(), i + MAX_LOG_LENGTH)));
            }
            if (t != null) {
                Log.d(tag, Log.getStackTraceString(t));
            }
        } catch (RuntimeException | LinkageError e) {
            // android.util.Log is not usable on a plain JVM
            System.out.println(tag + ": " + text);
            if (t != null) {
                t.printStackTrace(System.out);
            }
        }
    }
}
