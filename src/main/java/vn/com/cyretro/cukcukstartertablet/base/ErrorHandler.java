package vn.com.cyretro.cukcukstartertablet.base;

import android.content.Context;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Handles exceptions that nothing caught: logs them, then hands them on to the handler that was
 * the default before this one, so the app still stops as it would have.
 */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public ErrorHandler(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // logException takes an Exception, so an Error is logged as one with its own message and
        // stack trace.
        Exception exception;
        if (throwable instanceof Exception) {
            exception = (Exception) throwable;
        } else {
            exception = new Exception(throwable.toString());
            exception.setStackTrace(throwable.getStackTrace());
        }
        AppUtils.logException(exception);
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, throwable);
    }
}
