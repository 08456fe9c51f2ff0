/*
 * Builds and immediately shows a set of picker and confirmation dialogs, handing each user choice
 * back to the caller through a listener passed in. The methods share no state: each one configures
 * a library dialog, connects its callback to the caller's listener and shows it. The option
 * pickers map the chosen wheel index back into the caller's list. The cascading selector asks a
 * ProvideData for each level's data when it is needed. Both time-picker overloads use one date
 * range from getCalendar, and the permission dialog passes the user's answer on to a
 * PermissionRequest.
 */
package com.teltevex.rrt.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.Phase;
import com.teltevex.rrt.listener.SeleAddrListener;
import com.teltevex.rrt.listener.SelectListListener;
import com.teltevex.rrt.listener.SelectTimeListener;
import com.teltevex.rrt.listener.SelectVersionsListener;
import com.teltevex.rrt.listener.TimeSelectListenerImp;
import com.teltevex.rrt.widget.jdSelect.BottomDialog;
import com.teltevex.rrt.widget.jdSelect.CloseListener;
import com.teltevex.rrt.widget.jdSelect.DataProvider;
import com.teltevex.rrt.widget.jdSelect.ISelectAble;
import com.teltevex.rrt.widget.jdSelect.ProvideData;
import com.teltevex.rrt.widget.jdSelect.SelectedListener;
import com.teltevex.rrt.widget.jdSelect.Selector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class NiceDialog {
    /**
     * 修改版本
     */
    public void showXdDialog(Context context, @NonNull final List<Phase.DataBean.CategoriesBean> list, final SelectVersionsListener listener) {
        // Only the first wheel is filled, so options1 is the index into list. The wheels are
        // cyclic, so scrolling past the last entry wraps round to the first, and tapping outside
        // does not close the picker.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.selectVerListener(list.get(options1));
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).setCyclic(true, true, true).build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 显示多级联动选择
     */
    public void showJdSelct(Context context, String title, String[] strings, final SeleAddrListener listener, final ProvideData provideData) {
        // The dialog is kept in a one-element array because the anonymous listeners below must set
        // it to null, and a captured local variable cannot be reassigned.
        final BottomDialog dialog[] = {new BottomDialog(context)};
        // The number of tab titles in strings sets how many levels deep the selector goes.
        Selector selector = new Selector(context, strings.length, title, strings);
        selector.setCloseListener(new CloseListener() {
            @Override
            public void close() {
                dialog[0].dismiss();
                dialog[0] = null;
            }
        });
        // Each level's items are fetched only when needed: the selector passes the current depth
        // and the id chosen at the level above, and the caller's provideData answers through the
        // receiver.
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, String preId, com.teltevex.rrt.widget.jdSelect.DataProvider.DataReceiver receiver) {
                provideData.getDatas(currentDeep, preId, receiver);
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // The sheet is dismissed before the listener is called, so the caller gets the
                // full chain of choices, one ISelectAble per level, after the sheet has closed.
                dialog[0].dismiss();
                dialog[0] = null;
                listener.addressSelected(selectAbles);
            }
        });
        dialog[0].init(context, selector);
        dialog[0].show();
    }

    /**
     * 显示时间选择器的Dialog
     *
     * @param index 传给回调的标识
     */
    public void shoTimeSelectDialog(BaseActivity context, int index, final SelectTimeListener listener) {
        // The default shows only the year, month and day columns; hour, minute and second are
        // turned off.
        shoTimeSelectDialog(context, index, true, false, false, false, listener);
    }

    public void shoTimeSelectDialog(BaseActivity context, int index, boolean yY, boolean hH, boolean mM, boolean sS, final SelectTimeListener listener) {
        Calendar[] calendars = getCalendar();
        // In the type array, month and day are always shown, while year, hour, minute and second
        // follow the flags. The picker opens on the current moment, and selection is limited to
        // the range from getCalendar.
        TimePickerView pickerView = new TimePickerView
                .Builder(context, new TimeSelectListenerImp(listener, index))
                .setType(new boolean[]{yY, true, true, hH, mM, sS})
                .setTitleBgColor(ContextCompat.getColor(context, R.color.baise))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(context, R.color.font_blue))
                .setCancelColor(ContextCompat.getColor(context, R.color.c1))
                .setRangDate(calendars[0], calendars[1])
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * 设置可选择的时间范围，现在是1970-01-01到2025-01-01与明年1月1日中较晚者
     *
     * @return 返回的是最小跟最大年月日（1970..max(2025, 明年)）
     */
    private Calendar[] getCalendar() {
        // Index 0 holds the earliest date that can be chosen and index 1 the latest.
        Calendar calendars[] = new Calendar[2];
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        // Months are zero-based, so 0 is January. Only year, month and day are set, so both
        // calendars keep the current time of day.
        startTime.set(1970, 0, 1);
        // If the current year is N, the end year is N plus one once that passes 2025; otherwise it
        // stays at 2025.
        endTime.set(Math.max(2025, endTime.get(Calendar.YEAR) + 1), 0, 1);
        calendars[0] = startTime;
        calendars[1] = endTime;
        return calendars;
    }

    public void showPermissionDialog(final BaseActivity context, final PermissionRequest request) {
        // The default message asks for camera and storage read/write access.
        showPermissionDialog(context, request, "需要相机和存储读写权限");
    }

    public void showPermissionDialog(final BaseActivity context, final PermissionRequest request, String msg) {
        // The dialog cannot be cancelled with the back key or by tapping outside, so the user must
        // answer with one of the two buttons, which call proceed or cancel on the request.
        new AlertDialog.Builder(context).setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(msg).show();
    }

    /**
     * @param listener 传入的选择后回调
     */
    public void showBottomList(Context context, @NonNull final List<String> list, final SelectListListener listener) {
        // Uses the same single-wheel index mapping as the version picker, but the wheel is not
        // cyclic, so the list stops at both ends. The chosen string is passed to the listener
        // unchanged.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.selectListener(list.get(options1));
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).setCyclic(false, false, false).build();
        pickerView.setPicker(list);
        pickerView.show();
    }
}
