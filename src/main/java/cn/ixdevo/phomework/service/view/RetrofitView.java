/*
 * Empty marker interface that SubmitView and the three TakePhoto callbacks extend instead of View.
 */
package cn.ixdevo.phomework.service.view;

public interface RetrofitView {
}
