/*
 * Shows a list of DaanfkEntity rows, each an item_mark_detail row whose answer text comes from
 * getDaannr() through HtmlStringUtils and whose tv_score shows getDf(). setData swaps the whole
 * list and refreshes every row. getItemCount returns zero until a list is set, so binding never
 * reads a null list.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.HtmlStringUtils;

import java.util.List;

public class MarkDetailAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<DaanfkEntity> data;

    public MarkDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(List<DaanfkEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<DaanfkEntity> getData() {
        return this.data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_mark_detail, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setPosition(position);
        // HtmlStringUtils is reached through one shared instance, so the context is set on it
        // before each call; it then fills the answer TextView from the HTML in getDaannr().
        HtmlStringUtils.getInstence().setContext(context)
                .setImageInHtml(data.get(position).getDaannr(), viewHolder.tv_teacher_mark_answer_content);
        // Concatenating with "" makes the argument a String whatever type getDf() returns, so the
        // CharSequence overload of setText is used.
        viewHolder.tv_score.setText(data.get(position).getDf() + "");
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_teacher_mark_answer_content;
        TextView tv_score;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_teacher_mark_answer_content = (TextView) itemView.findViewById(R.id.tv_teacher_mark_answer_content);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            // Registering the holder as listener requires BaseViewHolder to implement
            // View.OnClickListener; taps anywhere on the row go to it.
            itemView.setOnClickListener(this);
        }
    }
}
