package cn.galnolia.login.service;

/**
 * 属于MVP模式的View层，给Presenter提供了一个简单的UI底层接口，
 * 由真实的UI组件实现，包括：Activity，Fragment，自定义View组件。

 */
public interface View {

}
