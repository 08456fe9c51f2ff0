/*
 * Base class for the adapters here. It builds a LayoutInflater from the context and holds one
 * item-click callback that all holders share. Each BaseViewHolder registers itself as the click
 * listener of its root view and, on a click, reports the view, its tag and the last position
 * stored through setPosition. Subclasses provide onCreateViewHolder, onBindViewHolder and
 * getItemCount; the defaults here produce no rows.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    /**
     * Created in both constructors; subclasses inflate their item layouts with it.
     */
    protected LayoutInflater layoutInflater = null;
    private Context context;

    /**
     * One callback for the whole adapter. Holders read it at click time, so a later
     * setOnItemClickListener also reaches holders that already exist.
     */
    private ICallBack onItemListener;

    public interface ICallBack {
        public void OnItemClickListener(View view, Object tag, int position);
    }

    protected class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set during bind and 0 until then.
         */
        private int position;

        public BaseViewHolder(View view, ICallBack callback) {
            super(view);
            // Overwrites the callback for the whole adapter, so the last holder created with a
            // callback sets it for every row.
            onItemListener = callback;
            view.setOnClickListener(this);


        }

        public BaseViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {  // 获取此view的tag，传入参数
            // With no callback, a click does nothing. The tag is whatever the subclass stored on
            // the view; this class sets none.
            if (onItemListener != null) {
                onItemListener.OnItemClickListener(v, v.getTag(), position);
            }
        }

    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerViewAdapter(Context context, ICallBack callBack) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.onItemListener = callBack;
    }

    public void setOnItemClickListener(ICallBack onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        // Subclasses that call super get the click position stored here.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
