/*
 * Drives a RecyclerView from a list of items, laid out as one header row, then the data rows, then
 * one footer row. Subclasses fill each data row in convert. A row's layout is the single layout
 * id, or, when a MultiTypeDelegate is set, the layout for the type the delegate computes per item.
 * Adapter positions and data indices differ by the header count, which every position conversion
 * here, and the child-click callback in BaseViewHolder, subtracts. Attach-time animations and
 * click listeners are optional and can be set at any time.
 */
package com.teltevex.rrt.util.recycleAdapterUtil;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltevex.rrt.util.recycleAdapterUtil.animation.AlphaInAnimation;
import com.teltevex.rrt.util.recycleAdapterUtil.animation.BaseAnimation;
import com.teltevex.rrt.util.recycleAdapterUtil.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器：一个布局（或MultiTypeDelegate的多个布局）、头部/尾部视图、加载动画、条目及子控件点击
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    /**
     * View types for the header and footer rows. A MultiTypeDelegate type equal to one of these
     * would be taken for a header or footer.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int FOOTER_VIEW = 0x00000333;

    /**
     * The caller's list is kept as given, not copied, so addData changes it in place and it must
     * support addAll.
     */
    protected List<T> mData;
    private int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private BaseAnimation mAnimation;
    private boolean mFirstOnly = true;
    /**
     * Highest layout position animated so far. Starting at -1 lets position 0 animate first.
     */
    private int mLastPosition = -1;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Resetting mLastPosition lets the rows of the new list animate again.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // After addAll the new items sit at the end of mData, so their adapter start is the old
        // size plus the header row. Example: 5 items, a header, 3 added gives 8 - 3 + 1 = 6, so
        // rows 6 to 8 are announced.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public int getHeaderLayoutCount() {
        // All headers live in one LinearLayout, so together they take a single adapter row, and
        // only while that layout has a child.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header creates the row; later headers go inside the existing row. The
        // return value is the header's index inside that layout.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer row goes after the header row and all data rows.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public void openLoadAnimation(int animationType) {
        // Any type other than SCALEIN, ALPHAIN included, gives the fade-in.
        if (animationType == SCALEIN) {
            mAnimation = new BaseAnimation() {
                @Override
                public Animator[] getAnimators(View view) {
                    return new Animator[]{ObjectAnimator.ofFloat(view, "scaleY", .5f, 1f),
                            ObjectAnimator.ofFloat(view, "scaleX", .5f, 1f)};
                }
            };
        } else {
            mAnimation = new AlphaInAnimation();
        }
    }

    public void openLoadAnimation(BaseAnimation animation) {
        mAnimation = animation;
    }

    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header, 3 items and a footer: position 0 is the header, 1 to 3 map to
        // data 0 to 2, and 4 is the footer. Without a delegate every data row has type 0.
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < mData.size()) {
            return mMultiTypeDelegate == null ? 0 : mMultiTypeDelegate.getDefItemViewType(mData, dataPosition);
        }
        return FOOTER_VIEW;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            // The header and footer rows are single shared views, and a view can have only one
            // parent. Each is therefore taken off any parent it still has before a new holder
            // wraps it.
            view = detach(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(mFooterLayout);
        } else {
            // An item type the delegate never registered yields layout id 0.
            int layoutId = mMultiTypeDelegate == null ? mLayoutResId : mMultiTypeDelegate.getLayoutId(viewType);
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        // Always a plain BaseViewHolder, whatever K is. It gets the adapter so its child-click
        // listeners can reach getOnItemChildClickListener and getHeaderLayoutCount.
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            bindItemClick(holder);
        }
        return holder;
    }

    private View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Both the listener and the position are read at click time. The index stays
                    // right after rows move, and the listener can be set after rows are bound.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            // Adapter position minus the header row gives the data index.
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        // With mFirstOnly, a row animates only if it lies below every row animated so far.
        // Example: rows 0 to 5 have played, so mLastPosition is 5; scrolling back to row 3 plays
        // nothing, while reaching row 6 plays. With mFirstOnly false, every attach plays.
        if (mAnimation != null && viewType != HEADER_VIEW && viewType != FOOTER_VIEW
                && (!mFirstOnly || holder.getLayoutPosition() > mLastPosition)) {
            for (Animator anim : mAnimation.getAnimators(holder.itemView)) {
                // Each animator runs for 300 ms, and all of them start together.
                anim.setDuration(300).start();
            }
            mLastPosition = holder.getLayoutPosition();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
