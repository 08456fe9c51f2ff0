/*
 * Lists the students on a submission, each row with an avatar and a name. The avatar comes from
 * the getXtx address with a default image as placeholder and fallback, and the name comes from
 * getXsxm. The callback from the second constructor is handed to each ViewHolder, while the base
 * adapter gets only the context. There are no rows until setmDatas is called.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;

public class SubmissionDetailsAdapter extends BaseRecyclerViewAdapter{
    private static final String TAG = SubmissionDetailsAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<ZytZytjxxEntity> mDatas;

    public SubmissionDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public  SubmissionDetailsAdapter(Context context,ICallBack callBack){
        super(context);
        this.context = context;
        // The callback is kept only here and not passed to super(context), so it reaches only the
        // view holders.
        this.callBack = callBack;
    }

    /**
     * Stays null with the one-argument constructor, and holders then get null.
     */
    private ICallBack callBack;

    public void setmDatas(ArrayList<ZytZytjxxEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_submission_details_p, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate,callBack);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ZytZytjxxEntity tjxxEntity = mDatas.get(position);
        String xtx = tjxxEntity.getXtx();
        // With a null or empty avatar address, the default image is set directly without loading.
        // Setting it also replaces any image left in a recycled holder.
        if (!TextUtils.isEmpty(xtx)) {
            Logger.getLogger().i(xtx);
            ImageUtil.loadImageBig(context,xtx,R.drawable.defalut_avatar_icon,viewHolder.img);
        } else {
            viewHolder.img.setImageResource(R.drawable.defalut_avatar_icon);
        }
        viewHolder.userName.setText(tjxxEntity.getXsxm());
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // Logs the size each time RecyclerView asks for the count.
        Log.i(TAG,mDatas.size()+"");
        return mDatas.size();
    }

    public  class ViewHolder extends BaseViewHolder{

        private CircleImageView img;
        private TextView userName;
        private TextView userClass;
        public ViewHolder(View inflate,ICallBack iCallback) {
            // The callback is passed to the base holder constructor.
            super(inflate,iCallback);
            img = (CircleImageView) inflate.findViewById(R.id.civ_sd_icon);
            userName = (TextView) inflate.findViewById(R.id.tv_user);
            userClass = (TextView)inflate.findViewById(R.id.tv_class);
        }
    }
}
