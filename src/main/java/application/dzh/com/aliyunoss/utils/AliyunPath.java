/*
 * Builds upload object keys of the form res/type/input/RANDOMHEX/name.suffix, where the random
 * segment is uppercase hex drawn one digit at a time.
 */
package application.dzh.com.aliyunoss.utils;

import java.util.Random;

public class AliyunPath {
    public static String randomHexString(int length) { //length表示生成字符串的长度
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                // Each pass appends one hex digit 0 to f from a fresh Random, and uppercasing
                // afterwards gives results such as "3FA0" for length 4. A length of zero or less
                // skips the loop and returns an empty string.
                stringBuffer.append(Integer.toHexString(new Random().nextInt(16)));
            }
            return stringBuffer.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // type:用户类型;
    // random_num:随机十六进制串的位数;
    // resname:指开始上传的文件名;
    // fileNameSuffix指文件后缀;
    // 组合出此格式:res/type/input/随机串/resname.fileNameSuffix
    public static String getUploadPath(String type, int random_num, String resname, String fileNameSuffix) {
        StringBuilder realFinalPath = new StringBuilder();
        // Example: type "user", 4, "a" and "jpg" give res/user/input/3FA0/a.jpg. A null part is
        // appended by StringBuilder as the text "null".
        realFinalPath.append("res").append("/")
                .append(type)
                .append("/").append("input")
                .append("/")
                .append(randomHexString(random_num))
                .append("/")
                .append(resname)
                .append(".").append(fileNameSuffix);

        return realFinalPath.toString();
    }
}
