// Stand-in for the crash-logging service the app calls (not served): log lines go to android.util.Log, and the
// handler given to install() gets every uncaught exception.
package logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void install(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
