package cn.ixdevo.more.service;

/**
 * Marker type; MorePresenter casts it to MoreView in attachView.
 */
public interface View {
}
