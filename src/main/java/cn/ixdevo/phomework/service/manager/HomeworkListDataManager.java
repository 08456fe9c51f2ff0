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
     * @param XNXQID 学年学期
     * @param BJID 班级
     * @param XDID 学段
     * @param JSGRADEID 角色
     * @param ZCID 周次
     * @param PAGENO 页码
     * @return
     */
    public Observable<HomeworkForTeacher> getBJKBList(String XNXQID, String BJID, String XDID,
                                                      String JSGRADEID, String ZCID,
                                                      String PAGENO){
        // All parameters are positional strings passed straight through, so swapping two arguments
        // still compiles and sends wrong values. The same holds for every method below.
        return homeworkService.getBJKBList(XNXQID,BJID,XDID,JSGRADEID,ZCID,PAGENO);
    }

    /**
     * 获取老师的科目
     * @param JSID 老师ID
     * @return
     */
    public Observable<SubjectEntity> getJSKM(String JSID){
        return homeworkService.getJSKM(JSID);
    }
    /**
     * 获取下发作业详情
     * @param ZYID 下发作业ID
     * @return
     */
    public Observable<NotLineHWDetail> getFZXZYXQ(String ZYID){
        return homeworkService.getFZXZYXQ(ZYID);
    }
    /**
     * 获取学生学科
     * @param STUDENTID 学生ID
     * @return
     */
    public Observable<SubjectEntity> getXSKM(String STUDENTID){
        return homeworkService.getXSKM(STUDENTID);
    }
    /**
     * 获取学生作业
     * @param BJID 班级ID
     * @param KMID 科目ID
     * @param XNXQID 学年学期
     * @param GKID 高考
     * @param JSID 学段
     * @param ZYLX 作业类型（0：家庭作业 2：自行作业）
     * @param ZYZT 作业状态（1：完成 0：未完成）
     * @param ZYPS 作业排序（0：按时间正序 1：按时间反序）
     * @param FYYS 每页条数
     * @param PAGENO 页码
     * @return
     */
    public Observable<HWStudentEntity> getXSZYLIST(String BJID, String KMID,
                                                   String XNXQID, String GKID,
                                                   String JSID,
                                                   String ZYLX, String ZYZT,
                                                   String ZYPS, String FYYS,
                                                   String PAGENO){
        // Ten strings in a row: keep the order exactly as the service declares it. ZYLX, ZYZT and
        // ZYPS take the codes listed above, for example ZYZT "1" for done.
        return homeworkService.getXSZYLIST(BJID,KMID,XNXQID,GKID,JSID,ZYLX,ZYZT,ZYPS,FYYS,PAGENO);
    }
    /**
     * 学生在线作业反馈
     * @param ZYID 作业ID
     * @param XSID 学生ID
     * @param ZXZYID 在线作业ID
     * @param ZYZT 作业状态（1：完成 0：未完成）
     * @return
     */
    public Observable<OnLineStudentHWFBEntity> getXSZXZYFK(String ZYID, String XSID,
                                                           String ZXZYID, String ZYZT){
        return homeworkService.getXSZXZYFK(ZYID,XSID,ZXZYID,ZYZT);
    }
    /**
     * 老师在线作业反馈
     * @param ZYID 作业ID
     * @param XNXQID 学年学期
     * @param XSID 可有可无
     * @param ZXZYID 在线作业ID
     * @return
     */
    public Observable<OnLineStudentHWFBEntity> getJSZXZYFK(String ZYID, String XNXQID,
                                                           String XSID, String ZXZYID){
        return homeworkService.getJSZXZYFK(ZYID,XNXQID,XSID,ZXZYID);
    }

    /**
     * 获取在线作业详情
     * @param ZXZYID 在线作业ID
     * @return
     */
    public Observable<HomeworkDetailEntity> getZXZY(String ZXZYID){
        return homeworkService.getZXZY(ZXZYID);
    }
    /**
     * 获取学生非自行作业反馈
     * @param ZYID 作业ID
     * @param XSID 学生ID
     * @param KCID 可选参数（课程ID）
     * @return
     */
    public Observable<NotLineReturn> getXSFZXZYFK(String ZYID, String XSID,
                                                  String KCID){
        return homeworkService.getXSFZXZYFK(ZYID,XSID,KCID);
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
     * @param ZYID 作业ID
     * @param KCID 科目ID
     * @return
     */
    public Observable<PreviewTestEntity> getSTXX(String ZYID,String KCID){
        return homeworkService.getSTXX(ZYID,KCID);
    }

    /**
     * 获取老师管理班级
     * @param JSID 教师ID
     * @return
     */
    public Observable<BJEntity> getHMC(String JSID){
        return homeworkService.getHMC(JSID);
    }

    /**
     * 获取在线作业试卷
     * @param SJH 试卷号
     * @return
     */
    public Observable<OnLinePaperDetail> getZXZYSJ(String SJH){
        return homeworkService.getZXZYSJ(SJH);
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
     * @param ZYID 作业ID
     * @param XSID 学生ID
     * @param STID 题目ID
     * @param JSID 老师ID
     * @return
     */
    public Observable<ZYTKZTEntity> getZYTKZT(String ZYID, String XSID,
                                              String STID, String JSID){
        return homeworkService.getZYTKZT(ZYID,XSID,STID,JSID);
    }

    /**
     * 更改反馈信息
     * @param ZYID 作业ID
     * @param FKXH 反馈序号
     * @param STID 题目ID
     * @param TKZT 讨论状态
     * @param UPXGR 修改人
     * @param TYZT 同意状态（0：不同意 1：同意）
     * @return
     */
    public Observable<ReturnMsg> updateFKXX(String ZYID, String FKXH,
                                            String STID, String TKZT,
                                            String UPXGR, String TYZT){
        return homeworkService.updateFKXX(ZYID,FKXH,STID,TKZT,UPXGR,TYZT);
    }

    /**
     * 学生题目评分
     * @param ZYID 作业ID
     * @param XSID 学生ID
     * @param STID 题目ID
     * @param STPF 题目评分
     * @param JSID 老师ID
     * @param BY1 保留项1（点评说明）
     * @param BY2 品论状态（0：发布点评，1：品论点评）
     * @param BY3 保留项3（讨论说明,接收讨论申请0）
     * @return
     */
    public Observable<ReturnMsg> updateSTPF(String ZYID, String XSID,
                                            String STID, String STPF,
                                            String JSID, String BY1,
                                            String BY2, String BY3){
        // Delegates to tjSTPF, not a method named updateSTPF. BY2 takes "0" or "1" as described
        // above.
        return homeworkService.tjSTPF(ZYID,XSID,STID,STPF,JSID,BY1,BY2,BY3);
    }
    /**
     * 发在线作业答案
     * @param SJID 所属试卷号
     * @param STID 所属题目号
     * @param DAANWZ 解答文字
     * @param XSID 学生号
     * @return
     */
    public Observable<ReturnMsg> postFZXZYDAAN(String SJID, String STID,
                                          String DAANWZ, String XSID,
                                          String DTSC){
        // DTSC is not listed in the Javadoc above and is passed through unchanged as a string.
        return homeworkService.postFZXZYDAAN(SJID,STID,DAANWZ, XSID, DTSC);
    }
    /**
     * 发在线作业答案
     * @param SJID 所属试卷号
     * @param STID 所属题目号
     * @param DAANWZ 解答文字
     * @param XSID 学生号
     * @return
     */
    public Observable<ReturnMsg> postZXZYDAAN(String SJID, String STID,
                                               String DAANWZ, String XSID){
        return homeworkService.postZXZYDAAN(SJID,STID,DAANWZ, XSID);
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
