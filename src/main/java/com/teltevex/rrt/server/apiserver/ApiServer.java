/*
 * Retrofit interface whose getAllBooks sends a GET to an absolute URL and emits the parsed MyBooks
 * as an Observable.
 */
package com.teltevex.rrt.server.apiserver;

import com.teltevex.rrt.bean.MyBooks;

import retrofit2.http.GET;

import rx.Observable;

public interface ApiServer {

    /**
     * 获取书籍
     */
    @GET("http://192.168.8.24:8090/MyWebProject/BookServlet")
    Observable<MyBooks> getAllBooks();

}
