/*
 * Wraps a non-cancelable Dialog built from the health_dialog layout. Its cancel area dismisses it,
 * and its commit button forwards to a CommitHealthListener. setDialog must run first: it creates
 * and shows the dialog and looks up the views that setHealthText and CanncleDialog use, so calling
 * those earlier reaches null fields. The listener must be registered before the commit button is
 * tapped, because its click handler invokes it directly.
 */
package com.teltevex.rrt.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;

public class HealthDialog {
    private Dialog dialog;
    private RelativeLayout healthCancle;
    private TextView healthText;
    private Button commitButton;
    private CommitHealthListener commitHealthListener;
    private TextView calendar_text;

    public void setDialog(Context context){
        dialog=new Dialog(context, R.style.fail_dialog);
        dialog.setContentView(R.layout.health_dialog);
        // Back presses and outside touches do not close it; only the cancel area or CanncleDialog
        // dismiss it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Clears the default window background so only what the layout draws is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialogPopupWindowAnim);
        healthCancle = (RelativeLayout) dialog.findViewById(R.id.rv_health_cancle);
        healthText = (TextView) dialog.findViewById(R.id.welcom_health_info_head_text);
        commitButton = (Button) dialog.findViewById(R.id.bt_commit_health);
        calendar_text = (TextView) dialog.findViewById(R.id.calendar_text);
        dialog.show();
        healthCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit leaves the dialog open; the listener or a later CanncleDialog call has to
                // close it.
                commitHealthListener.commitHealth();
            }
        });
    }
    public interface CommitHealthListener{
        void commitHealth();
    }
    public void setCommitHealthListener(CommitHealthListener commitHealthListener) {
        this.commitHealthListener = commitHealthListener;
    }
    /**
     * head goes to calendar_text and value to the welcome header text view, so callers pass the
     * title first.
     */
    public void setHealthText(String head,String value){
        calendar_text.setText(head);
        healthText.setText(value);
    }
    public void CanncleDialog(){
        dialog.dismiss();
    }
}
