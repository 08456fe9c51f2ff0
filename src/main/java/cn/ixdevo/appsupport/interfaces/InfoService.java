/*
 * Three Retrofit GET calls, each sending one login ID as the loginID query parameter and decoding
 * the reply into InfoBase; they differ only in endpoint path.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface InfoService {
    //获取学生详情
    @GET("dl!getXSXX.action")
    Observable<InfoBase> getStudentInfoByLoginId(@Query("loginID") String loginId);

    //教师信息
    @GET("dl!getJSXX.action")
    Observable<InfoBase> getTeacherInfo(@Query("loginID") String loginId);

    //家长信息
    @GET("dl!getJZXX.action")
    Observable<InfoBase> getParentInfo(@Query("loginID") String loginId);
}
