/*
 * Checks that a phone number is 11 digits, starting with 1 and then a digit from 3 to 9; null
 * fails.
 */
package com.teltevex.rrt.util;

/**
 * 格式校验
 */
public class RegexUtil {

    /**
     * 11位手机号
     */
    public static boolean checkPhoneNumberLegality(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
