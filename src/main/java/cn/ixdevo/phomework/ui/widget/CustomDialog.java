/*
 * Shows a titled dialog with a cancel text and a confirm text whose visibility the caller may set.
 * The constructors take the cancel text before the confirm text. init inflates the layout, applies
 * the texts and visibilities, and shows the divider line only when both buttons are visible. Taps
 * are routed by view id to the ClickListenerInterface given through setClicklistener.
 */
package cn.ixdevo.phomework.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixdevo.phomework.R;

public class CustomDialog extends Dialog {
    private static final String TAG = "CustomDialog";
    /**
     * These are passed straight to setVisibility, so they hold View visibility constants; the
     * default 0 equals View.VISIBLE.
     */
    private int showConfirm = 0;
    private int showCacel = 0;

    private View line;


    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String title;
    private String confirmButtonText;
    private String cancelButtonText;


    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    //    -----构造方法----- //
    public CustomDialog(Context context, String title, String cancelButtonText, String confirmButtonText) {
        // This form leaves both buttons visible and the divider line shown.
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
    }

    public CustomDialog(Context context, String title, String cancelButtonText, String confirmButtonText, int showConfirm, int showCacel) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
        this.showConfirm = showConfirm;
        this.showCacel = showCacel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_k12_custom_p, null);
        setContentView(view);
        // Dialog.findViewById only finds the line after setContentView has installed the layout.
        line = findViewById(R.id.line);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_custom_title);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_custom_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_custom_cancel);

        tvTitle.setText(title);
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cancelButtonText);
        tvConfirm.setVisibility(showConfirm);
        tvCancel.setVisibility(showCacel);
        // For example, showConfirm = View.GONE with showCacel = 0 shows only the cancel text and
        // hides the line; the line appears only when both are 0.
        if ((showConfirm == 0) && (showCacel == 0)){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        context.getResources().getDisplayMetrics();
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Each tap calls the matching callback without dismissing the dialog, and setClicklistener
     * must have been called first.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_custom_confirm) {
                clickListenerInterface.doConfirm();
            } else if (id == R.id.tv_custom_cancel) {
                clickListenerInterface.doCancel();
            }
        }
    }
}
