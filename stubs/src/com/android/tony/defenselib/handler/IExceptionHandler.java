package com.android.tony.defenselib.handler;

/**
 * Stand-in for DefenseCrash's IExceptionHandler (com.android.tony.defenselib, not served by Maven
 * Central): the callbacks the app implements to be told of an exception DefenseCrash caught.
 */
public interface IExceptionHandler {

    void onCaughtException(Thread thread, Throwable throwable, boolean isAndroidThrow);

    void onEnterSafeMode();

    void onMayBeBlackScreen(Throwable throwable);
}
