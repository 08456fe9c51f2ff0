package cn.ixdevo.homework.service.manager;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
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
import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.homework.service.RetrofitHelper;

import rx.Observable;

/**
 * 中转接口类
 */
public class HomeworkListDataManager {

    /**
     * Both services are created once, in the constructor. A later clearRetrofit or base URL change
     * does not reach this manager; build a new one to pick it up.
     */
    private HomeworkService homeworkService;
    private MyClassesService classService;

    /**
     * The context only matters if this is the first RetrofitHelper.getInstance call in the
     * process; it is not stored here.
     */
    public HomeworkListDataManager(Context context) {
        this.homeworkService = RetrofitHelper.getInstance(context).getHomeworkService();
        this.classService = RetrofitHelper.getInstance(context).getClassService();
    }

    /**
     * Each method returns the service Observable unchanged. RxJavaCallAdapterFactory.create()
     * makes cold, synchronous Observables: nothing is sent until subscription, and the request
     * runs on the subscribing thread. Android rejects network calls on the main thread, so
     * subscribe on a background scheduler.
     */
    public Observable<HomeworkForTeacher> getBJKBList(String grID, String bjID, String xxdm, String zy, String start_index, String end_index) {
        return homeworkService.getBJKBList(grID, bjID, xxdm, zy, start_index, end_index);
    }

    public Observable<SubjectEntity> getJSKM(String jsID) {
        return homeworkService.getJSKM(jsID);
    }

    public Observable<NotLineHWDetail> getFZXZYXQ(String zyID) {
        return homeworkService.getFZXZYXQ(zyID);
    }

    public Observable<OnLineStudentHWFBEntity> getJSZXZYFK(String xk_id, String xxdm, String sex, String jsid) {
        return homeworkService.getJSZXZYFK(xk_id, xxdm, sex, jsid);
    }

    public Observable<NotLineReturn> getFZXZYFK(String zyID, String jsID, String xsID) {
        return homeworkService.getFZXZYFK(zyID, jsID, xsID);
    }

    public Observable<OnLineStudentHWFBEntity> getXSZXZYFK(String jxb_id, String xk_id, String xsID, String xxdm) {
        return homeworkService.getXSZXZYFK(jxb_id, xk_id, xsID, xxdm);
    }

    public Observable<HomeworkDetailEntity> getZXZY(String zyList) {
        return homeworkService.getZXZY(zyList);
    }

    public Observable<NotLineReturn> getXSFZXZYFK(String zyID, String bjID, String xsID) {
        return homeworkService.getXSFZXZYFK(zyID, bjID, xsID);
    }

    public Observable<PrepMessageEntity> getKSYXXX(String zyID) {
        return homeworkService.getKSYXXX(zyID);
    }

    public Observable<PreviewTestEntity> getSTXX(String zyID, String sjID) {
        return homeworkService.getSTXX(zyID, sjID);
    }

    public Observable<OnLinePaperDetail> getZXZYSJ(String sjID) {
        return homeworkService.getZXZYSJ(sjID);
    }

    /**
     * Twelve String arguments are passed through in order. They must line up with
     * HomeworkService.postFZXZY, because a swap still compiles.
     */
    public Observable<ReturnMsg> postFZXZY(String jsID, String kmID, String zyfl, String zyxz, String zyjzrq, String zymc, String fbdxlx, String wznr, String tpnr, String zynr, String fbdxList, String fjList) {
        return homeworkService.postFZXZY(jsID, kmID, zyfl, zyxz, zyjzrq, zymc, fbdxlx, wznr, tpnr, zynr, fbdxList, fjList);
    }

    public Observable<ZYTKZTEntity> getZYTKZT(String jsxm, String jsID, String json, String pgbxx){
        return homeworkService.getZYTKZT(jsxm, jsID, json, pgbxx);
    }

    /**
     * Goes to MyClassesService.getClassTeam, not HomeworkService.
     */
    public Observable<ReturnMsg> getBJXZ(String jxbID, String jsID, String xtlx){
        return classService.getClassTeam(jxbID, jsID, xtlx);
    }

    /**
     * Goes to MyClassesService.getClassRosterPad.
     */
    public Observable<ClassRoster> getHMC(String jsID){
        return classService.getClassRosterPad(jsID);
    }

    public Observable<ReturnMsg> updateFKXX(String fkxx, String zt, String xslx, String xsID, String fkgs, String kmID){
        return homeworkService.updateFKXX(fkxx, zt, xslx, xsID, fkgs, kmID);
    }

    /**
     * Delegates to tjSTPF; the name differs from the service method.
     */
    public Observable<ReturnMsg> updateSTPF(String json, String zt, String xslx, String xsID, String fkgs, String kmID, String pggs, String zyfjID){
        return homeworkService.tjSTPF(json, zt, xslx, xsID, fkgs, kmID, pggs, zyfjID);
    }

    /**
     * Delegates to tjSTPFList.
     */
    public Observable<ReturnMsg> updateSTPFList(String json, String xsxx, String zrzxx, String txzxx, String zyfjID){
        return homeworkService.tjSTPFList(json, xsxx, zrzxx, txzxx, zyfjID);
    }

    public Observable<TakePhotoDetailEntity> getPZZYXQ(String sjID){
        return homeworkService.getPZZYXQ(sjID);
    }

    public Observable<TakePhotoReturnEntity> getXSPZZYFK(String zyId, String jbId, String xs) {
        return homeworkService.getXSPZZYFK(zyId, jbId, xs);
    }

    public Observable<TakePhotoAnswerEntity> getThDaan(String dafID) {
        return homeworkService.getThDaan(dafID);
    }

    public Observable<TakePhotoReturnTeaEntity> getJSPZZYFK(String zy, String bj, String zt) {
        return homeworkService.getJSPZZYFK(zy, bj, zt);
    }

    /**
     * All five are Strings; keep the argument order of HomeworkService.updatePzZyFkxx.
     */
    public Observable<ReturnMsg> updatePzZyFkxx(String id, String fbdxID, String xslx, String zt, String scpgzp){
        return homeworkService.updatePzZyFkxx(id, fbdxID, xslx, zt, scpgzp);
    }
}
