/*
 * Empty marker type that each screen callback interface shown here extends so presenters can
 * attach it.
 */
package cn.ixdevo.homework.service.view;

public interface View {
    //此接口用于Presenter交互
}
