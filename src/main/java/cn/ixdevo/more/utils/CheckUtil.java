/*
 * Static checks for profile input: emoji detection by char ranges, format validation chosen by a
 * numeric request code, and a leading-digit test. The regex patterns are compiled once and shared
 * by every call.
 */
package cn.ixdevo.more.utils;

import java.util.regex.Pattern;

/**
 * 个人资料输入校验
 */
public class CheckUtil {

    private static Pattern phonePattern = Pattern.compile("^1\\d{10}$");
    private static Pattern emailPattern = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static Pattern namePattern = Pattern.compile("^[\\w\\u4e00-\\u9fa5]+$");

    /**
     * 是否含有表情符号：补充平面字符（代理对）或杂项符号区 U+2600–U+27BF
     */
    public static boolean containsEmoji(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Either half of a surrogate pair counts, so every character outside the Basic
            // Multilingual Plane is treated as emoji. For example, U+1F600 is stored as two
            // surrogate chars, and the first one already returns true.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按请求码校验格式：1003 手机号，1004 邮箱，1000/1007 昵称、用户名只含汉字、字母、数字、下划线，其余不限
     */
    public static boolean checkInput(int reqCode, String input) {
        // Codes not listed fall to default and pass any input.
        switch (reqCode) {
            case 1003:
                return phonePattern.matcher(input).matches();
            case 1004:
                return emailPattern.matcher(input).matches();
            case 1000:
            case 1007:
                return namePattern.matcher(input).matches();
            default:
                return true;
        }
    }

    /**
     * 是否以数字开头
     */
    public static boolean isNumberFirst(String str) {
        // The length check makes an empty string return false instead of throwing on charAt(0).
        return str.length() > 0 && Character.isDigit(str.charAt(0));
    }
}
