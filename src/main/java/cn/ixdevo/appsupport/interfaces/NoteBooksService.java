/*
 * Declares Retrofit endpoints for notes and note collections as a Java interface, and Retrofit
 * generates the implementation. Each method becomes one HTTP call whose relative path is resolved
 * against the base URL of the Retrofit instance. Writes with several long values use form-encoded
 * POST bodies. Reads, deletes, sharing toggles and the kc! comment and like calls send everything
 * as query parameters. Each method returns an rx.Observable, so nothing is sent until a subscriber
 * attaches, and the configured converter decodes the body into the named entity. The interface
 * holds no state, so calls carry no ordering rule between them.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.course.EvaluateEntity;
import cn.ixdevo.appsupport.interfaces.entity.course.PraiseEntity;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.notebooks.BookChapterList;
import cn.ixdevo.appsupport.interfaces.entity.notebooks.BookList;
import cn.ixdevo.appsupport.interfaces.entity.notebooks.Note;
import cn.ixdevo.appsupport.interfaces.entity.notebooks.NoteBookList;
import cn.ixdevo.appsupport.interfaces.entity.notebooks.NoteList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NoteBooksService {
    @FormUrlEncoded
    @POST("bj!xjbj.action")
    Observable<ReturnMsg> getNewNote(@Field("userId") String userId,
                                     @Field("bjbId") String bjbId,
                                     @Field("zjId") String zjId,
                                     @Field("bjnr") String bjnr,
                                     @Field("bjfwbnr") String bjfwbnr,
                                     @Field("tpnr") String tpnr,
                                     @Field("updateFj") String updateFj,
                                     @Field("deleteFj") String deleteFj);

    /**
     * Answers with a Note rather than a ReturnMsg. getShareNoteDetail returns the same type for
     * the same bjId key from a different path, bj!ckfxbj.action.
     */
    @GET("bj!ckbj.action")
    Observable<Note> getNoteDetail(@Query("bjId") String bjId);

    /**
     * Goes to the kc! prefix rather than bj!. getNoteAddLike, getNoteLikeNumber and
     * getNoteCommentList use the same ywID, fywID and lx keys, so a value posted here can be read
     * back with matching arguments. Because pjnr is a GET query value, Retrofit percent-encodes
     * the text into the URL itself.
     */
    @GET("kc!addPJ.action")
    Observable<ReturnMsg> getNoteAddComment(@Query("ywID") String ywID,
                                            @Query("fywID") String fywID,
                                            @Query("lx") String lx,
                                            @Query("userID") String userID,
                                            @Query("pjnr") String pjnr);

    @GET("kc!addDZ.action")
    Observable<ReturnMsg> getNoteAddLike(@Query("ywID") String ywID,
                                         @Query("fywID") String fywID,
                                         @Query("lx") String lx,
                                         @Query("userID") String userID);

    /**
     * Carries the same content fields as getNewNote but is addressed by bjId. As with any
     * form-encoded call, an argument passed as null is dropped from the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("bj!bjbj.action")
    Observable<ReturnMsg> getUpdateNote(@Field("bjId") String bjId,
                                        @Field("zjId") String zjId,
                                        @Field("bjnr") String bjnr,
                                        @Field("bjfwbnr") String bjfwbnr,
                                        @Field("tpnr") String tpnr,
                                        @Field("updateFj") String updateFj,
                                        @Field("deleteFj") String deleteFj);

    /**
     * getCheckNoteBookName repeats the bjbmc and jcId keys and adds bjbId, but it sends its type
     * value under a different key, bjblx.
     */
    @FormUrlEncoded
    @POST("bj!xjbjb.action")
    Observable<ReturnMsg> getNewNoteBook(@Field("userId") String userId,
                                         @Field("bjbmc") String bjbmc,
                                         @Field("type") String type,
                                         @Field("jcId") String jcId);

    @FormUrlEncoded
    @POST("bj!jyBJBMC.action")
    Observable<ReturnMsg> getCheckNoteBookName(@Field("userId") String userId,
                                               @Field("bjbId") String bjbId,
                                               @Field("bjbmc") String bjbmc,
                                               @Field("bjblx") String bjblx,
                                               @Field("jcId") String jcId);

    @FormUrlEncoded
    @POST("bj!bjbjb.action")
    Observable<ReturnMsg> getUpdateNoteBook(@Field("bjbId") String bjbId,
                                            @Field("bjbmc") String bjbmc);

    /**
     * Deletion uses GET with the id in the query string. The RxJava adapter runs a fresh call for
     * each subscription, so subscribing twice to the returned Observable sends the request twice.
     */
    @GET("bj!deletebj.action")
    Observable<ReturnMsg> getDeleteNote(@Query("bjId") String bjId);

    @GET("bj!deletebjb.action")
    Observable<ReturnMsg> getDeleteNoteBook(@Query("bjbId") String bjbId);
    @GET("bj!scbjb.action")
    Observable<ReturnMsg> getAddToFavoritesNoteBook(@Query("userId") String userId,
                                                    @Query("bjbId") String bjbId);
    /**
     * gjz, startId and ts are sent as plain strings, and a null gjz disappears from the URL
     * instead of being sent empty. getNoteList, getMyShareNoteList and getNoteSpaceNoteList take
     * the same gjz, startId and ts trio.
     */
    @GET("bj!getSCBJList.action")
    Observable<NoteList> getMyFavoritesNoteList(@Query("userId") String userId,
                                                @Query("bjbId") String bjbId,
                                                @Query("gjz") String gjz,
                                                @Query("startId") String startId,
                                                @Query("ts") String ts);
    /**
     * Returns NoteBookList. getMyNoteBooks, getMyNoteBooksSharing and getNoteSpace take the
     * identical userId, startId and ts set and differ from this call only in path.
     */
    @GET("bj!getWDSCList.action")
    Observable<NoteBookList> getMyFavorites(@Query("userId") String userId,
                                            @Query("startId") String startId,
                                            @Query("ts") String ts);

    @GET("bj!getBJList.action")
    Observable<NoteList> getNoteList(@Query("bjbId") String bjbId,
                                     @Query("gjz") String gjz,
                                     @Query("startId") String startId,
                                     @Query("ts") String ts);

    @GET("bj!getJCList.action")
    Observable<BookList> getBookList(@Query("userId") String userId);
    /**
     * Keyed by bjbId, whereas getBookList just above takes a userId.
     */
    @GET("bj!getJCZJMLList.action")
    Observable<BookChapterList> getBookChapterList(@Query("bjbId") String bjbId);

    @GET("bj!getWDBJBList.action")
    Observable<NoteBookList> getMyNoteBooks(@Query("userId") String userId,
                                            @Query("startId") String startId,
                                            @Query("ts") String ts);

    @GET("bj!getWDFXList.action")
    Observable<NoteBookList> getMyNoteBooksSharing(@Query("userId") String userId,
                                                   @Query("startId") String startId,
                                                   @Query("ts") String ts);

    @GET("bj!getWDFXBJList.action")
    Observable<NoteList> getMyShareNoteList(@Query("bjbId") String bjbId,
                                            @Query("gjz") String gjz,
                                            @Query("startId") String startId,
                                            @Query("ts") String ts);
    /**
     * ts is the only paging value here. getNoteCommentList, on the same kc! keys, also takes a
     * start key.
     */
    @GET("kc!getDZList.action")
    Observable<PraiseEntity> getNoteLikeNumber(@Query("ywID") String ywID,
                                               @Query("fywID") String fywID,
                                               @Query("lx") String lx,
                                               @Query("ts") String ts);
    /**
     * The start key is spelled startID here, not startId as in the bj! list calls. Retrofit sends
     * each key exactly as written in the annotation.
     */
    @GET("kc!getPJList.action")
    Observable<EvaluateEntity> getNoteCommentList(@Query("ywID") String ywID,
                                                  @Query("fywID") String fywID,
                                                  @Query("lx") String lx,
                                                  @Query("startID") String startID,
                                                  @Query("ts") String ts);
    @GET("bj!getBJBKJList.action")
    Observable<NoteBookList> getNoteSpace(@Query("userId") String userId,
                                          @Query("startId") String startId,
                                          @Query("ts") String ts);
    @GET("bj!getFXBJList.action")
    Observable<NoteList> getNoteSpaceNoteList(@Query("userId") String userId,
                                              @Query("bjbId") String bjbId,
                                              @Query("gjz") String gjz,
                                              @Query("startId") String startId,
                                              @Query("ts") String ts);

    /**
     * fxlx and fxfw pass straight through as strings. getShareNote uses the same two keys with
     * bjId in place of bjbId, and each call has a cancel counterpart that takes only the id.
     */
    @GET("bj!sharebjb.action")
    Observable<ReturnMsg> getShareNoteBook(@Query("bjbId") String bjbId,
                                           @Query("fxlx") String fxlx,
                                           @Query("fxfw") String fxfw);
    @GET("bj!qxsharebjb.action")
    Observable<ReturnMsg> getCancelShareingNoteBook(@Query("bjbId") String bjbId);

    @GET("bj!sharebj.action")
    Observable<ReturnMsg> getShareNote(@Query("bjId") String bjId,
                                       @Query("fxlx") String fxlx,
                                       @Query("fxfw") String fxfw);
    @GET("bj!qxsharebj.action")
    Observable<ReturnMsg> getCancelShareingNote(@Query("bjId") String bjId);

    @GET("bj!ckfxbj.action")
    Observable<Note> getShareNoteDetail(@Query("bjId") String bjId);
    /**
     * Returns InfoBase from the login entity package rather than a notebook type, although the
     * path sits under bj!.
     */
    @GET("bj!getXGBJList.action")
    Observable<InfoBase> getClassListInfo(@Query("userId") String userId);
}
