/*
 * A Button that adds a behaviour log entry each time a touch goes down on it, then lets normal
 * Button handling run. Each entry carries the class name of the context the button was built with,
 * the view's resource entry name, a fixed action label and the current time in milliseconds.
 */
package cn.ixdevo.uibase.customwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.ixdevo.utils.BehaviorLogger;

public class AFButton extends Button {

    /**
     * Action label attached to every entry; it is public and not final, so other code can reassign
     * it.
     */
    public static String  Action_Down = "action_down";
    private String pageName = "";

    public AFButton(Context context) {
        super(context, null);
        pageName = context.getClass().getName();
    }

    public AFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageName = context.getClass().getName();
    }

    public AFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageName = context.getClass().getName();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AFButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        pageName = context.getClass().getName();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is logged, so one tap yields one entry, not one per move or up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String viewName = "";
            // A view whose id is missing from resources throws NotFoundException; that case is
            // caught, and the entry is logged with an empty view name.
            try {
                viewName = this.getResources().getResourceEntryName(this.getId());
            } catch (Resources.NotFoundException e) {
                // view has no resource id; log without a view name
            }
            BehaviorLogger.getInstance().addBehaviorLog(getContext(), pageName, viewName, Action_Down, System.currentTimeMillis());
        }
        // The call always delegates, so logging never alters press or click behaviour.
        return super.onTouchEvent(event);
    }
}
