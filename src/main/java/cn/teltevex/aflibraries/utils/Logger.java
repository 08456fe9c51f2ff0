/*
 * Lazily created singleton that forwards debug and error messages to the imported utility
 * library's Logger; getLogger is synchronized so concurrent first calls share one instance.
 */
package cn.teltevex.aflibraries.utils;

/**
 * @ClassName Logger (日志类：Logger)
 * @Description 单例模式
 */
public class Logger {

    private static Logger instance;

    public static synchronized Logger getLogger() {

        if (instance == null) {
            instance = new Logger();
        }

        return instance;
    }

    public void d(String msg) {
        cn.ixdevo.utils.Logger.getLogger().d(msg);
    }

    public void e(String msg) {
        cn.ixdevo.utils.Logger.getLogger().e(msg);
    }
}
