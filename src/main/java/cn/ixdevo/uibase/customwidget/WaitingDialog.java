/*
 * A progress dialog that uses the transparent dialog style, cannot be closed by tapping outside
 * it, and shows an English or a default waiting layout depending on the current language.
 */
package cn.ixdevo.uibase.customwidget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import cn.ixdevo.uibase.R;
import cn.ixdevo.utils.LanguageUtil;

public class WaitingDialog extends ProgressDialog {

    public WaitingDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (LanguageUtil.isEnglish(getContext())) {
                setContentView(R.layout.dialog_waiting_en);
            }else {
                setContentView(R.layout.dialog_waiting);
            }
            // An empty ColorDrawable replaces the window background so only the layout is drawn;
            // any failure here is printed and creation goes on.
            getWindow().setBackgroundDrawable(new ColorDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
