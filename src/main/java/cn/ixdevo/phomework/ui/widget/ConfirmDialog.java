/*
 * Shows a message dialog with a title, a confirm text and a cancel text, and optionally an icon.
 * The longer constructor adds an image resource, with isImg to show it and isPrev to hide the
 * divider and both buttons. onCreate builds the views from the stored values. Taps on the two
 * texts are routed by view id to the ClickListenerInterface set through setClicklistener, and the
 * dialog does not dismiss itself on a tap.
 */
package cn.ixdevo.phomework.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.phomework.R;

public class ConfirmDialog extends Dialog {
    private static final String TAG = "ConfirmDialog";

    /**
     * When true, init shows img in the icon view; otherwise the icon is removed from the layout.
     */
    private boolean isImg = false;
    /**
     * When true, the buttons and their divider are hidden, leaving the title and optional icon;
     * the dialog can still be closed by touching outside it.
     */
    private boolean isPrev = false;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String title;
    private String confirmButtonText;
    private String cancelButtonText;
    private int img;


    /**
     * Callbacks for the confirm and cancel taps; closing the dialog is left to the implementer.
     */
    public interface ClickListenerInterface {

        public void doConfirm();
        public void doCancel();
    }

//    -----构造方法----- //
    public ConfirmDialog(Context context, String title, String confirmButtonText, String cancelButtonText) {
        // This form leaves isImg and isPrev false, so no icon is shown and both buttons appear.
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
    }
    public ConfirmDialog(Context context, String title, String confirmButtonText, String cancelButtonText, int img, boolean isImg, boolean isPrev){
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
        this.img = img;
        this.isImg = isImg;
        this.isPrev = isPrev;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_rest_p, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_dialog_icon);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        View line = view.findViewById(R.id.view_line);
        LinearLayout llButtons = (LinearLayout) view.findViewById(R.id.ll_confrim_cancel);
        if (isImg) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(img);
        }else {
            imgIcon.setVisibility(View.GONE);
        }

        if (isPrev){
            line.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(title);
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cancelButtonText);

        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        context.getResources().getDisplayMetrics();
        // The width is in pixels, so the dialog is 500 pixels wide on every screen density.
        lp.width = 500;
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One listener instance serves each text view and the view id decides which callback
            // runs; setClicklistener must have been called before either text is tapped.
            int id = v.getId();
            if (id == R.id.tv_dialog_confirm) {
                clickListenerInterface.doConfirm();
            } else if (id == R.id.tv_dialog_cancel) {
                clickListenerInterface.doCancel();
            }
        }
    }
}
