package cn.ixdevo.phomework.service.manager;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnEntity;
import cn.ixdevo.phomework.service.RetrofitHelpe;

import rx.Observable;

/**
 * Uses the eager RetrofitHelpe, so its base URL is fixed when that singleton is first built unless
 * resetApp is called.
 */
public class HomeworkTakePhotoManager {

    private HomeworkService homeworkService;

    public HomeworkTakePhotoManager(Context mContext){
        // The application context is passed so that the static singleton never holds a
        // shorter-lived context.
        homeworkService = RetrofitHelpe.getInstance(mContext.getApplicationContext()).getHomeworkService();
    }

    /**
     * 获取拍照作业详情试题图片
     * @param SJH 试卷号
     * @return
     */
    public Observable<TakePhotoDetailEntity> getPZZYXQ(String SJH){
        return homeworkService.getPZZYXQ(SJH);
    }

    /**
     * zyid, xsid and kcid are passed in the same order they are received.
     */
    public Observable<TakePhotoReturnEntity> getXSPZZYFK(String zyid,String xsid,String kcid){
        return homeworkService.getXSPZZYFK(zyid,xsid,kcid);
    }

    /**
     * 答案
     * @param SJID 所属试卷号
     * @param STID 所属题目号
     * @param DAANWZ 解答文字
     * @param XSID 学生号
     * @return
     */
    public Observable<ReturnMsg> postPZZYDAAN(String SJID,String STID,String DAANWZ,String XSID,String DTSC){
        // DTSC is not listed in the Javadoc above and is passed through unchanged as a string.
        return homeworkService.postPZZYDAAN(SJID,STID,DAANWZ,XSID,DTSC);
    }

    /**
     * 答案
     * @param SJID 所属试卷号
     * @return
     */
    public Observable<TakePhotoAnswerEntity> getThDaan(String SJID){
        return homeworkService.getThDaan(SJID);
    }


}
