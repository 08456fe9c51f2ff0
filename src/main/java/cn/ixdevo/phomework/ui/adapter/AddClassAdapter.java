/*
 * Lists BjList items as rows holding a class name and a Switch, and remembers which items are
 * switched on in a set that outlives view recycling. setData swaps in the list and redraws. Each
 * bind restores a row's switch from that set. Each user toggle updates the set and then reports
 * the switch, position and new state to the ChangeListener.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.BjList;
import cn.ixdevo.phomework.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddClassAdapter extends BaseRecyclerViewAdapter {

    private List<BjList> mDatas;

    private Context context;

    private ArrayList<BjList> list=new ArrayList<BjList>();
    private String bjmc;
    private String bjID;
    /**
     * Items whose switch is on. Membership follows BjList's equals and hashCode, so the state
     * stays with the item rather than with a recycled row.
     */
    private Set<BjList> checkedItems = new HashSet<BjList>();

    public ArrayList<BjList> getList() {
        return list;
    }

    public void setList(ArrayList<BjList> list) {
        this.list = list;
    }

    public AddClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    private ChangeListener changeListener;

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; items checked from an earlier
     * list stay in checkedItems.
     */
    public void setData(List<BjList> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_add_classes_list_p, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        bjmc = mDatas.get(position).getBjmc();
        bjID = mDatas.get(position).getBjID();
        viewHolder.tv_class_name.setText(bjmc);
        final BjList item = mDatas.get(position);
        // The old listener is dropped first so that restoring a recycled row's state with
        // setChecked does not fire it, which would change checkedItems and notify the
        // ChangeListener for the wrong item.
        viewHolder.sth.setOnCheckedChangeListener(null);
        viewHolder.sth.setChecked(checkedItems.contains(item));
        viewHolder.sth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) checkedItems.add(item); else checkedItems.remove(item);
                // setChangeListener must be called before the user can toggle any switch.
                changeListener.change(viewHolder.sth, position, isChecked);
            }
        });

        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Reports no rows until setData has supplied a list.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }


    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        TextView tv_class_name;
        Switch sth;

        public ViewHolder(View view) {
            super(view);
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            sth = (Switch) view.findViewById(R.id.sth);
        }
    }


    public interface ChangeListener {
        void change(Switch sth, int position,boolean a);
    }

}
