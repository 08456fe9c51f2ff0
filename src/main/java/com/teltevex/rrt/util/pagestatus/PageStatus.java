/*
 * Shows a full-page placeholder for one status. setPageStatus looks up the image, tip text and tip
 * color stored for that status in static tables, and hides the whole view for LOADING_SUCCESS. The
 * tables and the retry button's text and color are static and shared, so a Builder call made
 * anywhere changes what every PageStatus shows from its next setPageStatus call on. A tap on the
 * retry button, which is visible only for NETWORK_ERROR, goes to the OnRetryListener if one is
 * set.
 */
package com.teltevex.rrt.util.pagestatus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;

/**
 * 页面状态视图：shows the image and tip text that the Builder set for a state (PageStatusValue).
 * LOADING_SUCCESS hides it; NETWORK_ERROR also shows the retry button. The Builder sets the looks
 * once for every PageStatus of the app.
 */
public class PageStatus extends LinearLayout {

    /**
     * Indexed directly by status value, so a status must lie between 0 and NO_SEARCH_RESULT. A
     * slot still at 0 or null was never set by the Builder.
     */
    private static final int[] IMAGES = new int[PageStatusValue.NO_SEARCH_RESULT + 1];
    private static final String[] TIPS = new String[PageStatusValue.NO_SEARCH_RESULT + 1];
    private static final int[] TEXT_COLORS = new int[PageStatusValue.NO_SEARCH_RESULT + 1];
    /**
     * Shared by the retry button of every instance. A color of 0 means the button keeps its own
     * text color.
     */
    private static String btnRetryText;
    private static int btnRetryTextColor;

    private final ImageView image;
    private final TextView tip;
    /**
     * Captured before any status color is applied, so a status with no color set returns the tip
     * to its default colors instead of keeping the previous status's color.
     */
    private final ColorStateList defaultTipColors;
    private final Button retry;
    private OnRetryListener onRetryListener;

    public PageStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        tip = new TextView(context);
        defaultTipColors = tip.getTextColors();
        retry = new Button(context);
        // Hidden until a status that needs it is shown.
        retry.setVisibility(GONE);
        retry.setBackgroundColor(ContextCompat.getColor(context, R.color.head_color));
        addView(image);
        addView(tip);
        addView(retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set or replaced after
                // construction.
                if (onRetryListener != null) {
                    onRetryListener.retry(v);
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setPageStatus(int status) {
        // Success needs no placeholder, so the view collapses without reading the tables. Any
        // other value must be a valid index into them.
        if (status == PageStatusValue.LOADING_SUCCESS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        image.setImageResource(IMAGES[status]);
        tip.setText(TIPS[status]);
        // 0 means no color was set for this status. A stored value is a color resource id and is
        // resolved against this view's context.
        if (TEXT_COLORS[status] != 0) {
            tip.setTextColor(ContextCompat.getColor(getContext(), TEXT_COLORS[status]));
        } else {
            tip.setTextColor(defaultTipColors);
        }
        retry.setVisibility(status == PageStatusValue.NETWORK_ERROR ? VISIBLE : GONE);
        // The text is reapplied on every call, so Builder changes reach views that already exist.
        // The color is applied only when set, so a 0 leaves the last one in place.
        retry.setText(btnRetryText);
        if (btnRetryTextColor != 0) {
            retry.setTextColor(ContextCompat.getColor(getContext(), btnRetryTextColor));
        }
    }

    /**
     * Each setter takes effect at once for every PageStatus; images and colors are resource ids.
     */
    public static class Builder {

        /**
         * Writes only the arguments that carry a value; 0 and null mean leave the slot unchanged,
         * which lets each public setter below change one attribute. For example,
         * setEmptyDataTipText("x") calls set(EMPTY_DATA, 0, "x", 0), so only TIPS[EMPTY_DATA]
         * changes. As a result, the Builder cannot reset a slot back to 0 or null.
         */
        private Builder set(int status, int image, String tip, int textColor) {
            if (image != 0) {
                IMAGES[status] = image;
            }
            if (tip != null) {
                TIPS[status] = tip;
            }
            if (textColor != 0) {
                TEXT_COLORS[status] = textColor;
            }
            return this;
        }

        public Builder setEmptyDataImage(int image) {
            return set(PageStatusValue.EMPTY_DATA, image, null, 0);
        }

        public Builder setEmptyDataTipText(String tip) {
            return set(PageStatusValue.EMPTY_DATA, 0, tip, 0);
        }

        public Builder setEmptyDataTipTextColor(int color) {
            return set(PageStatusValue.EMPTY_DATA, 0, null, color);
        }

        /**
         * The data-error setters write the DATE_ERROR slot.
         */
        public Builder setDataErrorImage(int image) {
            return set(PageStatusValue.DATE_ERROR, image, null, 0);
        }

        public Builder setDataErrorTipText(String tip) {
            return set(PageStatusValue.DATE_ERROR, 0, tip, 0);
        }

        public Builder setDataErrorTipTextColor(int color) {
            return set(PageStatusValue.DATE_ERROR, 0, null, color);
        }

        public Builder setEmptyMsgImage(int image) {
            return set(PageStatusValue.EMPTY_MSG, image, null, 0);
        }

        public Builder setEmptyMsgTipText(String tip) {
            return set(PageStatusValue.EMPTY_MSG, 0, tip, 0);
        }

        public Builder setEmptyMsgTextColor(int color) {
            return set(PageStatusValue.EMPTY_MSG, 0, null, color);
        }

        public Builder setNetworkErrorImage(int image) {
            return set(PageStatusValue.NETWORK_ERROR, image, null, 0);
        }

        public Builder setNetworkErrorTipText(String tip) {
            return set(PageStatusValue.NETWORK_ERROR, 0, tip, 0);
        }

        public Builder setNetworkErrorTextColor(int color) {
            return set(PageStatusValue.NETWORK_ERROR, 0, null, color);
        }

        public Builder setEmptyCartImage(int image) {
            return set(PageStatusValue.EMPTY_CART, image, null, 0);
        }

        public Builder setEmptyCartTipText(String tip) {
            return set(PageStatusValue.EMPTY_CART, 0, tip, 0);
        }

        public Builder setEmptyCartTextColor(int color) {
            return set(PageStatusValue.EMPTY_CART, 0, null, color);
        }

        public Builder setEmptyOrderImage(int image) {
            return set(PageStatusValue.EMPTY_ORDER, image, null, 0);
        }

        public Builder setEmptyOrderTipText(String tip) {
            return set(PageStatusValue.EMPTY_ORDER, 0, tip, 0);
        }

        public Builder setEmptyOrderTextColor(int color) {
            return set(PageStatusValue.EMPTY_ORDER, 0, null, color);
        }

        public Builder setSearchingImage(int image) {
            return set(PageStatusValue.SEARCHING, image, null, 0);
        }

        public Builder setSearchingTipText(String tip) {
            return set(PageStatusValue.SEARCHING, 0, tip, 0);
        }

        public Builder setSearchingTextColor(int color) {
            return set(PageStatusValue.SEARCHING, 0, null, color);
        }

        /**
         * Stored on the shared static field, not per view, and applied to each retry button at its
         * next setPageStatus.
         */
        public Builder setBtnRetryText(String text) {
            btnRetryText = text;
            return this;
        }

        public Builder setBtnRetryTextColor(int color) {
            btnRetryTextColor = color;
            return this;
        }
    }
}
