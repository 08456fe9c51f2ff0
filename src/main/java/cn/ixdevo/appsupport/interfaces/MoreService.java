/*
 * Retrofit calls for account maintenance. Most send form fields or query strings, but
 * updatePassword posts an UpdatePwdParam as the raw request body, so its wire format depends on
 * the converter the Retrofit instance was built with. Parent links are added, removed and listed
 * by parent and student login IDs.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.appsupport.interfaces.entity.more.ParentInfoList;
import cn.ixdevo.appsupport.interfaces.entity.more.UpdatePwdParam;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MoreService {

    /**
     * Updates one zdmc/zdz pair per call, sent as form fields together with yhlb and loginID, so
     * changing several values takes one request each.
     */
    @FormUrlEncoded
    @POST("gd!updateGRXX.action")
    Observable<ReturnMsg> updatePersonInfo(@Field("zdmc") String id, @Field("zdz") String value, @Field("yhlb") String role, @Field("loginID") String loginID);


    //修改密码
    @POST("password/updateValidateByLoginID")
    Observable<ReturnMsg> updatePassword(@Body UpdatePwdParam updatePwdParam);

    //查询家长
    @FormUrlEncoded
    @POST("gd!getJZZH.action")
    Observable<PersonalInfo> searchParent(@Field("account") String account, @Field("password") String password);

    //添加家长
    @GET("gd!addQZGX.action")
    Observable<ReturnMsg> addParent(@Query("jzloginID") String parentID, @Query("xsloginID") String studentLogin, @Query("location") String location, @Query("qzgx") String type);

    //删除家长
    @GET("gd!delQZGX.action")
    Observable<ReturnMsg> delParent(@Query("jzloginID") String parentID, @Query("xsloginID") String studentID);

    //查询所有家长
    @GET("gd!getQZGX.action")
    Observable<ParentInfoList> getParentsInfo(@Query("xsloginID") String xsInfo);

}
