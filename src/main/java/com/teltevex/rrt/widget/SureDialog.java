/*
 * Shows a non-cancelable confirmation dialog with a message and two buttons; each button calls its
 * registered listener and then dismisses the dialog. setDialog must run before either
 * setDialogText overload, because it creates the dialog and looks up the three text views those
 * methods write to. Listeners are read at click time, so they may be registered before or after
 * setDialog.
 */
package com.teltevex.rrt.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltevex.rrt.R;

public class SureDialog {
    private TextView text_info;
    private TextView sure;
    private TextView cancle;
    private OnSureClickListener onSureClickListener;
    private OnCancleClickListener onCancleClickListener;
    //创建并显示确认弹框
    public void setDialog(Context context) {
        // Each call makes a new Dialog and overwrites the stored text views. Because it is not
        // cancelable, back and outside taps do not close it; only the two buttons do.
        final Dialog dialog = new Dialog(context, R.style.fail_dialog);
        dialog.setContentView(R.layout.is_sure_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);// 设置透明
        dialog.getWindow().setWindowAnimations(R.style.dialogPopupWindowAnim);//动画
        text_info=(TextView)dialog.findViewById(R.id.sure_info);
        sure = (TextView) dialog.findViewById(R.id.tx_sure);
        cancle = (TextView) dialog.findViewById(R.id.tx_cancle);
        dialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确定，调用回调函数ClickSure,实现弹框消失
                onSureClickListener.ClickSure();
                    dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击取消，调用回调函数ClickCancle,实现弹框消失
                onCancleClickListener.ClickCancle();
                dialog.dismiss();
            }
        });
    }
    public interface OnSureClickListener {
        public void ClickSure();
    }
    public void SetOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }
    public interface OnCancleClickListener {
        public void ClickCancle();
    }
    public void SetOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
    }
    //设置弹出框中文本，按钮文本为空时使用默认文本
    public void setDialogText(String info,String sureText,String cancleText){
        if(TextUtils.isEmpty(sureText))
            sureText="确定";
        if(TextUtils.isEmpty(cancleText))
            cancleText="取消";
          text_info.setText(info);
          sure.setText(sureText);
          cancle.setText(cancleText);
    }
    //设置弹出框中文本，按钮使用默认文本
    public void setDialogText(String info){
        text_info.setText(info);
        sure.setText("确定");
        cancle.setText("取消");
    }
}
