/*
 * Same submission screen, but each tab shows a MarkedPZFragment; all other behaviour is inherited.
 */
package cn.ixdevo.homework.ui.activity;

import cn.ixdevo.homework.ui.fragment.MarkedPZFragment;

/**
 * 答题卡提交详情界面
 */
public class SubmissionPZActivity extends SubmissionDetailsActivity {


    /**
     * Called from the base onCreate before the pager is filled, so these fragments are the ones
     * the status reply fills.
     */
    @Override
    protected void initFragmentList() {

        markedFragment = new MarkedPZFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//已批改
        markFragment = new MarkedPZFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//未批改
        unSubmitFragment = new MarkedPZFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//未提交

        markedFragment.setFbdxlx(fbdxlx);
        markFragment.setFbdxlx(fbdxlx);
        unSubmitFragment.setFbdxlx(fbdxlx);
    }
}
