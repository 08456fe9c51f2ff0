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
     * @param zyID 作业ID
     * @return
     */
    public Observable<TakePhotoDetailEntity> getPZZYXQ(String zyID){
        return homeworkService.getPZZYXQ(zyID);
    }

    /**
     * xsID, zyID and fbdxID are passed in the same order they are received.
     */
    public Observable<TakePhotoReturnEntity> getXSPZZYFK(String xsID,String zyID,String fbdxID){
        return homeworkService.getXSPZZYFK(xsID,zyID,fbdxID);
    }

    /**
     * 答案
     * @param zyID 作业ID
     * @param xsID 学生ID
     * @param fbdxID 发布对象ID
     * @param daanList 答案列表
     * @param deletefj 要删除的附件
     * @return
     */
    public Observable<ReturnMsg> postPZZYDAAN(String zyID,String xsID,String fbdxID,String daanList,String deletefj){
        return homeworkService.postPZZYDAAN(zyID,xsID,fbdxID,daanList,deletefj);
    }

    /**
     * 答案
     * @param fjdz 附件地址
     * @return
     */
    public Observable<TakePhotoAnswerEntity> getThDaan(String fjdz){
        return homeworkService.getThDaan(fjdz);
    }


}
