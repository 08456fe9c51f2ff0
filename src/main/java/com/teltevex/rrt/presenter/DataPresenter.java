/*
 * Loads all books through RrtManager and shows a progress dialog while the request runs. onCreate
 * builds the manager and the dialog from the constructor's context, so it must run before getData;
 * initData caches the MVP view. getData subscribes on the io scheduler, delivers results on the
 * main thread and adds the subscription to the base class's composite.
 */
package com.teltevex.rrt.presenter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import cn.ixdevo.utils.NetUtil;

import com.teltevex.rrt.base.presenter.BaseMvpPresenter;
import com.teltevex.rrt.bean.MyBooks;
import com.teltevex.rrt.model.DataModel;
import com.teltevex.rrt.server.newserver.RrtManager;
import com.teltevex.rrt.view.DataView;
import com.teltevex.rrt.widget.ProgressDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataPresenter extends BaseMvpPresenter<DataView> implements DataModel{

    private Context context;

    private RrtManager rrtManager;
    private DataView dataView;
    private Dialog progressbar;


    public DataPresenter(Context context){
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both objects created here are dereferenced in getData, which would fail with a
        // NullPointerException if called before onCreate.
        rrtManager = new RrtManager(context);
        progressbar = ProgressDialog.getToast().getProgressbar(context);
    }

    @Override
    public void initData() {
        dataView=getMvpView();

    }

    @Override
    public void getData() {
        // The dialog is shown only when NetUtil reports a connection, while the request itself is
        // sent either way.
        if(NetUtil.checkNet(context)){
            progressbar.show();
        }
        mCompositeSubscription.add(
                rrtManager.getAllBooks()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MyBooks>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // onCompleted does nothing, so the dialog is closed here on
                                // failure and in onNext on success.
                                progressbar.dismiss();
                            }

                            @Override
                            public void onNext(MyBooks booksBean) {
                                progressbar.dismiss();
                                // Logs the author of the first item in the returned list.
                                Log.d("新框架请求",booksBean.getItems().get(0).getBook_author());
                            }
                        })
        );
    }
}
