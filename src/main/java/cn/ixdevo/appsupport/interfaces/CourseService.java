/*
 * Retrofit declarations for the course endpoints. Retrofit.create builds the implementation, and
 * each call is sent only when its Observable is subscribed. Paths are relative, so they resolve
 * against the base URL the Retrofit instance was built with. Every @GET method sends its arguments
 * in the URL query string, including addDZ and addPJ, so the pjnr text travels in the URL. Only
 * postDAAN and postDAANv1 are @FormUrlEncoded and carry daannr in the request body. getBJKCList,
 * getYFBKSList and getPJList take a startID and a ts number, while the kcv1 list calls take qsts
 * and myts strings instead.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.course.ClassPreviewInfo;
import cn.ixdevo.appsupport.interfaces.entity.course.CourseEntity;
import cn.ixdevo.appsupport.interfaces.entity.course.EvaluateEntity;
import cn.ixdevo.appsupport.interfaces.entity.course.PraiseEntity;
import cn.ixdevo.appsupport.interfaces.entity.course.PublishedClass;
import cn.ixdevo.appsupport.interfaces.entity.course.SchoolCalendar;
import cn.ixdevo.appsupport.interfaces.entity.course.TestBase;
import cn.ixdevo.appsupport.interfaces.entity.course.WorkRestEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseService {
    //岗位获取学生班级的一天课程列表接口
    @GET("kc!getBJKCList.action")
    Observable<CourseEntity> getBJKCList(@Query("bjIDList") String classIdList, @Query("startID") String starId, @Query("ts") int number);

    //教师用于获取课表的接口
    @GET("kb!getDKJSKBList.action")
    Observable<WorkRestEntity> getDKJSKBList(@Query("rq") String date, @Query("userID") String teacherId);
    //班级课表的接口
    @GET("kb!getBJKBList.action")
    Observable<WorkRestEntity> getBJKBList(@Query("rq") String date, @Query("bjIDList") String classIdList);


    //获取学校的作息时间
    @GET("kb!getXLFW.action")
    Observable<SchoolCalendar> getXLFW(@Query("xxID") String schoolID);


    //班级的发布课时列表
    @GET("kc!getYFBKSList.action")
    Observable<PublishedClass> getYFBKSList(@Query("kcID") String courseId, @Query("bjIDList") String classIdList, @Query("startID") String starId, @Query("ts") int number);

    //发布课时列表 v1
    @GET("kcv1!getYFBKSList.action")
    Observable<PublishedClass> getYFBKSListV1(@Query("kcID") String courseId, @Query("qsts") String date, @Query("myts") String day, @Query("fbdxList") String publishTargets);

    //学生课程列表的接口
    @GET("kcv1!getXSKCList.action")
    Observable<CourseEntity> getXSKCList(@Query("xsID") String studentId, @Query("xxID") String schoolID, @Query("qsts") String date, @Query("myts") String day);

    //课时提示信息
    @GET("kc!getKSKTXX.action")
    Observable<ClassPreviewInfo> getKSKTXX(@Query("ksktID") String ksktID);
    //课时预习信息
    @GET("kc!getKSYXXX.action")
    Observable<ClassPreviewInfo> getKSYXXX(@Query("ksysID") String ksysID);

    //提交答案
    @FormUrlEncoded
    @POST("kc!postDAAN.action")
    Observable<ReturnMsg> postDAAN(@Field("xsID") String studentId, @Field("yxxxID") String previewID, @Field("daannr") String postString);
    //提交答案 v1
    @FormUrlEncoded
    @POST("kcv1!postDAAN.action")
    Observable<ReturnMsg> postDAANv1(@Field("xsID") String studentId, @Field("yxxxID") String previewID, @Field("daannr") String postString);
    //提交赞
    @GET("kc!addDZ.action")
    Observable<ReturnMsg> addDZ(@Query("ywID") String educationID, @Query("fywID") String parentEducationID, @Query("lx") int type, @Query("userID") String userID);
    //提交评论
    @GET("kc!addPJ.action")
    Observable<ReturnMsg> addPJ(@Query("ywID") String educationID, @Query("fywID") String parentEducationID, @Query("lx") int type, @Query("userID") String useID, @Query("pjnr") String string);
    //提交评论v1
    @GET("kcv1!addPJ.action")
    Observable<ReturnMsg> addPJV1(@Query("ywID") String educationID, @Query("fywID") String parentEducationID, @Query("lx") int type, @Query("userID") String useID, @Query("yhlx") String role, @Query("pjnr") String string);

    //评论列表
    @GET("kc!getPJList.action")
    Observable<EvaluateEntity> getPJList(@Query("ywID") String educationID, @Query("fywID") String parentEducationID, @Query("lx") int type, @Query("startID") String startID, @Query("ts") int ts);
    //赞的列表
    @GET("kc!getDZList.action")
    Observable<PraiseEntity> getDZList(@Query("ywID") String educationID, @Query("fywID") String parentEducationID, @Query("lx") int type, @Query("ts") int ts);

    //测验获取题
    @GET("kc!getSTXX.action")
    Observable<TestBase> getSTXX(@Query("userID") String userID,@Query("yxxxID") String yxxxID);
}
