/*
 * Adapts a list of strings to a ListView, with one plain text row per string and each row id equal
 * to its position. The list passed in is kept by reference and read on every call.
 */
package cn.ixdevo.more.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 更多界面的列表：每行一个名称
 */
public class MoreAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> nameList;

    public MoreAdapter(Context mContext, List<String> nameList) {
        this.mContext = mContext;
        this.nameList = nameList;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public String getItem(int i) {
        return nameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when no view is offered for reuse. A recycled view is taken
            // to be the TextView root of simple_list_item_1 and only gets new text.
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(getItem(i));
        return view;
    }
}
