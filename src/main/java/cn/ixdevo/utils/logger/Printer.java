package cn.ixdevo.utils.logger;

/**
 * 输出DEBUG,ERROR,INFO,VERBOSE,WARN,WTF级别的日志
 */
public interface Printer {

    /**
     * Provide the additional rule to set the global settings.
     *
     * @param tag is the default tag for this settings.
     * @return the current settings.
     */
    Settings init(String tag);

    /**
     * Returns the current global settings, the same type that init returns. The logging methods
     * below take the caller's stack trace elements as an argument instead of reading their own.
     */
    Settings getSettings();

    /**
     * 给这个记录器添加一个tag
     *
     * @param tag 这个记录器器的tag
     */
    Printer t(String tag, int methodCount);

    /**
     * Log a debug message with optional format args.
     */
    void d(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log an error message with optional format args.
     */
    void e(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log an error message with optional format args.
     */
    void e(Throwable throwable, String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log a warning message with optional format args.
     */
    void w(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log an info message with optional format args.
     */
    void i(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log a verbose message with optional format args.
     */
    void v(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Log an assert message with optional format args.
     */
    void wtf(String tag, StackTraceElement[] stackTraceElements, Object... args);

    /**
     * Formats the json content  print pretty.
     */
    void json(String json, StackTraceElement[] stackTraceElements);

    /**
     * Formats the xml content  print pretty.
     */
    void xml(String xml, StackTraceElement[] stackTraceElements);

    /**
     * 清除内部数据
     */
    void clear();
}
