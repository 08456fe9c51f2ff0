/*
 * Shows a list of ClassInfo rows, each with a class name and a toggle image, and keeps a separate
 * selection list in step with taps on that image. Binding marks a row checked when some entry of
 * mSelectDatas has the same non-empty getClassID value, and writes that result back into the row's
 * selected flag. Tapping the image flips the flag and either removes matching entries from
 * mSelectDatas or adds a new ClassInfo built from the row. Callers set the rows and an optional
 * starting selection, then read the selection back through getmSelectDatas.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加班级适配器
 */
public class AddClassAdapter extends BaseRecyclerViewAdapter {
    /**
     * Rows shown, one per entry; null gives no rows. The list is used as passed, so each bind
     * rewrites the selected flag on these row objects.
     */
    private List<ClassInfo> mDatas;


    /**
     * Selected classes, matched to rows only by getClassID. This may be null until it is set or
     * until the first tap creates an empty list. Entries added by taps are new ClassInfo objects,
     * not the row objects.
     */
    private List<ClassInfo> mSelectDatas;
    private Context context;

    /**
     * Compared with "1": when it is non-empty and differs, the toggle image is hidden; null or
     * empty leaves it as inflated.
     */
    private String type;

    public List<ClassInfo> getDatas() {
        return mDatas;
    }

    public List<ClassInfo> getmSelectDatas() {
        return mSelectDatas;
    }

    /**
     * Replaces the selection without a refresh, so rows already on screen keep their toggle state
     * until they are rebound.
     */
    public void setmSelectDatas(List<ClassInfo> mSelectDatas) {
        this.mSelectDatas = mSelectDatas;
    }

    public AddClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(String type) {
        // A full rebind applies the toggle visibility rule to every visible row.
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param datas 班级数据集合
     */
    public void setData(List<ClassInfo> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_add_classes_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        final ViewHolder mHolder = (ViewHolder) holder;
        final String className = mDatas.get(position).getClassName();
        mHolder.tv_class_name.setText(className);
        final String bjID = mDatas.get(position).getClassID();
        if (!TextUtils.isEmpty(type)) {
            if (!type.equals("1")) {
                mHolder.ivSelect.setVisibility(View.GONE);
            }
        }
        Logger.getLogger().i("classId---->>" + mDatas.get(position).getClassId());
        // 判断是否有选择的班级
        boolean flag = false;
        if (mSelectDatas != null && mSelectDatas.size() > 0) {
            for (int i = 0; i < mSelectDatas.size(); i++) {
                if (!TextUtils.isEmpty(mSelectDatas.get(i).getClassID())) {
                    if (mSelectDatas.get(i).getClassID().equals(bjID)) {
                        flag = true;
                        break;
                    }
                }
            }
            // At bind time the selection list decides the state: the row's selected flag is
            // overwritten from it, so a flag set elsewhere does not survive a rebind.
            if (flag) {
                mHolder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_btn_checked));
                mDatas.get(position).setSelected(true);
            } else {
                mHolder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_btn_unchecked));
                mDatas.get(position).setSelected(false);
            }
        } else {
            // With no selection list, or an empty one, the row binds unchecked.
            mHolder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_btn_unchecked));
            mDatas.get(position).setSelected(false);
        }
        mHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            // The row's name and both IDs are copied when the listener is built at bind time, but
            // the selected flag is read live from mDatas when the image is clicked.
            String bjmc = mDatas.get(position).getClassName();
            String classId = mDatas.get(position).getClassId();
            String bjID = mDatas.get(position).getClassID();

            @Override
            public void onClick(View v) {
                boolean checked = false;
                ImageView switchCompat = (ImageView) v;
                // Created lazily on the first tap, so getmSelectDatas returns null if nothing was
                // set and nothing was tapped.
                if (mSelectDatas == null) {
                    mSelectDatas = new ArrayList<>();
                }
                Logger.getLogger().i("classId---->>" + classId);
                // Unchecking sets the row flag to false and drops selection entries whose
                // getClassID equals this row's.
                if (mDatas.get(position).isSelected()) {
                    mHolder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_btn_unchecked));
                    mDatas.get(position).setSelected(false);
                    for (int i = 0; i < mSelectDatas.size(); i++) {
                        if (!TextUtils.isEmpty(mSelectDatas.get(i).getClassID())
                                && mSelectDatas.get(i).getClassID().equals(bjID)) {
                            mSelectDatas.remove(i);
                        }
                    }
                } else {
                    // Checking builds a new entry from the row's getClassID and name, and adds
                    // getClassId only when it is non-empty.
                    mHolder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.toggle_btn_checked));
                    mDatas.get(position).setSelected(true);
                    ClassInfo info = new ClassInfo();
                    info.setClassID(bjID);
                    info.setClassName(bjmc);
                    if (!TextUtils.isEmpty(classId))
                        info.setClassId(classId);

                    // An entry with the same getClassID is replaced in place and checked becomes
                    // true, so the ID is not added twice; otherwise the new entry is appended.
                    for (int i = 0; i < mSelectDatas.size(); i++) {
                        if (!TextUtils.isEmpty(mSelectDatas.get(i).getClassID())) {
                            if (mSelectDatas.get(i).getClassID().equals(bjID)) {
                                checked = true;
                                mSelectDatas.set(i, info);
                            }
                        }
                    }
                    if (!checked) {
                        mSelectDatas.add(info);
                    }
                }
            }
        });

        // Stores the position that the base holder reports to the item-click callback.
        holder.setPosition(position);

    }


    @Override
    public int getItemCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    /**
     * Uses the one-argument base constructor, so row clicks reach whatever callback the adapter
     * holds from setOnItemClickListener.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView tv_class_name;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            ivSelect = (ImageView) view.findViewById(R.id.sth);
        }
    }

    public interface ChangeListener {
        public void change(Switch smallSwitch, int key, boolean boo);
    }

}
