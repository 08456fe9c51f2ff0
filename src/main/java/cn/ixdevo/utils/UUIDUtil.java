/*
 * Returns a random version-4 UUID as its 36-character hyphenated string.
 */
package cn.ixdevo.utils;

import java.util.UUID;

public class UUIDUtil {

    /** 新的随机 uuid */
    public static String generator() {
        return UUID.randomUUID().toString();
    }
}
