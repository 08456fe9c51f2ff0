/*
 * Base RecyclerView adapter that shares a LayoutInflater with its subclasses and routes item-view
 * clicks to one ICallBack. On its own it creates no holders and reports zero items, so subclasses
 * override onCreateViewHolder and getItemCount. Each BaseViewHolder listens for clicks on its own
 * item view and passes that view, the view's tag and its stored position to the callback.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseRecyclerViewAdapter extends android.support.v7.widget.RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    protected LayoutInflater layoutInflater = null;
    private ICallBack onItemListener;
    private Context context;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ICallBack onItemListener) {
        this.onItemListener = onItemListener;
    }

    public BaseRecyclerViewAdapter(Context context, ICallBack onItemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.onItemListener = onItemListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subclasses that override this must call it or setPosition themselves; otherwise clicks
        // report position 0.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    protected class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;

        public BaseViewHolder(View itemView, ICallBack onItemListener) {
            super(itemView);
            // Sets the adapter-wide listener, so the last holder built this way decides the
            // callback that every holder uses.
            BaseRecyclerViewAdapter.this.onItemListener = onItemListener;
            itemView.setOnClickListener(this);
        }

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks made before any listener is set are ignored.
            if (onItemListener != null) {
                onItemListener.OnItemClickListener(v, v.getTag(), position);
            }
        }
    }

    public interface ICallBack {
        void OnItemClickListener(View view, Object tag, int position);
    }
}
