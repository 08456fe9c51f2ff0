/*
 * Shows a role-switching dialog that lists the rows from RoleEntity in a ListView. showRoleDialog
 * builds the dialog, findView wires the close icon and the list, and setAdapter hands the dialog,
 * rows, inflater and listener to RoleDialogAdapter, so the adapter can react to a pick and close
 * the dialog. After show(), the window is resized to a fixed share of the screen.
 */
package com.teltevex.rrt.widget;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.RoleDialogAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.RoleEntity;
import com.teltevex.rrt.listener.RoleDialogListener;

import java.util.List;

/**
 * 切换角色显示dialog
 */

public class RoleDialog {

    public  void showRoleDialog(@NonNull BaseActivity activity, @NonNull List<RoleEntity.RowsBean> rowsBeans, RoleDialogListener roleDialogListener){

        final Dialog dialog=new Dialog(activity,R.style.showroledialog_style);
        dialog.setContentView(R.layout.showroledialog_item);
        // The back key and taps outside are both turned off, so the close icon, or whatever the
        // adapter does, is the only way to dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        findView(dialog,activity,rowsBeans,roleDialogListener);


        dialog.show();
        Display display=activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=dialog.getWindow().getAttributes();

        // The window size is set after show(), relative to the display. For example, a 1080×1920
        // display gives a dialog of 864×1152.
        p.width=(int)(display.getWidth()*0.8);
        p.height=(int)(display.getHeight()*0.6);
        dialog.getWindow().setAttributes(p);

    }


    private void findView(final Dialog dialog, BaseActivity activity,List<RoleEntity.RowsBean> rowsBeens, RoleDialogListener mlistener){
        ImageView close=(ImageView)dialog.findViewById(R.id.showroledialog_item_close);
        ListView SwitchRoleList=(ListView)dialog.findViewById(R.id.showroledialog_item_listview);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        setAdapter(dialog,SwitchRoleList,activity,rowsBeens,mlistener);

    }


    private void setAdapter(final Dialog dialog, ListView switchRoleList, BaseActivity activity, List<RoleEntity.RowsBean> rowsBeens, RoleDialogListener mlistener){
       LayoutInflater layoutInflater= activity.getLayoutInflater();
       // The dialog is passed in, not just the listener, so the adapter holds everything it needs
       // to handle a role choice and dismiss the dialog.
       switchRoleList.setAdapter(new RoleDialogAdapter(dialog,rowsBeens,layoutInflater,mlistener));

    }

}
