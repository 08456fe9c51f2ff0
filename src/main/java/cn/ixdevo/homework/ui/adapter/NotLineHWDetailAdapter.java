/*
 * Shows FjListEntity records as item_addition_file rows, with the name from getFjmc() and an icon
 * IconUtils picks from a file-type string. The list starts as an empty ArrayList, so getItemCount
 * is zero before setData is called. setData only replaces the reference and does not notify the
 * RecyclerView, so the rows on screen change only when a refresh is triggered elsewhere.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.FjListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.IconUtils;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class NotLineHWDetailAdapter extends BaseRecyclerViewAdapter {

    private List<FjListEntity> data = new ArrayList<>();
    private Context mContext;

    public NotLineHWDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public List<FjListEntity> getData() {
        return data;
    }

    public void setData(List<FjListEntity> datas) {
        this.data = datas;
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
        viewHolder.tv_addtion_name_1.setText(data.get(position).getFjmc());
        String wjgs = data.get(position).getWjgs();

        // getWjgs() is preferred, and a null or empty value falls back to getFjgs(); whichever
        // string results selects the icon.
        if (TextUtils.isEmpty(wjgs)) {
            wjgs = data.get(position).getFjgs();
        }
        // Logs only when position 0 is bound, so each log line marks one bind of the first row.
        if (position == 0) {
            Logger.getLogger().i("执行次数验证++++>>" + position);
        }
        viewHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType(wjgs, mContext));
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected class FilesViewHolder extends BaseViewHolder {
        ImageView imgbtn_addtion_1;
        TextView tv_addtion_name_1;

        public FilesViewHolder(View itemView) {
            super(itemView);

            imgbtn_addtion_1 = (ImageView) itemView.findViewById(R.id.imgbtn_addtion_1);
            tv_addtion_name_1 = (TextView) itemView.findViewById(R.id.tv_addtion_name_1);
        }
    }
}
