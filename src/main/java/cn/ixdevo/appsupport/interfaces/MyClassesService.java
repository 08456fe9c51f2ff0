/*
 * Retrofit calls for class management: rosters, joining and leaving classes, teams, seat maps and
 * the subjects of a grade. addClassTeam, updateTeamMember and updateSeatMap send member or seat
 * lists as single pre-built strings in @FormUrlEncoded POST bodies. Every other call puts all its
 * arguments in the URL query. Each request is sent only when its Observable is subscribed.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The Pad and phone pairs are identical requests. joinClassPad and joinClass both hit
 * gd!addBJ.action with the same four queries, and quitClassPad and quitClass both hit
 * gd!quitBJ.action. getClassRosterPad and getGradeInfoPad repeat getClassRoster and getGradeInfo,
 * so a change to one endpoint must be mirrored in its twin. getTeacherInfoBase issues the same
 * request as InfoService.getTeacherInfo. getClassTeam and getSeatMap decode into ReturnMsg, the
 * same type the writes return, so any team or seat data has to be read out of that general reply.
 */
public interface MyClassesService {
    //教师查询班级花名册接口
    @GET("dl!getHMC.action")
    Observable<ClassRoster> getClassRoster(@Query("bjID") String classId);

    //PAD端加入班级
    @GET("gd!addBJ.action")
    Observable<ReturnMsg> joinClassPad(@Query("jsID") String userID, @Query("bjID") String classId, @Query("jsjs") String roll, @Query("km") String subject);
    //手机端加入班级接口
    @GET("gd!addBJ.action")
    Observable<ReturnMsg> joinClass(@Query("jsID") String userID, @Query("bjID") String classId, @Query("jsjs") String roll, @Query("km") String subject);

    //PAD端，退出班级接口
    @GET("gd!quitBJ.action")
    Observable<ReturnMsg> quitClassPad(@Query("jsID") String userID, @Query("xxID") String schoolId, @Query("bjID") String classId, @Query("jsjs") String roll, @Query("km") String subject);
    //手机端，退出班级接口
    @GET("gd!quitBJ.action")
    Observable<ReturnMsg> quitClass(@Query("jsID") String userID, @Query("xxID") String schoolId, @Query("bjID") String classId, @Query("jsjs") String roll, @Query("km") String subject);


   //增加小组 xzmc教师自定义，bjID查询班级花名册得到, jsID获取登录信息，xxID获取登录信息，cyList代表被选组员的ID集合，以逗号隔开组员
    @FormUrlEncoded
    @POST("bjv1!addBJXZ.action")
    Observable<ReturnMsg> addClassTeam(@Field("xzmc") String teamName,@Field("bjID") String classID, @Field("jsID") String userID, @Field("xxID") String schoolID, @Field("cyList") String ids);

    //更新小组名称 xzID查询小组时获得班级参数，xzmc是新的小组名称
    @GET("bjv1!updateXZMC.action")
    Observable<ReturnMsg> updateTeamName(@Query("xzID") String teamId,@Query("xzmc") String teamName);

    //设置组长,xsID是学生ID，xzID是小组ID
    @GET("bjv1!setXZZ.action")
    Observable<ReturnMsg> setTeamLeader(@Query("xzID") String teamId,@Query("xsID") String userId);

    //更新小组成员，注意cyList and xzID都是给定的字符串参数
    @FormUrlEncoded
    @POST("bjv1!updateXZCY.action")
    Observable<ReturnMsg> updateTeamMember(@Field("xzID") String teamId, @Field("cyList") String ids);

    //同步班级花名册
    @GET("bjv1!syncHMC.action")
    Observable<ReturnMsg> syncRoster(@Query("bjID") String classId,@Query("xxID") String schoolId);

    //查询小组
    @GET("bjv1!getBJXZ.action")
    Observable<ReturnMsg> getClassTeam(@Query("bjID") String classId, @Query("jsID") String userId, @Query("xxID") String schoolId);

    //查询班级所在年级所拥有的科目
    @GET("gd!getBJandKM.action")
    Observable<GradeInfo> getGradeInfo(@Query("njID") String gradeId, @Query("xxID") String schoolId);

    //查询座位图
    @GET("bjv1!getZWT.action")
    Observable<ReturnMsg> getSeatMap(@Query("bjID") String classId, @Query("xxID") String schoolId);

    //更新座位图
    @FormUrlEncoded
    @POST("bjv1!updateZWT.action")
    Observable<ReturnMsg> updateSeatMap(@Field("bjID") String classId, @Field("zytms") String tableLength, @Field("jsID") String teacherId, @Field("xxID") String schoolId, @Field("xszwList") String studentsLocation);

    //复制上一小节的小组信息
    @GET("bjv1!copySQBJXZ.action")
    Observable<ReturnMsg> copyPreStageTeam(@Query("bjID") String classId, @Query("jsID") String userId, @Query("xxID") String schoolId, @Query("xzIDs") String preStageStudents);

    //删除小组
    @GET("bjv1!delXZ.action")
    Observable<ReturnMsg> deleteTeam(@Query("xzID") String teamId);

    //获取个人信息 用于获取班级和教师姓名
    @GET("dl!getJSXX.action")
    Observable<InfoBase> getTeacherInfoBase(@Query("loginID") String loginID);



//---------------------------------------------------------------------------------------------------------
    //查询班级花名册接口
    @GET("dl!getHMC.action")
    Observable<ClassRoster> getClassRosterPad(@Query("bjID") String classId);
    //查询班级所在年级所拥有的科目
    @GET("gd!getBJandKM.action")
    Observable<GradeInfo> getGradeInfoPad(@Query("njID") String gradeId, @Query("xxID") String schoolId);
}
