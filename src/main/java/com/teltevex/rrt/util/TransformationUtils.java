/*
 * Glide target that shows the loaded bitmap and then sets the ImageView's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.teltevex.rrt.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 图片按控件宽度等比缩放显示
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int imageViewWidth = view.getWidth();
        // Skipped while the view has no width yet, such as before layout, leaving the height as it
        // was; a 1080-wide view with a 540x300 bitmap gets height 600.
        if (imageViewWidth > 0 && resource.getWidth() > 0) {
            float sy = (float) imageViewWidth / resource.getWidth();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (resource.getHeight() * sy);
            view.setLayoutParams(params);
        }
    }
}
