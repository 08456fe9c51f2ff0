/*
 * Shows a list of SjListEntity items in a two-column vertical grid inside a dialog with the
 * FullHeightDialog style. The list must be passed through setData before the dialog is first
 * shown, because onCreate hands it to a new HWTestAdapter. The window takes its width and height
 * from the layout parameters of ll_parent_view.
 */
package cn.ixdevo.phomework.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.HWTestAdapter;

import java.util.List;

public class ChooseTestDialog extends Dialog {
    private Context context;
    private BaseRecyclerViewAdapter.ICallBack callBack;
    private HWTestAdapter mHWTestAdapter;
    private PullToRefreshRecyclerView rv_online_choose_test;
    private List<SjListEntity> data;
    private LinearLayout ll_parent_view;

    public List<SjListEntity> getData() {
        return data;
    }

    public void setData(List<SjListEntity> data) {
        // Only stores the field and does not touch an adapter that onCreate has already built.
        this.data = data;
    }

    public ChooseTestDialog(Context context, BaseRecyclerViewAdapter.ICallBack callBack) {
        // Dialog 样式
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_test_p, null);
        setContentView(view);
        ll_parent_view = (LinearLayout) view.findViewById(R.id.ll_parent_view);
        // The size declared for ll_parent_view in the layout is read here so the dialog window can
        // be given the same width and height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_parent_view.getLayoutParams();
        rv_online_choose_test = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_online_choose_test);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_online_choose_test.setLayoutManager(layoutManager);
        mHWTestAdapter = new HWTestAdapter(context);
        mHWTestAdapter.setData(data);
        rv_online_choose_test.setAdapter(mHWTestAdapter);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        context.getResources().getDisplayMetrics();
        // Copying these values sizes the window to what the layout declares for ll_parent_view.
        lp.width = layoutParams.width;
        lp.height = layoutParams.height;
        dialogWindow.setAttributes(lp);
    }
}
