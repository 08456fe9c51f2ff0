/*
 * Reads and sets the interface language. updateLanguage writes the locale into the application
 * Resources configuration and the JVM default. isEnglish reads the configuration of whatever
 * context it is given.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 界面语言
 */
public class LanguageUtil {

    public static boolean isEnglish(Context context) {
        // Compares the language code only, so en_US and en_GB both count as English.
        return "en".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /** 把应用的界面语言切换为 locale */
    public static void updateLanguage(Context context, Locale locale) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        Locale.setDefault(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
