package cn.ixdevo.homework.ui.widget;

/**
 * Text checks of the homework module.
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
