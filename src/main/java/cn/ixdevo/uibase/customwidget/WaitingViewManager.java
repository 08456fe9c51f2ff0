/*
 * Holds one shared waiting dialog through an eagerly created singleton. show closes any dialog
 * already up and opens a new one for the given context; dismiss closes it and clears the
 * reference. Errors from dismissing are printed and ignored, so the reference is still cleared.
 */
package cn.ixdevo.uibase.customwidget;

import android.app.Activity;
import android.content.Context;

public class WaitingViewManager {
	private static WaitingViewManager instance = new WaitingViewManager();
	private WaitingDialog dialog = null;
	
	public static WaitingViewManager getInstance() {
		return instance;
	}

	public void show(Context context) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    	try {
            // The context must be an Activity; any other type throws ClassCastException, which is
            // caught, so no dialog appears. A finishing Activity gets no dialog either.
            if (!((Activity)context).isFinishing()) {
            	dialog = new WaitingDialog(context);
            	dialog.show();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dismiss(){
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        	dialog = null;
        }
	}
}
