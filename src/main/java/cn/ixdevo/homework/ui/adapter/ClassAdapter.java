/*
 * Edits the classes chosen for release. Each row shows a class name, a deadline text that opens a
 * TimeSelector, and a delete icon that asks for confirmation. The deadline is stored in each
 * ClassInfo's semester field. Unless releaseType is "3" or a time was picked for that exact
 * object, binding resets the deadline to the timestamp held in date. releaseType must be set
 * before rows bind, since binding calls equals on it; callers read the edited rows back through
 * getmDatas.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.homework.ui.widget.TimeSelector;
import cn.ixdevo.uibase.notify.AFNotify;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/*
 * 班级默认适配器
 */
public class ClassAdapter extends RecyclerView.Adapter {

    private static final String TAG = ClassAdapter.class.getSimpleName();
    private List<ClassInfo> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private SimpleDateFormat format;
    private Date curDate;
    /**
     * Current time formatted as "yyyy-MM-dd HH:mm", refreshed whenever a holder is created. It is
     * the default deadline and the earliest time the selector offers.
     */
    private String date;
    private String releaseType;
    private String delTitle;
    /**
     * Identity-based set: two ClassInfo objects that are equal by equals() still count separately,
     * so only the exact object whose time was picked keeps that time.
     */
    private final Set<ClassInfo> mPicked = Collections.newSetFromMap(new IdentityHashMap<ClassInfo, Boolean>());

    public String getDelTitle() {
        return delTitle;
    }

    /**
     * Title of the delete confirmation dialog. It is read when the icon is tapped, so setting it
     * after binding still applies.
     */
    public void setDelTitle(String delTitle) {
        this.delTitle = delTitle;
    }

    public ClassAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    /**
     * 设置数据
     */
    public void setmDatas(List<ClassInfo> datas) {
        // The list is used as passed: binding writes deadlines into its objects and deletion
        // removes from it.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<ClassInfo> getmDatas() {
        return mDatas;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_add_class,
                parent, false);
        // date is a shared field, so every later bind uses the newest value. For example, holders
        // created at 10:00 and then 10:02 make all later binds default to 10:02.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 获得当前系统默认时间
        curDate = new Date(System.currentTimeMillis());
        date = format.format(curDate).toString();
        ClassViewHolder holder = new ClassViewHolder(view, date);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ClassViewHolder classViewHolder = (ClassViewHolder) holder;
        classViewHolder.tv_class_msg_one.setText(mDatas.get(position).getClassName());
        // Visibility is set both ways because holders are recycled; only releaseType "1" shows the
        // deadline row.
        classViewHolder.rl_deadline_one.setVisibility(View.VISIBLE);
        if (!releaseType.equals("1")) {
            classViewHolder.rl_deadline_one.setVisibility(View.GONE);
        }
        // For any type other than "3", an unpicked row's semester is overwritten with date on
        // every bind; for "3" the stored semester is shown unchanged.
        if (!releaseType.equals("3") && !mPicked.contains(mDatas.get(position)))
            mDatas.get(position).setSemester(date);
        classViewHolder.tv_time_one.setText(mDatas.get(position).getSemester());
        classViewHolder.tv_time_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector runs from the current default date to a fixed upper time. Its
                // result updates the text and the semester at the position captured at bind time,
                // and adds that object to mPicked so later binds keep the time.
                final TextView tv = (TextView) v;
                // 时间选择器
                TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv.setText(time);
                        mDatas.get(position).setSemester(time);
                        mPicked.add(mDatas.get(position));
                    }
                }, date, "2050-12-31 00:00");
                timeSelector.show();
            }
        });
        classViewHolder.iv_delete_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog texts come from delTitle and two string resources.
                String title = delTitle;
                String cancel = context.getResources().getString(
                        R.string.delete_class_cancel);
                String confirm = context.getResources().getString(
                        R.string.delete_class_confirm);
                ClassAdapter.this.createDeleteDialog(context, title, cancel,
                        confirm, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mDatas == null) return 0;
        // Logs the list size on every call.
        Log.i(TAG, "" + mDatas.size());
        return mDatas.size();
    }

    /**
     * @param context       上下文
     * @param textTitle     提醒语
     * @param leftBtntext   取消按钮内容
     * @param rightBtntext  确认按钮内容
     * @param deletePostion 要删除内容的位置
     */
    public void createDeleteDialog(Context context, String textTitle, String leftBtntext,
                                   String rightBtntext, final int deletePostion) {
        // The dialog is shown before its listener is set. Confirm removes the row at the index
        // captured at bind time and refreshes all rows; cancel only closes the dialog and shows a
        // toast.
        final CustomDialog dialog = new CustomDialog(context, textTitle, leftBtntext, rightBtntext);
        dialog.show();
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                dialog.dismiss();
                mDatas.remove(deletePostion);
                notifyDataSetChanged();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                AFNotify.Toast(context, context.getResources().getString(R.string.delete_class_cancel), Toast.LENGTH_SHORT);
            }
        });
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_msg_one;
        ImageView iv_delete_one;
        RelativeLayout rl_deadline_one;
        public TextView tv_time_one;

        public ClassViewHolder(View view, String date) {
            super(view);
            tv_class_msg_one = (TextView) view.findViewById(R.id.tv_class_msg_one);
            iv_delete_one = (ImageView) view.findViewById(R.id.iv_delete_one);
            rl_deadline_one = (RelativeLayout) view.findViewById(R.id.rl_deadline_one);
            tv_time_one = (TextView) view.findViewById(R.id.tv_time_one);
            // Set here to the creation-time default; bind then shows the row's own deadline.
            tv_time_one.setText(date);
        }
    }

}
