/*
 * Removes script and style blocks with their contents, then all remaining tags, and trims, e.g.
 * "<p>Hi</p><script>x</script>" gives "Hi".
 */
package com.teltevex.rrt.util;

/**
 * 去掉文本中的HTML标签
 */
public class FilterH5Util {

    public static String delHTMLTag(String htmlStr) {
        return htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "").trim();
    }
}
