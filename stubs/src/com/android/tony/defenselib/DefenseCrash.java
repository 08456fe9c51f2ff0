package com.android.tony.defenselib;

import com.android.tony.defenselib.handler.IExceptionHandler;

/**
 * Stand-in for DefenseCrash (com.android.tony.defenselib, not served by Maven Central).
 * initialize() takes over the JVM's default uncaught-exception handler; install(handler) names the
 * app's handler, which then gets every exception that reaches it instead of the process dying.
 */
public class DefenseCrash {

    private static IExceptionHandler sHandler;

    public static void initialize() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (sHandler != null) {
                    StackTraceElement[] trace = e.getStackTrace();
                    boolean isAndroidThrow = trace.length > 0 && trace[0].getClassName().startsWith("android.");
                    sHandler.onCaughtException(t, e, isAndroidThrow);
                }
            }
        });
    }

    public static void install(IExceptionHandler handler) {
        sHandler = handler;
    }
}
