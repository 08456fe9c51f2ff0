/*
 * Compound row widget: a RelativeLayout that inflates a fixed layout holding a left label, a right
 * TextView, a right CustomTextView and a bottom divider, then styles those children from XML
 * attributes. Each constructor runs init, which binds the four children by id. When an
 * AttributeSet is present, init walks only the attributes actually set and applies text, color,
 * pixel size, visibility or max ems to the matching child. Afterwards the right TextView's text
 * can be read or replaced.
 */
package cn.ixdevo.more.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixdevo.more.R;
import cn.ixdevo.uibase.customwidget.widget.CustomTextView;

public class ExpandTextView extends RelativeLayout{

    private TextView tv_Left;//左边Text
    private TextView tv_Right;//右边Text
    private CustomTextView ctv_Right;//右边Text
    private View view_Bottom;//下分隔线

    public ExpandTextView(Context context) {
        super(context);
        init(null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyleAttr reaches only the RelativeLayout superclass; init reads the custom attributes
     * from attrs alone.
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Each call inflates another copy of the layout into this view and rebinds the four fields by
     * id.
     */
    public void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_text_view, this);
        tv_Left = (TextView) findViewById(R.id.left_tv);
        tv_Right = (TextView) findViewById(R.id.right_tv);
        ctv_Right = (CustomTextView) findViewById(R.id.right_ctv);
        view_Bottom = findViewById(R.id.bottom_divider);

        //没有属性集（代码中直接创建）时，不读取自定义属性
        if (attrs == null) {
            return;
        }
        // The TypedArray is recycled after the loop, so it must not be read once the loop ends.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // Loops over the attributes present in the XML only, so an attribute that is not set
        // leaves the inflated layout's value in place rather than overwriting it with a default.
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);
            // Each index matches at most one branch of this chain; indices that match none are
            // ignored.
            if (attr == R.styleable.ExpandTextView_right_tv_text) {
                String right_tv_text = array.getString(attr);
                tv_Right.setText(right_tv_text);
            } else if (attr == R.styleable.ExpandTextView_right_tv_color) {
                int right_tv_color = array.getColor(attr, Color.DKGRAY);
                tv_Right.setTextColor(right_tv_color);
            } else if (attr == R.styleable.ExpandTextView_right_tv_size) {
                int right_tv_size = array.getDimensionPixelSize(attr, 20);
                // getDimensionPixelSize has already converted to pixels, so the unit must be PX;
                // e.g. 14sp at a scaled density of 2 gives 28px, which the default sp unit would
                // scale again to 56px.
                tv_Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_tv_size);
            } else if (attr == R.styleable.ExpandTextView_right_tv_visibility) {
                // 1 maps to VISIBLE and 0 to GONE; any other value leaves the child as inflated.
                int right_tv_visibility = array.getInt(attr, 0);
                if (right_tv_visibility == 1) {
                    tv_Right.setVisibility(VISIBLE);
                } else if (right_tv_visibility == 0) {
                    tv_Right.setVisibility(GONE);
                }
            } else if (attr == R.styleable.ExpandTextView_right_ctv_text) {
                String right_ctv_text = array.getString(attr);
                ctv_Right.setText(right_ctv_text);
            } else if (attr == R.styleable.ExpandTextView_right_ctv_color) {
                int right_ctv_color = array.getColor(attr, Color.DKGRAY);
                ctv_Right.setTextColor(right_ctv_color);
            } else if (attr == R.styleable.ExpandTextView_right_ctv_size) {
                int right_ctv_size = array.getDimensionPixelSize(attr, 18);
                ctv_Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_ctv_size);
            } else if (attr == R.styleable.ExpandTextView_right_ctv_visibility) {
                int right_ctv_visibility = array.getInt(attr, 0);
                if (right_ctv_visibility == 1) {
                    ctv_Right.setVisibility(VISIBLE);
                } else if (right_ctv_visibility == 0) {
                    // Hidden here with INVISIBLE, unlike the other visibility attributes, so the
                    // right custom text keeps its space in the layout.
                    ctv_Right.setVisibility(INVISIBLE);
                }
            } else if (attr == R.styleable.ExpandTextView_left_text) {
                String left_text = array.getString(attr);
                tv_Left.setText(left_text);
            } else if (attr == R.styleable.ExpandTextView_left_tv_color) {
                int left_tv_color = array.getColor(attr, Color.DKGRAY);
                tv_Left.setTextColor(left_tv_color);
            } else if (attr == R.styleable.ExpandTextView_left_tv_size) {
                int left_tv_size = array.getDimensionPixelSize(attr, 20);
                tv_Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, left_tv_size);
            } else if (attr == R.styleable.ExpandTextView_bottom_view_visibility) {
                int bottom_view_visibility = array.getInt(attr, 0);
                if (bottom_view_visibility == 1) {
                    view_Bottom.setVisibility(VISIBLE);
                } else if (bottom_view_visibility == 0) {
                    view_Bottom.setVisibility(GONE);
                }
            }else if(attr==R.styleable.ExpandTextView_right_tv_max_ems){
                // The integer is passed to setMaxEms, so e.g. 10 caps the right text's width at
                // about 10 ems.
                int right_tv_max_ems = array.getInteger(attr, 10);
                tv_Right.setMaxEms(right_tv_max_ems);
            }
        }
        array.recycle();

    }

    /**
     * Only tv_Right has a setter; ctv_Right is set only from XML attributes.
     */
    public void setRightText(String rightText){
        tv_Right.setText(rightText);
    }

    public String getRightText(){
        // Converts the displayed CharSequence to a plain String, dropping any spans.
        return tv_Right.getText().toString();
    }

}
