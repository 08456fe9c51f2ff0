/*
 * Builds a multi-level picker view: a title row with a close button, one tab per level, and a list
 * for the current level. load asks the DataProvider for a level's items. A tap in the list records
 * the item and loads the next level, and after the last level the whole path goes to the
 * SelectedListener. Tapping a tab returns to a level already reached, and setDataProvider starts
 * the process by loading level 0.
 */
package com.teltevex.rrt.widget.jdSelect;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级联动选择：标题、各级标签（显示已选项）、当前级列表；选完最后一级后回调全部选中项
 */
public class Selector {

    private final int deep;
    /**
     * Must have at least deep entries. A tab shows its title until its level has a pick.
     */
    private final String[] tabTitles;
    private final LinearLayout view;
    private final TextView[] tabs;
    private final ArrayAdapter<String> adapter;
    /**
     * Picked items, one per level from 0. After going back it may hold more than currentDeep + 1
     * entries.
     */
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private List<ISelectAble> current = new ArrayList<>();
    private int currentDeep;
    private CloseListener closeListener;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    public Selector(Context context, int deep, String title, String[] tabTitles) {
        this.deep = deep;
        this.tabTitles = tabTitles;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout head = new LinearLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        head.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        head.addView(close);
        view.addView(head);
        LinearLayout tabRow = new LinearLayout(context);
        tabs = new TextView[deep];
        for (int i = 0; i < deep; i++) {
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only levels up to the first unpicked one can be opened, since a deeper level
                    // has no parent id to request with.
                    if (level <= selected.size()) {
                        load(level);
                    }
                }
            });
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        view.addView(tabRow);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(current.get(position));
            }
        });
        view.addView(list);
    }

    private void select(ISelectAble item) {
        // Drops the picks at this level and deeper before adding, so changing an earlier choice
        // discards the later ones. Example with deep 3: picks [a, b, c], tab 1 tapped, then d
        // picked; the list becomes [a], then [a, d], and level 2 loads for d.
        while (selected.size() > currentDeep) {
            selected.remove(selected.size() - 1);
        }
        selected.add(item);
        // At the last level the path is reported only when a listener is set. A copy is passed, so
        // later picks do not change it.
        if (currentDeep + 1 < deep) {
            load(currentDeep + 1);
        } else if (selectedListener != null) {
            showTabs();
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    /** 请求某一级的数据：第0级没有上一级，其他级以上一级选中项的id请求 */
    private void load(final int level) {
        currentDeep = level;
        showTabs();
        // Needs the data provider to be set. Level 0 has no parent, so null is passed as the id.
        dataProvider.provideData(level, level == 0 ? null : selected.get(level - 1).getId(), new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                // The answer may arrive late. It is dropped if another level was opened in the
                // meantime, so a slow reply cannot fill the wrong list.
                if (currentDeep == level) {
                    current = data;
                    adapter.clear();
                    for (ISelectAble item : data) {
                        adapter.add(item.getName());
                    }
                }
            }
        });
    }

    private void showTabs() {
        for (int i = 0; i < deep; i++) {
            // Tabs up to the current level show their pick. Deeper tabs show their title even if
            // an older pick is still stored, and only the current tab is marked selected.
            tabs[i].setText(i < selected.size() && i <= currentDeep ? selected.get(i).getName() : tabTitles[i]);
            tabs[i].setSelected(i == currentDeep);
        }
    }

    public View getView() {
        return view;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Requests level 0 at once, so the provider must be able to answer as soon as it is set.
        load(0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
