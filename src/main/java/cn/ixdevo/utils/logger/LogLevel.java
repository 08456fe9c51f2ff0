package cn.ixdevo.utils.logger;

/**
 * 日志级别
 * <p>
 * 当LogLevel.NONE
 * 不输出日志
 */
public enum LogLevel {
    /**
     * Only two levels exist, so output is either all or nothing.
     */
    FULL, NONE
}
