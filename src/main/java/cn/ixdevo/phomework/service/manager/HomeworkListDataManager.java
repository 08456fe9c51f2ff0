package cn.ixdevo.phomework.service.manager;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HWStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.phomework.service.RetrofitHelper;
import cn.ixdevo.phomework.service.interfaces.HomeworkPostLxService;
import cn.ixdevo.phomework.service.interfaces.model.PrepMessageEntity;

import rx.Observable;

/**
 * Thin facade over three service proxies. All three are created once in the constructor, so a
 * later RetrofitHelper.clearRetrofit does not change the base URL this instance uses. With the
 * RxJava call adapter nothing is sent until an Observable is subscribed, and each subscription
 * sends the request again.
 */
public class HomeworkListDataManager {
    private HomeworkService homeworkService;
    private cn.ixdevo.phomework.service.interfaces.HomeworkService homeworkServiceYx;
    private HomeworkPostLxService homeworkPostLxService;

    /**
     * The context is passed through as given, unlike HomeworkTakePhotoManager. If this is the
     * first RetrofitHelper.getInstance call, that context stays held by the static singleton.
     */
    public HomeworkListDataManager(Context mContext){
        homeworkService = RetrofitHelper.getInstance(mContext).getHomeworkService();
        homeworkServiceYx = RetrofitHelper.getInstance(mContext).getHomeworkServiceYX();
        homeworkPostLxService = RetrofitHelper.getInstance(mContext).getHomeworkPostLxService();
    }

    /**
     * app获取班级课表
     * @param jsID 教师ID
     * @param qsts 起始条数
     * @param myts 每页条数
     * @param kmID 科目ID
     * @param zyqs 作业起始条数
     * @param yxqs 预习起始条数
     * @return
     */
    public Observable<HomeworkForTeacher> getBJKBList(String jsID, String qsts, String myts,
                                                      String kmID, String zyqs,
                                                      String yxqs){
        // All parameters are positional strings passed straight through, so swapping two arguments
        // still compiles and sends wrong values. The same holds for every method below.
        return homeworkService.getBJKBList(jsID,qsts,myts,kmID,zyqs,yxqs);
    }

    /**
     * 获取老师的科目
     * @param jsID 老师ID
     * @return
     */
    public Observable<SubjectEntity> getJSKM(String jsID){
        return homeworkService.getJSKM(jsID);
    }
    /**
     * 获取下发作业详情
     * @param zyID 下发作业ID
     * @return
     */
    public Observable<NotLineHWDetail> getFZXZYXQ(String zyID){
        return homeworkService.getFZXZYXQ(zyID);
    }
    /**
     * 获取学生学科
     * @param xsID 学生ID
     * @return
     */
    public Observable<SubjectEntity> getXSKM(String xsID){
        return homeworkService.getXSKM(xsID);
    }
    /**
     * 获取学生作业
     * @param xsID 学生ID
     * @param qsts 起始条数
     * @param myts 每页条数
     * @param kmID 科目ID
     * @param cxqx 查询参数（调用方传"0"）
     * @param tjzt 提交状态（""为全部）
     * @param yxqst 上次返回的yxqst，首页传"0"
     * @param wtjzyqst 未提交作业，上次返回的wtjzyqst，首页传"0"
     * @param ytjzyqst 已提交作业，上次返回的ytjzyqst，首页传"0"
     * @param yfkzyqst 已反馈作业，上次返回的yfkzyqst，首页传"0"
     * @return
     */
    public Observable<HWStudentEntity> getXSZYLIST(String xsID, String qsts,
                                                   String myts, String kmID,
                                                   String cxqx,
                                                   String tjzt, String yxqst,
                                                   String wtjzyqst, String ytjzyqst,
                                                   String yfkzyqst){
        // Ten strings in a row: keep the order exactly as the service declares it.
        return homeworkService.getXSZYLIST(xsID,qsts,myts,kmID,cxqx,tjzt,yxqst,wtjzyqst,ytjzyqst,yfkzyqst);
    }
    /**
     * 学生在线作业反馈
     * @param xsID 学生ID
     * @param zyID 作业ID
     * @param fbdxID 发布对象ID
     * @param sjID 试卷ID
     * @return
     */
    public Observable<OnLineStudentHWFBEntity> getXSZXZYFK(String xsID, String zyID,
                                                           String fbdxID, String sjID){
        return homeworkService.getXSZXZYFK(xsID,zyID,fbdxID,sjID);
    }
    /**
     * 老师在线作业反馈
     * @param fbdxlx 发布对象类型
     * @param zyID 作业ID
     * @param fbdxID 发布对象ID
     * @param sjID 试卷ID
     * @return
     */
    public Observable<OnLineStudentHWFBEntity> getJSZXZYFK(String fbdxlx, String zyID,
                                                           String fbdxID, String sjID){
        return homeworkService.getJSZXZYFK(fbdxlx,zyID,fbdxID,sjID);
    }

    /**
     * 获取在线作业详情
     * @param zyID 在线作业ID
     * @return
     */
    public Observable<HomeworkDetailEntity> getZXZY(String zyID){
        return homeworkService.getZXZY(zyID);
    }
    /**
     * 获取学生非自行作业反馈
     * @param xsID 学生ID
     * @param zyID 作业ID
     * @param fbdxID 发布对象ID
     * @return
     */
    public Observable<NotLineReturn> getXSFZXZYFK(String xsID, String zyID,
                                                  String fbdxID){
        return homeworkService.getXSFZXZYFK(xsID,zyID,fbdxID);
    }
    /**
     * 获取考试预习信息
     * @param ksysID 考生ID
     * @return
     */
    public Observable<PrepMessageEntity> getKSYXXX(String ksysID){
        // This is the only call that goes through the module-local service rather than the
        // appsupport one.
        return homeworkServiceYx.getKSYXXX(ksysID);
    }



    /**
     * 预览试题信息
     * @param userID 用户ID
     * @param yxxxID 预习信息ID
     * @return
     */
    public Observable<PreviewTestEntity> getSTXX(String userID,String yxxxID){
        return homeworkService.getSTXX(userID,yxxxID);
    }

    /**
     * 获取老师管理班级
     * @param bjID 班级ID
     * @return
     */
    public Observable<BJEntity> getHMC(String bjID){
        return homeworkService.getHMC(bjID);
    }

    /**
     * 获取在线作业试卷
     * @param sjID 试卷号
     * @return
     */
    public Observable<OnLinePaperDetail> getZXZYSJ(String sjID){
        return homeworkService.getZXZYSJ(sjID);
    }

    /**
     * 发自行作业
     * @param jsID 教师id
     * @param kmID 科目id
     * @param zyfl 作业分类
     * @param zyxz 作业性质
     * @param zyjzrq 作业截止日期
     * @param zymc 作业名称
     * @param fbdxlx 发布对象类型
     * @param wznr 文字内容
     * @param tpnr 图片内容
     * @param zynr 作业内容
     * @param fbdxList 发布对象列表
     * @param fjList 附件列表
     * @return
     */
    public Observable<ReturnMsg> postFZXZY(String jsID, String kmID, String zyfl,
                                            String zyxz, String zyjzrq, String zymc,
                                            String fbdxlx, String wznr, String tpnr,
                                            String zynr, String fbdxList, String fjList){
        // Twelve positional strings, with fbdxList and fjList last, in the same order as the
        // service signature.
        return homeworkService.postFZXZY(jsID,kmID,zyfl,zyxz,zyjzrq,zymc,fbdxlx,wznr,tpnr,zynr,fbdxList,fjList);
    }

    /**
     * 获取作业讨论状态
     * @param zyID 作业ID
     * @param zyly 作业来源
     * @param fbdxID 发布对象ID
     * @param fbdxlx 发布对象类型
     * @return
     */
    public Observable<ZYTKZTEntity> getZYTKZT(String zyID, String zyly,
                                              String fbdxID, String fbdxlx){
        return homeworkService.getZYTKZT(zyID,zyly,fbdxID,fbdxlx);
    }

    /**
     * 更改反馈信息
     * @param jsID 教师ID
     * @param xsID 学生ID
     * @param zyID 作业ID
     * @param zypf 作业评分
     * @param zypy 作业评语
     * @param fjList 附件列表
     * @return
     */
    public Observable<ReturnMsg> updateFKXX(String jsID, String xsID,
                                            String zyID, String zypf,
                                            String zypy, String fjList){
        return homeworkService.updateFKXX(jsID,xsID,zyID,zypf,zypy,fjList);
    }

    /**
     * 学生题目评分
     * @param jsID 教师ID
     * @param xsID 学生ID
     * @param fbdxID 发布对象ID
     * @param zyID 作业ID
     * @param sjID 试卷ID
     * @param stID 题目ID
     * @param xtID 小题ID
     * @param stpf 题目评分
     * @return
     */
    public Observable<ReturnMsg> updateSTPF(String jsID, String xsID,
                                            String fbdxID, String zyID,
                                            String sjID, String stID,
                                            String xtID, String stpf){
        // Delegates to tjSTPF, not a method named updateSTPF.
        return homeworkService.tjSTPF(jsID,xsID,fbdxID,zyID,sjID,stID,xtID,stpf);
    }
    /**
     * 发在线作业答案
     * @param zyID 作业ID
     * @param xsID 学生ID
     * @param fbdxID 发布对象ID
     * @param daannr 答案内容
     * @param olddaannr 要删除的原答案文件
     * @return
     */
    public Observable<ReturnMsg> postFZXZYDAAN(String zyID, String xsID,
                                          String fbdxID, String daannr,
                                          String olddaannr){
        return homeworkService.postFZXZYDAAN(zyID,xsID,fbdxID, daannr, olddaannr);
    }
    /**
     * 发在线作业答案
     * @param zyID 作业ID
     * @param xsID 学生ID
     * @param fbdxID 发布对象ID
     * @param daannr 答案内容
     * @return
     */
    public Observable<ReturnMsg> postZXZYDAAN(String zyID, String xsID,
                                               String fbdxID, String daannr){
        return homeworkService.postZXZYDAAN(zyID,xsID,fbdxID, daannr);
    }

    /**
     *
     * @param yxxxID 预习信息ID
     * @param xsID 学生ID
     * @param daannr 答案内容
     * @return
     */
    public Observable<ReturnMsg> postDAAN(String yxxxID,String xsID,String daannr){
        // The arguments are reordered: the service receives xsID, then yxxxID, then daannr. For
        // postDAAN("a", "b", "c") it gets ("b", "a", "c").
        return homeworkService.postDAAN(xsID,yxxxID,daannr);
    }
    public Observable<ReturnMsg> postZL(String yxxxID,String xsID){
        // Reordered as well: the service receives xsID, then yxxxID. For postZL("y1", "s1") it
        // sends xsID=s1 and yxxxID=y1.
        return homeworkPostLxService.postZL(xsID,yxxxID);
    }
}
