package cn.ixdevo.utils.logger;

/**
 * Printer 的全局设置（Printer.init / getSettings 的返回类型）
 */
public final class Settings {
}
