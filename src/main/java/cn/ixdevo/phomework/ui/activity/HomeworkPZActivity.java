package cn.ixdevo.phomework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.ixdevo.utils.Logger;

/**
 * Extends HomeworkActivity so that tapping a homework row opens a detail screen chosen by zylx,
 * and the list is updated when that screen returns. OnItemClickListener copies the tapped item's
 * fields, plus the inherited jsID and studentID, into a Bundle. It then launches the chosen
 * activity with START_PZ_ACTIVITY_REQUESTCODE. onActivityResult matches the returned "zyid"
 * against the inherited data list, stores the returned "tjzt", removes the row when the inherited
 * mTjzt is "0", and refreshes the inherited adapter.
 */
public class HomeworkPZActivity extends HomeworkActivity {

    /**
     * Request code shared by the launch in OnItemClickListener and the check in onActivityResult.
     */
    public static int START_PZ_ACTIVITY_REQUESTCODE = 8001;

    @Override
    public void OnItemClickListener(View v, Object position, int index) {
        // Any exception, for example an index that no longer exists in data after the list
        // changed, is caught and shown as a short toast asking the user to refresh and retry.
        try {
            String zylx = data.get(index).getZylx();
            String zyxz = data.get(index).getZyxz();
            String zyID = data.get(index).getZyID();
            String fbdxlx = data.get(index).getFbdxlx();
            String fbdxID = data.get(index).getFbdxID();
            String zymc = data.get(index).getZymc();
            String tjzt = data.get(index).getTjzt();
            String nr = data.get(index).getNr();

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("Zylx", zylx);
            bundle.putString("Zyxz", zyxz);
            bundle.putString("zyID", zyID);
            bundle.putString("fbdxlx", fbdxlx);
            bundle.putString("fbdxID", fbdxID);
            bundle.putString("jsID", jsID);
            bundle.putString("zymc", zymc);
            // The student ID is stored under both "xsID" and "studentID", and the item's tjzt
            // under both "zyzt" and "tjzt", so a target screen reading either key finds the value.
            bundle.putString("xsID", studentID);
            bundle.putString("zyzt", tjzt);

            bundle.putString("tjzt", tjzt);
            bundle.putString("studentID", studentID);
            bundle.putString("nr", nr);

            intent.putExtras(bundle);

            Logger.getLogger().i("zyxz----->" + zyxz);
            Logger.getLogger().i("zyID----->" + zyID);
            // A null or empty zylx opens PreViewActivity. "1", "2" and "3" each pick another
            // screen; for example, zylx "2" opens OnLineMarkForPersonActivity. Any other value
            // sets no class on the Intent.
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
        } catch (Exception e) {
            Toast.makeText(context, "刷新后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //这里处理批阅过的作业
        super.onActivityResult(requestCode, resultCode, data);

        // The list changes only for a RESULT_OK return on this class's own request code, with a
        // non-empty list and a non-null result Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == START_PZ_ACTIVITY_REQUESTCODE) {
                if (this.data != null && this.data.size() > 0) {

                    // this.data is the inherited homework list, while the bare data here is the
                    // result Intent, because the parameter hides the field.
                    if (data != null) {
                        String zyid = data.getStringExtra("zyid");
                        String tjzt = data.getStringExtra("tjzt");
                        for (int i = 0; i < this.data.size(); i++) {
                            // A null or empty returned zyid matches no row; a match compares it
                            // with each item's getZyID.
                            if (zyid != null && !TextUtils.isEmpty(zyid) && zyid.equals(this.data.get(i).getZyID())) {
                                this.data.get(i).setTjzt(tjzt);
                                // When the inherited mTjzt is "0", the matched row is removed
                                // instead of being kept with its new tjzt.
                                if (mTjzt.equals("0")) {
                                    this.data.remove(i);
                                }
                                // Refreshed after each match so the list shows the changed status
                                // or the removed row.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }


    }
}
