package cn.ixdevo.phomework.ui.widget;

/**
 * Text checks of the parent/student homework module.
 */
public class TextUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
