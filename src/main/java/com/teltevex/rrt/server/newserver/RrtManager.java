/*
 * Takes the ApiServer from the shared RrtRetrofitHelper once at construction and passes
 * getAllBooks straight through; the request runs only when a caller subscribes to the returned
 * Observable.
 */
package com.teltevex.rrt.server.newserver;

import android.content.Context;

import com.teltevex.rrt.bean.MyBooks;
import com.teltevex.rrt.server.apiserver.ApiServer;

import rx.Observable;

public class RrtManager {
    private ApiServer apiServer;

    public RrtManager(Context mContext) {
        apiServer = RrtRetrofitHelper.getInstance(mContext).getApiServer();
    }

    public Observable<MyBooks> getAllBooks(){
        return apiServer.getAllBooks();
    }

}
