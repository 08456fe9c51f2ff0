// Stands in for PictureSelector 2.x (com.luck.picture.lib, support-library line not served by Maven Central):
// opens the system picker for images or videos and reads the picked uris back from the result.
// Preview, camera button, compression and the duration limits are accepted and not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;
    private int mimeType;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    // The result goes to the fragment's onActivityResult.
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * The mode is ignored here: with the default limit of 9, SINGLE still lets the system picker
     * return several items, unlike PictureSelector, where SINGLE allows one.
     */
    public PictureSelector selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelector previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelector compress(boolean isCompress) {
        return this;
    }

    public PictureSelector isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelector recordVideoSecond(int recordVideoSecond) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        // The limit only turns multiple picking on or off; the system picker is not capped at
        // maxSelectNum, as PictureSelector's own gallery is.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(new LocalMedia(clipData.getItemAt(i).getUri().toString()));
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(data.getData().toString()));
        }
        return result;
    }
}
