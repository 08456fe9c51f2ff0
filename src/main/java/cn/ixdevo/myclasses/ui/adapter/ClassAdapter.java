/*
 * Lists the classes a teacher belongs to, one row per ClassRelation showing the class name, the
 * teacher's role label and, for roles other than class teacher, the subject names. Rows reuse
 * convertView through a ViewHolder stored as the view's tag. The list given to the constructor is
 * kept by reference, and add and clear change it in place.
 */
package cn.ixdevo.myclasses.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRelation;
import cn.ixdevo.myclasses.R;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseAdapter
{
    private Context mContext;
    private List<ClassRelation> classRelationList;// 保存班级信息的列表

    // 构造函数
    public ClassAdapter(Context context, List<ClassRelation> classRelationList)
    {
        this.mContext = context;
        // A null list is replaced with an empty one so getCount and getItem can use the field
        // without a null check.
        if (classRelationList == null)
        {
            this.classRelationList = new ArrayList<>();
        } else
        {
            // The caller's list is kept, not copied, so add and clear also change the caller's
            // list.
            this.classRelationList = classRelationList;
        }
    }

    // 获取总数
    @Override
    public int getCount()
    {
        return classRelationList.size();
    }

    // 根据位置获取item
    @Override
    public ClassRelation getItem(int position)
    {
        return classRelationList.get(position);
    }

    // 根据位置获取item的id
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the item id, so ids shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        View itemView;
        // 优化
        if (convertView == null)
        {
            vh = new ViewHolder();
            // 加载一个view的xml成为一个view对象
            itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_more_my_classes, null);

            // 查找view对象中的控件，赋予到holder对象中
            vh.tv_ClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
            // View lookups happen only when a row is first created; recycled rows take them from
            // the tag.
            vh.tv_TeacherRole = (TextView) itemView.findViewById(R.id.tv_teacher_role);
            vh.tv_Subjects = (TextView) itemView.findViewById(R.id.tv_subjects);

            // 将holder对象挂在到itemView上
            itemView.setTag(vh);
        } else
        {
            //得到holder对象
            vh = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        ClassRelation classRelation = getItem(position);
        // A null entry leaves the row showing whatever a recycled view last held.
        if (classRelation != null)
        {
            vh.tv_ClassName.setText(classRelation.getClassInfo().getClassName());
            // 显示老师的身份
            switch (classRelation.getPosition())
            {
                // Role codes other than these three leave the role label unchanged, which on a
                // recycled row may be the previous entry's label.
                case "01":
                    vh.tv_TeacherRole.setText(R.string.title_class_teacher);
                    break;
                case "02":
                    vh.tv_TeacherRole.setText(R.string.title_normal_teacher);
                    break;
                case "03":
                    vh.tv_TeacherRole.setText(R.string.title_both_teacher);
                    break;
            }

            // 显示老师教的科目
            if (classRelation.getPosition().equals("01"))
            {
                vh.tv_Subjects.setText("");
            } else
            {
                StringBuilder subjects = classRelation.getSubjectNamesBuilder();
                vh.tv_Subjects.setText(mContext.getString(R.string.subject_list, subjects.toString().replace(",", "")));
            }
        }
        return itemView;
    }

    class ViewHolder
    {
        TextView tv_ClassName, tv_TeacherRole, tv_Subjects;
    }

    public void add(List<ClassRelation> data)
    {
        if (data != null)
        {
            classRelationList.addAll(data);
            // Null input is ignored; otherwise the list view is told to redraw all rows.
            notifyDataSetChanged();
        }
    }

    public void clear()
    {
        // clear does not notify, so the list view keeps showing the old rows until a later add or
        // notifyDataSetChanged.
        if (classRelationList != null)
        {
            classRelationList.clear();
        }
    }
}
