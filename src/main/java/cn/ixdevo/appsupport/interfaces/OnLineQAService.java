/*
 * Declares Retrofit endpoints under the wd! and wdv1! path prefixes for posting, listing,
 * answering, accepting and deleting questions. Several Java parameter names differ from their wire
 * keys: startID is bound to lastId, ts to pageSize, xxID to schoolId and bbmc to teachingVersion.
 * The annotation string, not the parameter name, decides what is sent. Every call except
 * getAcceptQuesionAnswer carries a yhlx value. Two list calls have a wdv1! twin with an identical
 * signature. Each method returns an rx.Observable that performs its request only when subscribed.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.onlineqa.AnswerQuestionInfo;
import cn.ixdevo.appsupport.interfaces.entity.onlineqa.CourseListInfo;
import cn.ixdevo.appsupport.interfaces.entity.onlineqa.QuestionListInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OnLineQAService {
    /**
     * Sixteen form fields go into one urlencoded body, and null arguments are dropped from it.
     * wttpList, bound to imageList, is a single String, so any list of images must already be
     * serialized by the caller.
     */
    @FormUrlEncoded
    @POST("wd!xjwt.action")
    Observable<ReturnMsg> getNewQuestion(@Field("userID") String userId, @Field("wtlx") String wtlx,
                                         @Field("kcID") String kcId, @Field("kmID") String kmId, @Field("njID") String njId,
                                         @Field("cb") String cb, @Field("bbmc") String teachingVersion,
                                         @Field("jcID") String jcID, @Field("jcbbID") String jcbbID,
                                         @Field("ztzt") String ztzt, @Field("wtwz") String wtwz,
                                         @Field("wtfwbnr") String wtfwbnr, @Field("wttpList") String imageList,
                                         @Field("sfnm") String sfnm, @Field("xsz") String xsz, @Field("yhlx") String yhlx);

    @GET("wd!getkcxx.action")
    Observable<CourseListInfo> getCourseInfoList(@Query("userID") String userId, @Query("yhlx") String yhlx);

    /**
     * getMyQuestionsV1 has the same signature but targets wdv1!getWDWTLIST.action, so switching
     * versions means calling the other method with the same arguments.
     */
    @GET("wd!getWDTWList.action")
    Observable<QuestionListInfo> getMyQuestions(@Query("xxID") String schoolId,
                                                @Query("userID") String userId,
                                                @Query("startID") String lastId,
                                                @Query("ts") String pageSize,
                                                @Query("yhlx") String yhlx);


    @GET("wdv1!getWDWTLIST.action")
    Observable<QuestionListInfo> getMyQuestionsV1(@Query("xxID") String schoolId,
                                                @Query("userID") String userId,
                                                @Query("startID") String lastId,
                                                @Query("ts") String pageSize,
                                                @Query("yhlx") String yhlx);

    /**
     * Same parameters as getMyQuestions minus userID. getAllQuestionsV1 below is its wdv1!
     * counterpart.
     */
    @GET("wd!getSYWTList.action")
    Observable<QuestionListInfo> getAllQuestions(@Query("xxID") String schoolId,
                                                 @Query("startID") String lastId,
                                                 @Query("ts") String pageSize,
                                                 @Query("yhlx") String yhlx);

    @GET("wdv1!getSYWTLIST.action")
    Observable<QuestionListInfo> getAllQuestionsV1(@Query("xxID") String schoolId,
                                                 @Query("startID") String lastId,
                                                 @Query("ts") String pageSize,
                                                 @Query("yhlx") String yhlx);

    /**
     * Deletes by the wthjID key, which is bound to the parameter named questionId rather than to a
     * parameter of the same name.
     */
    @GET("wd!deletewt.action")
    Observable<ReturnMsg> deleteQuestion(@Query("userID") String userId,
                                         @Query("wthjID") String questionId,
                                         @Query("yhlx") String yhlx);
    @GET("wd!getSYHDList.action")
    Observable<AnswerQuestionInfo> getQuestionAnswerInfo(@Query("wtID") String questionId,
                                                         @Query("xxID") String schoolId,
                                                         @Query("startID") String lastId,
                                                         @Query("ts") String pageSize,
                                                         @Query("yhlx") String yhlx);
    /**
     * The reply form carries both wtID and hdID, so the caller needs the ids of the question and
     * the answer being replied to.
     */
    @FormUrlEncoded
    @POST("wd!tjwthf.action")
    Observable<ReturnMsg> getReplyQuesionAnswer(@Field("userID") String userId,
                                                @Field("wtID") String questionId,
                                                @Field("hdID") String answerId,
                                                @Field("hdwz") String answerContent,
                                                @Field("yhlx") String yhlx);
    /**
     * Takes eight query keys and no yhlx. The value bound to schoolId goes out under wtym, not
     * under xxID as in the list calls. All eight are Strings, so arguments must follow declaration
     * order, because a swapped pair still compiles.
     */
    @GET("wd!cnwthd.action")
    Observable<ReturnMsg> getAcceptQuesionAnswer(@Query("userID") String userId,
                                                 @Query("wtID") String questionId,
                                                 @Query("wthjID") String questionHjId,
                                                 @Query("hdID") String answerId,
                                                 @Query("hdrID") String answerUserId,
                                                 @Query("hdhjID") String answerHjId,
                                                 @Query("hdzlx") String replyZlx,
                                                 @Query("wtym") String schoolId);

    /**
     * hdtpList, bound to replyFile, is one String, so attachments must be serialized before the
     * call. twrID is the only key here whose Java parameter name matches it.
     */
    @FormUrlEncoded
    @POST("wd!tjwthd.action")
    Observable<ReturnMsg> getAnswerQuestion(@Field("userID") String userId,
                                            @Field("wtID") String questionId,
                                            @Field("wtlx") String wtlx,
                                            @Field("wthjID") String questionHjId,
                                            @Field("twrID") String twrID,
                                            @Field("hdwz") String answerContent,
                                            @Field("hdfwbnr") String replyfwbnr,
                                            @Field("hdtpList") String replyFile,
                                            @Field("yhlx") String yhlx);

}
