/*
 * Retrofit declarations for the homework endpoints; each Observable sends its request when
 * subscribed and the reply is decoded into the named entity. Multi-value inputs such as fbdxList,
 * fjList, daanList, fkList and stpfList travel as single pre-built strings, so callers must
 * serialize them before the call. Most of the larger ones go in @FormUrlEncoded POST bodies, but
 * tjSTPFList and updateFKXX send theirs in the GET query string. Submission and feedback calls key
 * on zyID plus fbdxID, adding xsID on the student-side calls and fbdxlx on most teacher-side
 * reads.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HWStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PrepMessageEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnTeaEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.UnLineHWDeatailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getXSZYLIST sends ten query strings, and Retrofit leaves out any whose argument is null.
 * postDAAN here posts to kcv1!postDAAN.action, the same path and fields as
 * CourseService.postDAANv1, not CourseService.postDAAN. getFZXZYXQ and getFZXXSZYXQ request the
 * same zy!getFZXZYXQ.action with one zyID, but decode the reply into NotLineHWDetail and
 * UnLineHWDeatailEntity respectively. getHMC reads dl!getHMC.action as BJEntity, the same path
 * that MyClassesService.getClassRoster decodes as ClassRoster.
 */
public interface HomeworkService {
    //学生获取作业接口(按时间)
    @GET("zyv1!getXSZYLIST.action")
    Observable<HWStudentEntity> getXSZYLIST(@Query("xsID") String userID, @Query("qsts") String qsts, @Query("myts") String myts, @Query("kmID") String kmID, @Query("cxqx") String cxqx, @Query("tjzt") String tjzt, @Query("yxqst") String yxqst, @Query("wtjzyqst") String wtjzyqst, @Query("ytjzyqst") String ytjzyqst, @Query("yfkzyqst") String yfkzyqst);

    //获取科目接口（学生、老师都用）
    @GET("zy!geJSKM.action")
    Observable<SubjectEntity> getJSKM(@Query("jsID") String userID);

    /**
     * Mirrors getJSKM, but sends the ID as xsID to zy!geXSKM.action instead of as jsID to
     * zy!geJSKM.action; both decode into SubjectEntity.
     */
    @GET("zy!geXSKM.action")
    Observable<SubjectEntity> getXSKM(@Query("xsID") String userID);


    //提交答案
    @FormUrlEncoded
    @POST("kcv1!postDAAN.action")
    Observable<ReturnMsg> postDAAN(@Field("xsID") String studentId, @Field("yxxxID") String previewID, @Field("daannr") String postString);
    //发布非准线作业接口
    @FormUrlEncoded
    @POST("zyv1!postFZXZY.action")
    Observable<ReturnMsg> postFZXZY(@Field("jsID") String teacherId, @Field("kmID") String kmID, @Field("zyfl") String flag, @Field("zyxz") String type, @Field("zyjzrq") String endTime, @Field("zymc") String title, @Field("fbdxlx") String pubTarget, @Field("wznr") String string, @Field("tpnr") String image, @Field("zynr") String answer, @Field("fbdxList") String classesInfo, @Field("fjList") String attachment);


    //学生：查询非准线作业详情
    @GET("zy!getFZXZYXQ.action")
    Observable<NotLineHWDetail> getFZXZYXQ(@Query("zyID") String hwId);
    //学生：提交非准线作业答案
    @FormUrlEncoded
    @POST("zyv1!postFZXZYDAAN.action")
    Observable<ReturnMsg> postFZXZYDAAN(@Field("zyID") String hwId, @Field("xsID") String studentId, @Field("fbdxID") String publishId, @Field("daannr") String answerText, @Field("olddaannr") String olddaanString);
    //学生和老师：查询非准线作业反馈信息
    @GET("zyv1!getFZXZYFK.action")
    Observable<NotLineReturn> getFZXZYFK(@Query("zyID") String hwId, @Query("fbdxlx") String publishType, @Query("fbdxID") String publishId);
    //学生获取非准线作业反馈
    @GET("zyv1!getXSFZXZYFK.action")
    Observable<NotLineReturn> getXSFZXZYFK(@Query("xsID") String xsID, @Query("zyID") String zyID, @Query("fbdxID") String fbdxID);

    //老师：根据通知ID查询反馈的作业题库状态接口
    @GET("zyv1!getZYTKZT.action")
    Observable<ZYTKZTEntity> getZYTKZT(@Query("zyID") String zyID, @Query("zyly") String zyly, @Query("fbdxID") String fbID, @Query("fbdxlx") String fbdxlx);

    //学生：查询拍照作业详情接口
    @GET("zyv1!getPZZYXQ.action")
    Observable<TakePhotoDetailEntity> getPZZYXQ(@Query("zyID") String zyID);
    //学生：提交拍照作业答案
    @FormUrlEncoded
    @POST("zyv1!postPZZYDAAN.action")
    Observable<ReturnMsg> postPZZYDAAN(@Field("zyID") String zyID, @Field("xsID") String xsID, @Field("fbdxID") String fbdxID, @Field("daanList") String daanList, @Field("deletefj") String deleteString);
    //学生获取拍照作业反馈
    @GET("zyv1!getXSPZZYFK.action")
    Observable<TakePhotoReturnEntity> getXSPZZYFK(@Query("xsID") String xsID, @Query("zyID") String zyID, @Query("fbdxID") String fbdxID);
    //老师获取拍照作业反馈
    @GET("zyv1!getJSPZZYFK.action")
    Observable<TakePhotoReturnTeaEntity> getJSPZZYFK(@Query("zyID") String zyID, @Query("fbdxlx") String fbdxlx, @Query("fbdxID") String publishId);
    //老师：批量提交录入批阅信息接口
    @FormUrlEncoded
    @POST("zyv1!updatePzZyFkxx.action")
    Observable<ReturnMsg> updatePzZyFkxx(@Field("jsID") String teacherId, @Field("xsID") String studentId, @Field("fbdxID") String publishtId, @Field("zyID") String zyID, @Field("fkList") String fkList);
    //老师：单个学生提交录入批阅信息接口
    @GET("zyv1!updateFKXX.action")
    Observable<ReturnMsg> updateFKXX(@Query("jsID") String teacherId, @Query("xsID") String studentId, @Query("zyID") String zyID, @Query("zypf") String score, @Query("zypy") String discription, @Query("fjList") String fileString);
    //老师：查询拍照作业答案图片接口
    @GET("zyv1!getThDaan.action")
    Observable<TakePhotoAnswerEntity> getThDaan(@Query("fjdz") String downPath);
    //老师：批量提交
    @GET("zyv1!tjstpfList.action")
    Observable<ReturnMsg> tjSTPFList(@Query("jsID") String teacherId, @Query("xsID") String studentId, @Query("fbdxID") String pubId, @Query("zyID") String hwId, @Query("stpfList") String strings);
    //老师：单个提交
    @GET("zyv1!tjstpf.action")
    Observable<ReturnMsg> tjSTPF(@Query("jsID") String teacherId, @Query("xsID") String studentId, @Query("fbdxID") String pubId, @Query("zyID") String hwId, @Query("sjID") String examId, @Query("stID") String questionId, @Query("xtID") String subQuestionId, @Query("stpf") String scoreString);

    //查询班级获得的作业信息接口
    @GET("dl!getHMC.action")
    Observable<BJEntity> getHMC(@Query("bjID") String classId);

    /* 在线作业接口 */
    //老师：查询在线作业的反馈接口
    @GET("zyv1!getJSZXZYFK.action")
    Observable<OnLineStudentHWFBEntity> getJSZXZYFK(@Query("fbdxlx") String pubType, @Query("zyID") String hwID, @Query("fbdxID") String publishID, @Query("sjID") String examID);
    //老师：查询作业试卷
    @GET("zyv1!getZXZYSJ.action")
    Observable<OnLinePaperDetail> getZXZYSJ(@Query("sjID") String examID);
    //学生：查询在线作业的反馈接口
    @GET("zyv1!getXSZXZYFK.action")
    Observable<OnLineStudentHWFBEntity> getXSZXZYFK(@Query("xsID") String studentId, @Query("zyID") String zyID, @Query("fbdxID") String classID, @Query("sjID") String examID);
    //学生：按批次答在线作业答案接口
    @FormUrlEncoded
    @POST("zyv1!postZXZYDAAN.action")
    Observable<ReturnMsg> postZXZYDAAN(@Field("zyID") String zyID, @Field("xsID") String studentId, @Field("fbdxID") String publishID, @Field("daannr") String daanString);

    /* 作业获取接口 */
    //作业列表
    @GET("zyv1!getJSZYListPhone.action")
    Observable<HomeworkForTeacher> getBJKBList(@Query("jsID") String userID, @Query("qsts") String qsts, @Query("myts") String myts, @Query("kmID") String kmID, @Query("zyqs") String zyqs, @Query("yxqs") String yxqs);
    /**
     * Takes the same six query parameters as getBJKBList above, which requests
     * zyv1!getJSZYListPhone.action. This call targets the Pad path instead, so the two differ only
     * in endpoint and both yield HomeworkForTeacher.
     */
    @GET("zyv1!getJSZYListPad.action")
    Observable<HomeworkForTeacher> getHomeworkList(@Query("jsID") String userID, @Query("qsts") String qsts, @Query("myts") String myts, @Query("kmID") String kmID, @Query("zyqs") String zyqs, @Query("yxqs") String yxqs);

    //非准线作业信息
    @GET("zy!getFZXZYXQ.action")
    Observable<UnLineHWDeatailEntity> getFZXXSZYXQ(@Query("zyID") String zyID);


    /**
     * Same path and ksysID parameter as CourseService.getKSYXXX, but the reply is decoded into
     * PrepMessageEntity instead of ClassPreviewInfo, so the choice of service decides which entity
     * the caller receives.
     */
    @GET("kc!getKSYXXX.action")
    Observable<PrepMessageEntity> getKSYXXX(@Query("ksysID") String ksysID);

    /**
     * Same request as CourseService.getSTXX, sending userID and yxxxID to kc!getSTXX.action, but
     * decoded into PreviewTestEntity rather than TestBase.
     */
    @GET("kc!getSTXX.action")
    Observable<PreviewTestEntity> getSTXX(@Query("userID") String userID, @Query("yxxxID") String yxxxID);

    /**
     * Takes only a zyID and uses the zy path, while getZXZYSJ and the other sjID-based calls above
     * use zyv1.
     */
    @GET("zy!getZXZY.action")
    Observable<HomeworkDetailEntity> getZXZY(@Query("zyID") String zyID);

}
