/*
 * Declares Retrofit endpoints under the kt! and ktv1! path prefixes for class state, task lists
 * and details, answers, votes, teacher lookup and sign-in. Requests use three encodings: query
 * parameters on GET, form fields on form-encoded POST, and a whole TaskAnswerParam posted as a
 * @Body serialized by the configured converter. Some paging values are primitive ints, so they are
 * always sent and cannot be omitted by passing null. submitAnswer and studentSign are each
 * overloaded, and Java picks the endpoint from the argument list. Each call runs only when its
 * Observable is subscribed.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.synclass.ClassRoom;
import cn.ixdevo.appsupport.interfaces.entity.synclass.ClassRoomTask;
import cn.ixdevo.appsupport.interfaces.entity.synclass.ClassTaskDetai;
import cn.ixdevo.appsupport.interfaces.entity.synclass.SignEntity;
import cn.ixdevo.appsupport.interfaces.entity.synclass.TaskAnswerParam;
import cn.ixdevo.appsupport.interfaces.entity.synclass.TaskDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.synclass.TeacherInfoEntity;
import cn.ixdevo.appsupport.interfaces.entity.synclass.TestQuestionEntity;
import cn.ixdevo.appsupport.interfaces.entity.synclass.VoteEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SyncClassService {
    @GET("kt!getKTZT.action")
    Observable<ClassRoom> getClassState(@Query("userID") String userId,
                                        @Query("bjID") String bjId);

    /**
     * ts is a primitive int that Retrofit turns into text with String.valueOf, so it always
     * appears in the URL, even as 0.
     */
    @GET("kt!getKTRWList.action")
    Observable<ClassRoomTask> getClassTaskList(@Query("bjID") String bjId,
                                               @Query("userID") String userId,
                                               @Query("startID") String startId,
                                               @Query("ts") int ts);

    /**
     * qsts, cxts and rwzt are ints while rwlx is a String, so rwlx is the only value that can be
     * left out of the URL by passing null.
     */
    @GET("kt!getZDKTRWList.action")
    Observable<ClassRoomTask> getAppointClassTaskList(@Query("bjID") String bjId,
                                                      @Query("userID") String userID,
                                                      @Query("qsts") int qsts,
                                                      @Query("cxts") int cxts,
                                                      @Query("rwlx") String rwlx,
                                                      @Query("rwzt") int rwzt);

    @GET("kt!getKTRWXQ.action")
    Observable<ClassTaskDetai> getClassTaskDetail(@Query("bjID") String bjId,
                                                  @Query("rwID") String taskId,
                                                  @Query("userID") String userId);

    @GET("kt!getRWXTXQ.action")
    Observable<TaskDetailEntity> getTaskDetail(@Query("bjID") String bjId,
                                               @Query("rwID") String taskId,
                                               @Query("userID") String userId,
                                               @Query("hqsj") String obtainDataWay,
                                               @Query("sjID") String dataId);

    /**
     * The ktv1! twin of getTaskDetail, with identical keys. hqsj is bound to obtainDataWay and
     * sjID to dataId.
     */
    @GET("ktv1!getRWXTXQ.action")
    Observable<TaskDetailEntity> getTaskDetailv1(@Query("bjID") String bjId,
                                               @Query("rwID") String taskId,
                                               @Query("userID") String userId,
                                               @Query("hqsj") String obtainDataWay,
                                               @Query("sjID") String dataId);

    @GET("kt!getVoteContent")
    Observable<VoteEntity.VoteContent> getVoteContent(@Query("rwID") String rwID,
                                                      @Query("xsID") String xsID);

    /**
     * Takes no parameters and emits a plain String, which needs a registered converter able to
     * produce a String from the response body.
     */
    @GET("kt!getTeacherID.action")
    Observable<String> getTeacherID();

    @FormUrlEncoded
    @POST("ktv1!tjda.action")
    Observable<ReturnMsg> submitAnswer(@Field("rwID") String rwID, @Field("userID") String userID,
                                       @Field("loginID") String loginID, @Field("daList") String daList);

    @GET("kt!getSTList.action")
    Observable<TestQuestionEntity> getTestQuestionList(@Query("rwID") String rwID,
                                                       @Query("userID") String userID);

    @GET("kt!submitVoteResult")
    Observable<ReturnMsg> submitVoteResult(@Query("tpztID") String tpztID, @Query("tpxID") String tpxID,
                                           @Query("xsID") String xsID, @Query("rwID") String rwID);

    /**
     * Chosen when the single argument is a TaskAnswerParam. The configured converter, not this
     * declaration, decides how that object is encoded in the body.
     */
    @POST("ktv1!tjda.action")
    Observable<ReturnMsg> submitAnswer(@Body TaskAnswerParam taskAnswerParam);

    @POST("ktv1!xsdtjda.action")
    Observable<TaskDetailEntity> limitSubmitAnswer(@Body TaskAnswerParam taskAnswerParam);

    @GET("kt!getJSInfo.action")
    Observable<TeacherInfoEntity> getTeacherInfo(@Query("xsID") String xsID);

    @GET("kt!getQDList.action")
    Observable<SignEntity> getSignList(@Query("xsmc") String xsmc);

    /**
     * Two-argument overload: a GET to kt!xsqd.action with xsID and xsmc in the query string.
     */
    @GET("kt!xsqd.action")
    Observable<ReturnMsg> studentSign(@Query("xsID") String nameId,
                                      @Query("xsmc") String nameString);

    /**
     * Eight-argument overload that posts form fields to ktv1!xsQD.action. Both studentSign
     * overloads take only Strings, so the argument count alone picks the endpoint. The eight
     * values must follow declaration order, because a swapped pair still compiles.
     */
    @FormUrlEncoded
    @POST("ktv1!xsQD.action")
    Observable<ReturnMsg> studentSign(@Field("xsID") String xsID, @Field("bjID") String bjID,
                                      @Field("xxID") String xxID, @Field("kcID") String kcID,
                                      @Field("jcbbID") String jcbbID, @Field("jcID") String jcID,
                                      @Field("kczjmlID") String kczjml, @Field("ksID") String ksID);
}
