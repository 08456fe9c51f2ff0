/*
 * Lists preview material: each row shows the item name from getZlmc and an icon without a
 * background, chosen by IconUtils from the getWjgs format. setList stores the caller's list and
 * redraws all rows. The count stays zero while no list is set.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.utils.IconUtils;

import java.util.List;

/**
 * description：  预习adapter
 */

public class PreDataAdapter extends BaseRecyclerViewAdapter{
    private Context context;
    private List<ZlListEntity> list;

    public PreDataAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setList(List<ZlListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_pre_data_p, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tv_item_title.setText(list.get(position).getZlmc());
        viewHolder.iv_item_img.setImageBitmap(IconUtils.getNoBgImgByFileType(list.get(position).getWjgs(),context));
        // Stores the current index on the holder on every bind, so a recycled holder carries its
        // new row rather than an old one.
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return list  == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder{

        TextView tv_item_title;
        ImageView iv_item_img;
        public ViewHolder(View inflate) {
            super(inflate);
            tv_item_title = (TextView)itemView.findViewById(R.id.tv_item_title);
            iv_item_img = (ImageView)itemView.findViewById(R.id.iv_item_img);
        }
    }
}
