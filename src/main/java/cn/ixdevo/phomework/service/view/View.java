/*
 * Empty marker interface shared by most callback interfaces in this package; the rest extend
 * RetrofitView.
 */
package cn.ixdevo.phomework.service.view;

public interface View {
}
