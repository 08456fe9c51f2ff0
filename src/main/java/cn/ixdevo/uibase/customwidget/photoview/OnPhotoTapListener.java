/*
 * Callback given the ImageView and the x and y of a tap on the photo.
 */
package cn.ixdevo.uibase.customwidget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
