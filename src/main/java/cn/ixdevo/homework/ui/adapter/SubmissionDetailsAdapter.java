/*
 * Shows ZytZytjxxEntity records as item_submission_details rows, with a circular image from
 * getXtx() and the name from getXsxm(). setmDatas replaces the list and refreshes every row.
 * getItemCount is zero while no list is set, so binding never reads a null list.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.utils.ImageUtil;

import java.util.List;

public class SubmissionDetailsAdapter extends BaseRecyclerViewAdapter {

    private static final String TAG = "SubmissionDetailsAdapter";

    private Context context;
    private List<ZytZytjxxEntity> mDatas;

    public SubmissionDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setmDatas(List<ZytZytjxxEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_submission_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The entity is fetched once and reused for both the image and the name.
        ZytZytjxxEntity zytZytjxxEntity = mDatas.get(position);
        String xtx = zytZytjxxEntity.getXtx();
        // When getXtx() is null or empty, no load starts and the default avatar is shown.
        if (!TextUtils.isEmpty(xtx)) {
            ImageUtil.loadImageSmall(context, xtx, R.drawable.defalut_avatar_icon, viewHolder.img);
        } else {
            // Setting the default in this branch replaces any image a recycled holder still shows
            // from an earlier row.
            viewHolder.img.setImageResource(R.drawable.defalut_avatar_icon);
        }
        viewHolder.userName.setText(zytZytjxxEntity.getXsxm());
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public class ViewHolder extends BaseViewHolder {
        private CircleImageView img;
        private TextView userName;
        private TextView userClass;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is found once when the row is inflated, and binding only reuses these
            // references.
            img = (CircleImageView) itemView.findViewById(R.id.civ_sd_icon);
            userName = (TextView) itemView.findViewById(R.id.tv_user);
            userClass = (TextView) itemView.findViewById(R.id.tv_class);
        }
    }
}
