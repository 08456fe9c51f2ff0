/*
 * Binds each student homework entry to a list row. The row shows the subject (looked up from its
 * code), the target group, the publish and due dates, and a colored submission badge chosen by the
 * tjzt code. It also shows a type tag and a title, both chosen by the zylx code. setData replaces
 * the list and refreshes the view. getItemCount treats a null list as empty. Each holder receives
 * the adapter's stored callback.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListStudentEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.utils.MaBiaoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页作业adapter
 */
public class IndexHomeworkAdapter extends BaseRecyclerViewAdapter {
	private static final String TAG = IndexHomeworkAdapter.class.getSimpleName();
	private Context context;

	public IndexHomeworkAdapter(Context context, ICallBack mCallBack) {
		// The single-argument super constructor is used, so the callback is not handed to the base
		// class. It is kept in the field declared below and given to each HomeworkViewHolder.
		super(context);
		this.mCallBack = mCallBack;
		this.context = context;
	}

	protected class HomeworkViewHolder extends BaseViewHolder {
		TextView tv_homework_title;// 作业标题
		TextView tv_item_subject;// 科目
		TextView tv_item_announcer;// 发布对象
		TextView tv_item_createTime;// 创建时间
		TextView tv_item_cutoffTime;// 截止时间
		TextView tv_item_submitNum;// 提交状态
		LinearLayout ll_deadline;
		TextView tv_prep_text;
		ImageView item_tag_img;

		public HomeworkViewHolder(View view) {
			// This reads the outer adapter's mCallBack, which the constructor sets before any
			// holder can be created.
			super(view, mCallBack);
			ll_deadline = (LinearLayout) view.findViewById(R.id.ll_deadline);
			tv_homework_title = (TextView) view.findViewById(R.id.tv_homework_title);
			tv_item_subject = (TextView) view.findViewById(R.id.tv_item_subject);
			tv_item_announcer = (TextView) view.findViewById(R.id.tv_item_announcer);
			tv_item_createTime = (TextView) view.findViewById(R.id.tv_item_createTime);
			tv_item_cutoffTime = (TextView) view.findViewById(R.id.tv_item_cutoffTime);
			tv_item_submitNum = (TextView) view.findViewById(R.id.tv_item_submitNum);

			tv_prep_text = (TextView) view.findViewById(R.id.tv_prep_text);
			item_tag_img = (ImageView) view.findViewById(R.id.item_tag_img);
		}
	}

	private List<ZyListStudentEntity> data;
	private ICallBack mCallBack;

	/**
	 * Returns the adapter's own list reference. Changes made through it appear only after a
	 * notify.
	 */
	public List<ZyListStudentEntity> getData() {
		return data;
	}

	public void setData(List<ZyListStudentEntity> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.item_index_list_p, parent, false);
		return new HomeworkViewHolder(view);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;
		// Binding is reached only when getItemCount is above zero, so data is non-null here.
		ZyListStudentEntity entity = data.get(position);

		// 科目
		String tv_item_subject = MaBiaoUtils.getSubjectForCode(context, entity.getKm());
		// When the code has no subject name, the row shows the no_limit string instead.
		if (tv_item_subject.equals("")) {
			tv_item_subject = context.getResources().getString(R.string.no_limit);
		}
		// 布置对象(如果组名和班级名称相同就显示一个 ，反之显示两个)
		if (entity.getFbdxmc().equals(entity.getBjmc())) {
			viewHolder.tv_item_announcer.setText(entity.getFbdxmc());
		} else {
			viewHolder.tv_item_announcer.setText(entity.getBjmc() + entity.getFbdxmc());
		}
		// 发布时间
		viewHolder.tv_item_createTime.setText(entity.getFbrq());
		// 截止时间
		viewHolder.tv_item_cutoffTime.setText(entity.getJzrq());
		viewHolder.tv_item_subject.setText(tv_item_subject);
		// 根据提交状态设置相应的TextView文本和背景色
		String tv_item_submitNum = "";
		String tv_homework_title = "";

		// "1" gives the submitted label with the blue badge.
		if (entity.getTjzt().equals("1")) {
			tv_item_submitNum = context.getResources().getString(R.string.btn_submit);
			viewHolder.tv_item_submitNum.setText(tv_item_submitNum);
			viewHolder.tv_item_submitNum.setBackgroundResource(R.drawable.shape_list_top_blue_statue_p);
			viewHolder.tv_item_submitNum
					.setTextColor(context.getResources().getColor(R.color.list_item_blue_status_text));
		}
		// 未提交
		else if (entity.getTjzt().equals("0")) {
			tv_item_submitNum = context.getResources().getString(R.string.btn_Uncommitted);
			viewHolder.tv_item_submitNum.setText(tv_item_submitNum);
			viewHolder.tv_item_submitNum.setBackgroundResource(R.drawable.shape_list_top_orange_statue_p);
			viewHolder.tv_item_submitNum
					.setTextColor(context.getResources().getColor(R.color.list_item_orange_status_text));
		}
		// 已退回
		else if (entity.getTjzt().equals("2")) {
			tv_item_submitNum = context.getResources().getString(R.string.btn_return_over);
			viewHolder.tv_item_submitNum.setText(tv_item_submitNum);
			viewHolder.tv_item_submitNum.setBackgroundResource(R.drawable.shape_list_top_red_statue_p);
			viewHolder.tv_item_submitNum.setTextColor(context.getResources().getColor(R.color.list_item_red_status_text));
		}
		// For the three known codes this repeats the text already set. For any other code it
		// writes the empty string.
		viewHolder.tv_item_submitNum.setText(tv_item_submitNum);

		// 设置显示区域显示的是否是图片作业 ,如果是图片作业就直接显示作业名称，否则就要多一个判断
		// 图片作业
		if (entity.getZylx().equals("3")) {
			viewHolder.tv_prep_text.setText(context.getResources().getString(R.string.index_item_image));
			viewHolder.item_tag_img.setImageResource(R.drawable.img_item_img);// 给图片作业一个图片
			viewHolder.ll_deadline.setVisibility(View.VISIBLE);
			tv_homework_title = entity.getZymc();
		} else {
			// 预习作业
			if (TextUtil.isEmpty(entity.getZylx())) {
				if (!TextUtil.isEmpty(entity.getNr())) {

					// nr is split on " >> " and nj is inserted at index 2. For example, "A >> B >>
					// C" with nj "G" becomes [A, B, G, C], which is displayed as "A >> B >> G >>
					// C". nr must have at least two parts, otherwise add(2, ...) throws
					// IndexOutOfBoundsException.
					List<String> list = Arrays.asList(entity.getNr().split(" >> "));
					// The copy is required because the list from Arrays.asList is fixed-size, and
					// add would throw UnsupportedOperationException.
					List<String> homeWorkList = new ArrayList<String>(list);
					homeWorkList.add(2, entity.getNj());
					String homeworkTitle = "";
					// Appends " >> " after every element except the last, so the result has no
					// trailing separator.
					for (int i = 0; i < homeWorkList.size(); i++) {
						if (i == homeWorkList.size() - 1) {
							homeworkTitle = homeworkTitle + homeWorkList.get(i);
						} else {
							homeworkTitle = homeworkTitle + homeWorkList.get(i) + " >> ";
						}

					}
					// tv_homework_title is still empty here, so the title is just the rebuilt
					// path. If nr is empty, the title stays empty.
					tv_homework_title = tv_homework_title + homeworkTitle;
				}

				viewHolder.tv_prep_text.setText(context.getResources().getString(R.string.index_item_prep_text_p));
				viewHolder.ll_deadline.setVisibility(View.GONE);
				viewHolder.item_tag_img.setImageResource(R.drawable.pre_item_img);

			}
			// 附件作业
			else if (entity.getZylx().equals("1")) {
				viewHolder.tv_prep_text.setText(context.getResources().getString(R.string.index_item_fj_text));
				viewHolder.ll_deadline.setVisibility(View.VISIBLE);
				tv_homework_title = tv_homework_title + entity.getZymc();
				viewHolder.item_tag_img.setImageResource(R.drawable.online_item_img);// 给附件作业一个图片

			}
			// 在线作业
			else {
				viewHolder.tv_prep_text.setText(context.getResources().getString(R.string.index_item_online_text));
				viewHolder.ll_deadline.setVisibility(View.VISIBLE);
				tv_homework_title = tv_homework_title + entity.getZymc();
				viewHolder.item_tag_img.setImageResource(R.drawable.online_item_img);// 给在线作业一个图片
			}
		}

		viewHolder.tv_homework_title.setText(tv_homework_title);
		viewHolder.setPosition(position);

	}

	@Override
	public int getItemCount() {
		if (data == null)
			return 0;
		return data.size();
	}
}
