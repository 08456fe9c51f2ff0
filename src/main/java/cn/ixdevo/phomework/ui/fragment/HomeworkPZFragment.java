/*
 * Opens the screen for one homework entry from a student's list and keeps that list's submission
 * status current. A row tap copies the row's fields, plus the teacher and student IDs, into an
 * Intent. It picks the target activity from the entry's zylx value and starts it for a result
 * under START_PZ_ACTIVITY_REQUESTCODE. When that screen returns RESULT_OK with a zyid and a tjzt,
 * each list entry with that zyID gets the new tjzt and the adapter redraws.
 */
package cn.ixdevo.phomework.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListStudentEntity;
import cn.ixdevo.phomework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.phomework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.phomework.ui.activity.PreViewActivity;
import cn.ixdevo.phomework.ui.activity.TakePhotoHWActivity;
import cn.ixdevo.utils.Logger;

public class HomeworkPZFragment extends HomeworkFragment {

    // 批阅页面的 requestCode
    public static int START_PZ_ACTIVITY_REQUESTCODE = 8001;

    /**
     * Runs on a row tap and reads the clicked entry from the inherited data list, so position must
     * be within that list's bounds.
     */
    @Override
    public void OnItemClickListener(View view, Object item, int position) {
        String zylx = data.get(position).getZylx();
        String zyxz = data.get(position).getZyxz();
        String zyID = data.get(position).getZyID();
        String fbdxlx = data.get(position).getFbdxlx();
        String fbdxID = data.get(position).getFbdxID();
        String zymc = data.get(position).getZymc();
        String tjzt = data.get(position).getTjzt();
        String nr =  data.get(position).getNr();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Zylx", zylx);
        bundle.putString("Zyxz", zyxz);
        bundle.putString("zyID", zyID);// 作业id
        bundle.putString("fbdxlx", fbdxlx);// 发布对象类型
        bundle.putString("fbdxID", fbdxID);// 发布对象id
        bundle.putString("jsID", jsID);// 教师id
        bundle.putString("zymc", zymc);// 作业名称
        bundle.putString("xsID", studentID);// 学生id
        // The same tjzt value goes under both the zyzt and tjzt keys, so a receiver reading either
        // key gets it.
        bundle.putString("zyzt", tjzt);// 作业状态
        bundle.putString("tjzt", tjzt);// 提交状态
        bundle.putString("studentID", studentID);// 学生id
        bundle.putString("nr",nr);
        intent.putExtras(bundle);
        Logger.getLogger().i("zyxz----->" + zyxz);
        Logger.getLogger().i("zyID----->" + zyID);
        // Empty or null zylx opens the preview; "1", "2" and "3" open the offline correction,
        // online marking and photo homework screens; any other value sets no target class.
        if (TextUtils.isEmpty(zylx)) {
            intent.setClass(context, PreViewActivity.class);
        } else if ("1".equals(zylx)) {
            intent.setClass(context, NotOnLineHomeWorkCorrection.class);
        } else if ("2".equals(zylx)) {
            intent.setClass(context, OnLineMarkForPersonActivity.class);
        } else if ("3".equals(zylx)) {
            intent.setClass(context, TakePhotoHWActivity.class);
        }
        startActivityForResult(intent, START_PZ_ACTIVITY_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == START_PZ_ACTIVITY_REQUESTCODE) {
                // The parameter data is the returned Intent and shadows the field, so the entry
                // list is reached as this.data.
                if (this.data != null && this.data.size() > 0 && data != null) {
                    String zyid = data.getStringExtra("zyid");
                    String tjzt = data.getStringExtra("tjzt");
                    int size = this.data.size();
                    for (int index = 0; index < size; index++) {
                        ZyListStudentEntity zle = this.data.get(index);
                        // Every entry with a matching zyID is updated, not just the first, and a
                        // null or empty zyid matches none.
                        if (zyid != null && !TextUtils.isEmpty(zyid) && zyid.equals(zle.getZyID())) {
                            zle.setTjzt(tjzt);
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }
}
