/*
 * A ViewGroup that builds TagViews from strings and places them left to right, wrapping to a new
 * row when the next tag would pass the right padding. mTagViewList mirrors the child order. The
 * clickable flag and the one listener are kept here and handed to tags as they are made. onMeasure
 * and onLayout run the same row-breaking walk, so they must stay in step.
 */
package cn.ixdevo.myclasses.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签容器：按顺序横向排列 TagView，一行放不下时换行
 */
public class TagContainerLayout extends ViewGroup {

    private List<TagView> mTagViewList = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;
    private boolean isTagViewClickable;
    private int mSpacing;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is 8dp and is used both between tags in a row and between rows.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * 用给定文字重建全部标签；点击时按位置和文字回调
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        mTagViewList.clear();
        for (int i = 0; i < tags.size(); i++) {
            // The one-element array lets the listener reach its own TagView, which does not exist
            // yet when the anonymous class is created.
            final TagView[] tagViewRef = new TagView[1];
            TagView tagView = new TagView(getContext(), i, tags.get(i), new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    if (mOnTagClickListener != null) {
                        // The position is found in mTagViewList at click time rather than taken
                        // from creation. After removeTag(0), for example, the former tag 2 reports
                        // 1.
                        mOnTagClickListener.onTagClick(mTagViewList.indexOf(tagViewRef[0]), text);
                    }
                }

                @Override
                public void onTagLongClick(int position, String text) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagLongClick(mTagViewList.indexOf(tagViewRef[0]), text);
                    }
                }
            });
            tagViewRef[0] = tagView;
            // New tags take the current flag, so setIsTagViewClickable works whether it is called
            // before or after setTags.
            tagView.setIsViewClickable(isTagViewClickable);
            mTagViewList.add(tagView);
            addView(tagView);
        }
    }

    public void removeTag(int position) {
        // Removes the tag from both the list and the children, which keeps their indices aligned.
        removeView(mTagViewList.remove(position));
    }

    public void setIsTagViewClickable(boolean clickable) {
        isTagViewClickable = clickable;
        for (TagView tagView : mTagViewList) {
            tagView.setIsViewClickable(clickable);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public List<TagView> getTagViewList() {
        return mTagViewList;
    }

    public TagView getSingleTag(int position) {
        return mTagViewList.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows wrap at the content width, which is the spec width minus the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a tag wider than the row on a row of its own instead of leaving
            // an empty row before it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            // For example, with a 300px limit, 100px tags and 8px spacing, x is 216 after two
            // tags; the third gives 316 > 300 and wraps, so each row holds two tags.
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest tag plus vertical padding; with no
        // children, only padding remains. The width always takes the spec size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here the limit is the right edge in local coordinates and x starts at paddingLeft. This
        // gives the same usable width as onMeasure when the final width equals the spec size.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
