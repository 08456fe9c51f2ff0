/*
 * Shows ZlListEntity records as item_addition_file rows, with the name from getZlmc() and an icon
 * IconUtils derives from getWjgs(). The ICallBack passed to the constructor goes both to the base
 * adapter and to each FilesViewHolder, so row events reach the same callback. setData replaces the
 * list and refreshes, and a null list counts as zero rows.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.IconUtils;

import java.util.List;

public class PrepDataAdapter extends BaseRecyclerViewAdapter {
    private List<ZlListEntity> data;
    private Context mContext;
    private ICallBack mCallBack;

    public PrepDataAdapter(Context context, ICallBack mCallBack) {
        super(context, mCallBack);
        this.mCallBack = mCallBack;
        mContext = context;
    }

    public List<ZlListEntity> getData() {
        return data;
    }

    public void setData(List<ZlListEntity> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_addition_file, parent, false);
        return new FilesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FilesViewHolder viewHolder = (FilesViewHolder) holder;
        viewHolder.tv_addtion_name_1.setText(data.get(position).getZlmc());
        // There is no fallback to another file-type field here, unlike NotLineHWDetailAdapter;
        // getWjgs() is passed to IconUtils as it is.
        viewHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType(data.get(position).getWjgs(), mContext));
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    protected class FilesViewHolder extends BaseViewHolder {
        ImageView imgbtn_addtion_1;
        TextView tv_addtion_name_1;

        public FilesViewHolder(View itemView) {
            // mCallBack is the outer adapter's field, already set by the constructor, so every
            // holder shares the adapter's callback.
            super(itemView, mCallBack);

            imgbtn_addtion_1 = (ImageView) itemView.findViewById(R.id.imgbtn_addtion_1);
            tv_addtion_name_1 = (TextView) itemView.findViewById(R.id.tv_addtion_name_1);
        }
    }
}
