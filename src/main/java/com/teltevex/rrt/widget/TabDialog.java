/*
 * Runs a three-step pick in one list. The caller fills level 0 with setXDList, and each tap
 * reports the picked item's name and code to that level's listener. The caller answers with
 * setXKList or setNJList to load the next level, and a tap at level 2 also closes the dialog. The
 * names picked so far are joined into a line shown above the list.
 */
package com.teltevex.rrt.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevex.rrt.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级选择对话框（省/学段 → 市/学科 → 区县/年级）：选中一级后由调用方给出下一级列表，最后一级选中后关闭
 */
public class TabDialog extends Dialog {

    public interface OnXDSureListener {
        void onXDSureClick(String name, String id);
    }

    public interface OnXKSureListener {
        void onXKSureClick(String name, String id);
    }

    public interface OnNJSureListener {
        void onNJSureClick(String name, String id);
    }

    private OnXDSureListener onXDSureListener;
    private OnXKSureListener onXKSureListener;
    private OnNJSureListener onNJSureListener;
    private final TextView selectedText;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private List<TabBean> current = new ArrayList<>();
    /**
     * 0, 1 or 2. It chooses which listener a tap goes to and whether the tap closes the dialog.
     */
    private int level;
    /**
     * Names picked so far, joined without a separator. Only setXDList clears it.
     */
    private String selected = "";

    public TabDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        selectedText = new TextView(context);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(selectedText);
        root.addView(listView);
        setContentView(root);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // current and the adapter hold the same items in the same order, so the list
                // position indexes current directly.
                TabBean bean = current.get(position);
                // Each tap appends, so two taps at one level leave both names; for example "A"
                // then "B" shows "AB".
                selected = selected + bean.getCodedesc();
                selectedText.setText(selected);
                // At levels 0 and 1 nothing else happens without a listener. The list stays on
                // that level until the caller loads another.
                if (level == 0 && onXDSureListener != null) {
                    onXDSureListener.onXDSureClick(bean.getCodedesc(), bean.getCode());
                } else if (level == 1 && onXKSureListener != null) {
                    onXKSureListener.onXKSureClick(bean.getCodedesc(), bean.getCode());
                } else if (level == 2) {
                    if (onNJSureListener != null) {
                        onNJSureListener.onNJSureClick(bean.getCodedesc(), bean.getCode());
                    }
                    dismiss();
                }
            }
        });
    }

    public void setOnXDSureListener(OnXDSureListener listener) {
        onXDSureListener = listener;
    }

    public void setOnXKSureListener(OnXKSureListener listener) {
        onXKSureListener = listener;
    }

    public void setOnNJSureListener(OnNJSureListener listener) {
        onNJSureListener = listener;
    }

    public void setXDList(List<TabBean> list) {
        selected = "";
        show(0, list);
    }

    public void setXKList(List<TabBean> list) {
        show(1, list);
    }

    public void setNJList(List<TabBean> list) {
        show(2, list);
    }

    /**
     * Replaces the list and the level together. The caller's list is kept, not copied, and later
     * taps index into it.
     */
    private void show(int level, List<TabBean> list) {
        this.level = level;
        current = list;
        adapter.clear();
        for (TabBean bean : list) {
            adapter.add(bean.getCodedesc());
        }
        selectedText.setText(selected);
    }
}
