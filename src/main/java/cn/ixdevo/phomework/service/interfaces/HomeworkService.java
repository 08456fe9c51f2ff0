/*
 * Retrofit interface for one GET, kc!getKSYXXX.action, which sends ksysID as a query parameter and
 * emits the parsed PrepMessageEntity.
 */
package cn.ixdevo.phomework.service.interfaces;

import cn.ixdevo.phomework.service.interfaces.model.PrepMessageEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeworkService {


    /**
     * 获取考试预习信息
     */
    @GET("kc!getKSYXXX.action")
    public Observable<PrepMessageEntity> getKSYXXX(@Query("ksysID") String ksysID);


}
