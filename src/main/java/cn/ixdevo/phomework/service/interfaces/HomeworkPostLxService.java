/*
 * Retrofit interface whose postZL sends xsID and yxxxID as form fields to kcv1!postYXZL.action and
 * emits the ReturnMsg reply.
 */
package cn.ixdevo.phomework.service.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeworkPostLxService {
    @FormUrlEncoded
    @POST("kcv1!postYXZL.action")
    public Observable<ReturnMsg> postZL(@Field("xsID")String xsID, @Field("yxxxID")String yxxxID);
}
