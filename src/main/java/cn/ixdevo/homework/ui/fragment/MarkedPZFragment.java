/*
 * Changes only the tap handling of MarkedFragment and reuses its presenters, callbacks and request
 * codes. Each tap also copies fbdxlx, fbdxID and the student's name into the bundle, so values set
 * after the view was created still reach the next screen. zylx "3" opens HomeworkPhotoActivity,
 * and the preview now opens only when zylx is empty.
 */
package cn.ixdevo.homework.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.ixdevo.homework.ui.activity.CheckPreviewHWActivity;
import cn.ixdevo.homework.ui.activity.HomeworkPhotoActivity;
import cn.ixdevo.homework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.homework.ui.activity.SubmissionDetailsActivity;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

public class MarkedPZFragment extends MarkedFragment {

    public static final int PHOTO_CODE = 666;

    public MarkedPZFragment() {

    }

    @SuppressLint("ValidFragment")
    public MarkedPZFragment(SubmissionDetailsActivity context, String zylx, String zyID, String jsID, String fbdxID, String zymc, String zyxz) {
        super(context, zylx, zyID, jsID, fbdxID, zymc, zyxz);

    }

    @Override
    public void OnItemClickListener(View view, Object data, int postion) {
        xsID = markData.get(postion).getXsID();
        String xsxm = markData.get(postion).getXsxm();
        bundle.putString("xsID", xsID);
        zyzt = markData.get(postion).getZt();
        bundle.putString("tjzt", zyzt);
        bundle.putString("fbdxlx", fbdxlx);
        bundle.putString("fbdxID", fbdxID);
        bundle.putString("xsxm", xsxm);
        bundle.putString("xsID", xsID);
        Logger.getLogger().i("fbdxlx------------>" + fbdxlx);
        if (isSubmit == true) {
            if (zylx.equals("1")) {

                // Same cache rule as the parent: the details are reloaded when the cached string
                // is "null" or isChanged is set.
                if (SPStore.getString(context, "notLineHWDetail").equals("null") || isChanged == true) {
                    mNotLinePresenter.getFZXZYXQ(zyID);
                } else {
                    Intent intent = new Intent(context, NotOnLineHomeWorkCorrection.class);
                    intent.putExtras(bundle);
                    Logger.getLogger().i("Notline");
                    getActivity().startActivityForResult(intent, UN_LINE_CODE);
                }
            } else if (zylx.equals("2")) {
                Logger.getLogger().i("homeworkDetailEntity----->>" + SPStore.getString(context, "homeworkDetailEntity"));
                mOnLinePresenter.getZXZY(zyID);
            } else if (zylx.equals("3")) {
                Intent intent = new Intent(context, HomeworkPhotoActivity.class);
                intent.putExtras(bundle);
                // Photo homework shares UN_LINE_CODE with offline correction.
                getActivity().startActivityForResult(intent, UN_LINE_CODE);
            } else if (zylx.equals("")) {
                Intent intent = new Intent(context, CheckPreviewHWActivity.class);
                intent.putExtras(bundle);
                Logger.getLogger().i("photo");
                getActivity().startActivityForResult(intent, PREP_CODE);
            }
        } else {
            // The message comes from this module's R, not from the parent's.
            AFNotify.Toast(context, getString(R.string.not_submit_homework), Toast.LENGTH_SHORT);
        }
    }

}
