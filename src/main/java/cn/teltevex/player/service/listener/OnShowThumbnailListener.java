/*
 * Receives the thumbnail ImageView so the implementer can fill it.
 */
package cn.teltevex.player.service.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
