/*
 * Adds nothing to ImageView beyond a constructor for inflation from an XML layout.
 */
package cn.ixdevo.uibase.customwidget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows a photo.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
