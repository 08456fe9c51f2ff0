/*
 * Backs the roster's avatar grid with an append-only list of Student objects; each cell shows the
 * student's avatar loaded through ImageUtil, or a default image when no avatar is set, plus the
 * student name. Data enters only through the two add methods, which append to the list and notify
 * the RecyclerView.
 */
package cn.ixdevo.myclasses.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.myclasses.R;
import cn.ixdevo.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarVH>
{
    private Context mContext;
    private List<Student> mStudentList;

    public AvatarAdapter(Context context)
    {
        this.mContext = context;
        this.mStudentList = new ArrayList<>();
    }

    @Override
    public AvatarVH onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.griditem_my_classes_roster_avatar, parent, false);
        return new AvatarVH(view);
    }

    @Override
    public void onBindViewHolder(AvatarVH holder, int position)
    {
        // An empty or null avatar sets the default drawable directly; without this a recycled
        // holder would keep the previous student's picture.
        if (!TextUtils.isEmpty(mStudentList.get(position).getAvatar()))
        {
            // The default drawable is also given to the loader as its placeholder.
            ImageUtil.loadImageSmall(mContext, mStudentList.get(position).getAvatar(), R.drawable.default_touxiang, holder.ivAvatar);
        }
        else
        {
            holder.ivAvatar.setImageResource(R.drawable.default_touxiang);
        }
        holder.tvName.setText(mStudentList.get(position).getStudentName());
    }

    @Override
    public int getItemCount()
    {
        return mStudentList != null ? mStudentList.size() : 0;
    }

    // 添加数据
    public void add(Student student)
    {
        mStudentList.add(student);
        // Only the new last position is notified, e.g. adding to a list of 5 inserts at index 5.
        notifyItemInserted(mStudentList.size() - 1);
    }

    public void add(List<Student> studentList)
    {
        // A null list is ignored; a non-null one triggers a full refresh.
        if (studentList != null)
        {
            mStudentList.addAll(studentList);
            notifyDataSetChanged();
        }
    }

    class AvatarVH extends RecyclerView.ViewHolder
    {
        ImageView ivAvatar;
        TextView tvName;

        public AvatarVH(View itemView)
        {
            super(itemView);

            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
