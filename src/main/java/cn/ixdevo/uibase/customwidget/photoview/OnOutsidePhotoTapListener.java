/*
 * Callback that receives the ImageView when a tap lands outside the photo.
 */
package cn.ixdevo.uibase.customwidget.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
