/*
 * Reuses the parent's homework list, subject filter and paging unchanged, and changes only what a
 * tapped row opens: SubmissionPZActivity instead of the parent's details screen. The extras match
 * the parent's key for key, including sending Zyfl under "tjzt" and using getKsms for the name
 * when Zylx is empty.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ixdevo.homework.ui.activity.SubmissionPZActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;

public class HomeworkPZFragment extends HomeworkFragment implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {
    /**
     * The position indexes the inherited data list directly, the same way the parent's handler
     * does.
     */
    @Override
    public void OnItemClickListener(View view, Object object, int position) {
        String Zylx = data.get(position).getZylx();
        String Zyxz = data.get(position).getZyxz();
        String zyID = data.get(position).getZyID();
        String fbdxlx = data.get(position).getFbdxlx();
        String fbdxID = data.get(position).getFbdxID();
        String zymc = data.get(position).getZymc();
        String tjzt = data.get(position).getZyfl();
        String fbdxmc = data.get(position).getFbdxmc();
        Intent mIntent = new Intent(context, SubmissionPZActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("Zylx", Zylx);
        mBundle.putString("Zyxz", Zyxz);
        mBundle.putString("zyID", zyID);
        mBundle.putString("fbdxlx", fbdxlx);
        mBundle.putString("fbdxID", fbdxID);
        mBundle.putString("jsID", jsID);
        mBundle.putString("fbdxmc", fbdxmc);

        if (TextUtils.isEmpty(Zylx)) {
            mBundle.putString("zymc", data.get(position).getKsms());
        } else {
            mBundle.putString("zymc", zymc);
        }
        mBundle.putString("tjzt", tjzt);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);

    }
}
