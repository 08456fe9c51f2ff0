/*
 * Loads images into an ImageView through Glide, from a path string or a resource id, in a small or
 * big form. Each method logs and returns on a null argument. Each takes a GIF branch when the name
 * ends in ".gif", ignoring case. The small forms decode at 100 by 100 pixels, while the big forms
 * let Glide size the image to the view. All centre-crop with no fade-in and use the default image
 * both as placeholder and on error.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {

    /**
     * 加载小图
     *
     * @param context
     * @param path
     * @param defaultImageId
     * @param view
     */
    public static void loadImageSmall(Context context, String path, int defaultImageId, ImageView view) {

        // An empty path is rejected along with nulls.
        if (context == null || path == null || path.isEmpty() || view == null) {
            Log.e("wdedu", "参数错误，有空指针");
            return;
        }

        // A case-insensitive suffix test, so any path ending in ".gif" takes the GIF branch.
        if (path.toLowerCase().endsWith(".gif")) {
            // override(100, 100) decodes at 100 by 100 pixels before the centre crop, keeping
            // thumbnails small in memory.
            Glide.with(context)
                    .load(path)
                    .asGif()
                    .override(100, 100)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(path)
                    .override(100, 100)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        }
    }

    /**
     * 加载大图
     *
     * @param context
     * @param path
     * @param defaultImageId
     * @param view
     */
    public static void loadImageBig(Context context, String path, int defaultImageId, ImageView view) {

        if (context == null || path == null || path.isEmpty() || view == null) {
            Log.e("wdedu", "参数错误，有空指针");
            return;
        }

        // With no override, Glide sizes the image to the target view.
        if (path.toLowerCase().endsWith(".gif")) {
            Glide.with(context)
                    .load(path)
                    .asGif()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        }
    }

    /**
     * 加载小图
     *
     * @param context
     * @param resourceId
     * @param defaultImageId
     * @param view
     */
    public static void loadImageSmall(Context context, int resourceId, int defaultImageId, ImageView view) {

        // Only the context and the view are checked; resourceId is not validated.
        if (context == null || view == null) {
            Log.e("wdedu", "参数错误，有空指针");
            return;
        }

        // The suffix test reads resourceId as a string resource, while Glide below loads the same
        // id; getString throws Resources.NotFoundException if the id has no string value.
        String path = context.getResources().getString(resourceId);
        if (path.toLowerCase().endsWith(".gif")) {
            Glide.with(context)
                    .load(resourceId)
                    .asGif()
                    .override(100, 100)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(resourceId)
                    .override(100, 100)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        }
    }

    /**
     * 加载大图
     *
     * @param context
     * @param resourceId
     * @param defaultImageId
     * @param view
     */
    public static void loadImageBig(Context context, int resourceId, int defaultImageId, ImageView view) {

        if (context == null || view == null) {
            Log.e("wdedu", "参数错误，有空指针");
            return;
        }

        // Same suffix test as in the small resource form, with the same need for a string value.
        String path = context.getResources().getString(resourceId);
        if (path.toLowerCase().endsWith(".gif")) {
            Glide.with(context)
                    .load(resourceId)
                    .asGif()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .into(view);
        }
    }

}
