/*
 * View callbacks receiving loaded MyBooks data, an error message with code, or completion.
 */
package com.teltevex.rrt.view;

import com.teltevex.rrt.base.view.BaseMvpView;
import com.teltevex.rrt.bean.MyBooks;

public interface DataView extends BaseMvpView {
    void datagetSuccess(MyBooks mybooks);

    void dataError(String message,int code);

    void dataComplete();
}
