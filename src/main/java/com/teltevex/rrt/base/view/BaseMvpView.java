/*
 * Empty marker type that bounds the view type parameter of BasePresenter.
 */
package com.teltevex.rrt.base.view;

public interface BaseMvpView {
}
