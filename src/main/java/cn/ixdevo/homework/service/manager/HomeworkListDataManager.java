/*
 * Thin layer over the two Retrofit service proxies: each method passes its arguments unchanged and
 * in the same order to one service call and returns that RxJava Observable as it is, so no request
 * runs until a caller subscribes. Both proxies are fetched once in the constructor from the shared
 * RetrofitHelper, so a manager keeps the client it was built with even if the helper is later
 * cleared and rebuilt. Most methods forward to a HomeworkService call of the same name; the
 * class-related and scoring methods forward to calls with other names.
 */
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
     * Set once in the constructor and never reassigned.
     */
    private HomeworkService homeworkService;
    private MyClassesService classService;

    /**
     * Both lines go through getInstance, so the context matters only if no helper exists yet; the
     * first getter builds the client and the second reuses it.
     */
    public HomeworkListDataManager(Context context) {
        this.homeworkService = RetrofitHelper.getInstance(context).getHomeworkService();
        this.classService = RetrofitHelper.getInstance(context).getClassService();
    }

    /**
     * All six arguments are forwarded as they are, with no validation or null check here.
     */
    public Observable<HomeworkForTeacher> getBJKBList(String jsID, String qsts, String myts, String kmID, String zyqs, String yxqs) {
        return homeworkService.getBJKBList(jsID, qsts, myts, kmID, zyqs, yxqs);
    }

    public Observable<SubjectEntity> getJSKM(String jsID) {
        return homeworkService.getJSKM(jsID);
    }

    public Observable<NotLineHWDetail> getFZXZYXQ(String zyID) {
        return homeworkService.getFZXZYXQ(zyID);
    }

    public Observable<OnLineStudentHWFBEntity> getJSZXZYFK(String fbdxlx, String zyID, String fbdxID, String sjID) {
        return homeworkService.getJSZXZYFK(fbdxlx, zyID, fbdxID, sjID);
    }

    public Observable<NotLineReturn> getFZXZYFK(String zyID, String fbdxlx, String fbdxID) {
        return homeworkService.getFZXZYFK(zyID, fbdxlx, fbdxID);
    }

    public Observable<OnLineStudentHWFBEntity> getXSZXZYFK(String xsID, String zyID, String fbdxID, String sjID) {
        return homeworkService.getXSZXZYFK(xsID, zyID, fbdxID, sjID);
    }

    public Observable<HomeworkDetailEntity> getZXZY(String zyID) {
        return homeworkService.getZXZY(zyID);
    }

    public Observable<NotLineReturn> getXSFZXZYFK(String xsID, String zyID, String fbdxID) {
        return homeworkService.getXSFZXZYFK(xsID, zyID, fbdxID);
    }

    public Observable<PrepMessageEntity> getKSYXXX(String ksysID) {
        return homeworkService.getKSYXXX(ksysID);
    }

    public Observable<PreviewTestEntity> getSTXX(String userID, String yxxxID) {
        return homeworkService.getSTXX(userID, yxxxID);
    }

    public Observable<OnLinePaperDetail> getZXZYSJ(String sjID) {
        return homeworkService.getZXZYSJ(sjID);
    }

    /**
     * Twelve strings forwarded by position; fbdxList and fjList go as single strings, so any list
     * must already be encoded into one string by the caller.
     */
    public Observable<ReturnMsg> postFZXZY(String jsID, String kmID, String zyfl, String zyxz, String zyjzrq, String zymc, String fbdxlx, String wznr, String tpnr, String zynr, String fbdxList, String fjList) {
        return homeworkService.postFZXZY(jsID, kmID, zyfl, zyxz, zyjzrq, zymc, fbdxlx, wznr, tpnr, zynr, fbdxList, fjList);
    }

    public Observable<ZYTKZTEntity> getZYTKZT(String zyID, String zyly, String fbdxID, String fbdxlx){
        return homeworkService.getZYTKZT(zyID, zyly, fbdxID, fbdxlx);
    }

    /**
     * Forwards to the class service's getClassTeam rather than a homework call, keeping the order
     * bjID, jsID, xxID.
     */
    public Observable<ReturnMsg> getBJXZ(String bjID, String jsID, String xxID){
        return classService.getClassTeam(bjID, jsID, xxID);
    }

    /**
     * Forwards to getClassRosterPad on the class service.
     */
    public Observable<ClassRoster> getHMC(String bjID){
        return classService.getClassRosterPad(bjID);
    }

    public Observable<ReturnMsg> updateFKXX(String jsID, String xsID, String zyID, String zypf, String zypy, String fjList){
        return homeworkService.updateFKXX(jsID, xsID, zyID, zypf, zypy, fjList);
    }

    /**
     * Forwards eight strings in order to tjSTPF for a single item; updateSTPFList below sends a
     * batch.
     */
    public Observable<ReturnMsg> updateSTPF(String jsID, String xsID, String fbdxID, String zyID, String sjID, String stID, String xtID, String stpf){
        return homeworkService.tjSTPF(jsID, xsID, fbdxID, zyID, sjID, stID, xtID, stpf);
    }

    /**
     * Forwards to tjSTPFList; stpfList is one string, so a batch must already be encoded by the
     * caller.
     */
    public Observable<ReturnMsg> updateSTPFList(String jsID, String xsID, String fbdxID, String zyID, String stpfList){
        return homeworkService.tjSTPFList(jsID, xsID, fbdxID, zyID, stpfList);
    }

    public Observable<TakePhotoDetailEntity> getPZZYXQ(String zyID){
        return homeworkService.getPZZYXQ(zyID);
    }

    public Observable<TakePhotoReturnEntity> getXSPZZYFK(String xsID, String zyID, String fbdxID) {
        return homeworkService.getXSPZZYFK(xsID, zyID, fbdxID);
    }

    public Observable<TakePhotoAnswerEntity> getThDaan(String fjdz) {
        return homeworkService.getThDaan(fjdz);
    }

    public Observable<TakePhotoReturnTeaEntity> getJSPZZYFK(String zyID, String fbdxlx, String fbdxID) {
        return homeworkService.getJSPZZYFK(zyID, fbdxlx, fbdxID);
    }

    /**
     * fkList is likewise passed as one string to updatePzZyFkxx.
     */
    public Observable<ReturnMsg> updatePzZyFkxx(String jsID, String xsID, String fbdxID, String zyID, String fkList){
        return homeworkService.updatePzZyFkxx(jsID, xsID, fbdxID, zyID, fkList);
    }
}
