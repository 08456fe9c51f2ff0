package cn.teltevex.aflibraries.utils.file;

/**
 * @ClassName FileUtil (文件管理类：FileUtil)
 */
public class FileUtil extends cn.ixdevo.utils.FileUtil {
}
