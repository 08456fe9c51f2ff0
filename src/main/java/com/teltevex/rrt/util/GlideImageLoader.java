/*
 * Loads images with Glide into ImageViews, both as the banner library's ImageLoader and through
 * static helpers that set fixed or scaled view sizes. Helpers that pass a SimpleTarget resize the
 * view and set the bitmap themselves. Helpers that pass a RequestListener and then into(imageView)
 * only adjust scale type and size, and return false so Glide still sets the image. Each helper
 * casts the view's LayoutParams to LinearLayout or RelativeLayout params, so the view must sit in
 * that kind of parent or a ClassCastException follows. All sizes written to LayoutParams are
 * pixels.
 */
package com.teltevex.rrt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.teltevex.rrt.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{
    /**
     * 结合第三方加载轮播图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the request to the app's lifetime, so it is not paused or
        // cleared with an activity.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
    /**
     * 结合第三方加载环形图片
     */
    public static void display(Context context, Object path, ImageView imageView) {
        // Uses the ImageView's own context; the context argument is not read.
        Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.ring_placehoder).into(imageView);
    }

    /**
     * 格式化图片
     */
    public static void disPicplay( final Context context, Object path, final ImageView imageView) {

         // RESULT stores only the decoded, transformed bitmap on disk, not the source data.
         Glide.with(context)
                .load(path)
                .asBitmap()
                .placeholder(R.drawable.circleplacehoder)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A SimpleTarget built without a size requests the original dimensions, so
                        // these are the image's full pixel size.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int minreduce=ScreenUtil.dp2px(context, 10);
                        int imgwidth= ScreenUtil.getScreenWidth()-minreduce;
                        // Images wider than the limit are shrunk by a divisor. For example, with a
                        // limit of 1050, a 2100x1400 image gives multiple 2.1 and a 1000x666 view.
                        // A 1400x2100 image takes the else branch with multiple 3.0 and gets a
                        // 466x700 view. Square images also take that else branch.
                        if (width > imgwidth) {
                            float multiple = 0;
                            if (width>height){
                                multiple=(float)width/imgwidth+(float)0.1;
                            }else {
                                multiple=(float)height/imgwidth+(float)1.0;
                            }
                            // imgwidth is reused here as the result width; the int cast truncates
                            // toward zero.
                            imgwidth = (int) (width / multiple);
                            int imgheight=(int) (height/multiple);
                            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)imageView.getLayoutParams();
                            layoutParams.width=imgwidth;
                            layoutParams.height=imgheight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }else {
                            // At or below the limit the view takes the bitmap's exact pixel size
                            // with FIT_XY; the shrinking branch leaves the scale type unchanged.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)imageView.getLayoutParams();
                            layoutParams.width=width;
                            layoutParams.height=height;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }
                    }

                });
    }

    /**
     * Uses the same scaling rule as disPicplay, but for a RelativeLayout parent, with no
     * placeholder and with DiskCacheStrategy.ALL, which stores both source and result. Images
     * within the limit get a fixed 260x260 view instead of their own size.
     */
    public static void talkdisPicplay( final Context context, Object path, final ImageView imageView) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int minreduce=ScreenUtil.dp2px(context, 10);
                        int imgwidth=ScreenUtil.getScreenWidth()-minreduce;
                        if (width > imgwidth) {
                            float multiple = 0;
                            if (width>height){
                                multiple=(float)width/imgwidth+(float)0.1;
                            }else {
                                multiple=(float)height/imgwidth+(float)1.0;
                            }
                            imgwidth = (int) (width / multiple);
                            int imgheight=(int) (height/multiple);
                            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width=imgwidth;
                            layoutParams.height=imgheight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }else {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width=260;
                            layoutParams.height=260;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Shows the image at a fixed 240x240 with FIT_XY; the listener resizes the view before Glide
     * sets the bitmap into it.
     */
    public static void talkinfoimg(Context context, Object uri, final ImageView imageView){
        Glide.with(context).load(uri).asBitmap().listener(new RequestListener<Object, Bitmap>() {
            @Override
            public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's normal path.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // A null view makes the listener skip the resize; Glide's own handling still
                // follows.
                if (imageView==null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width=240;
                layoutParams.height=240;
                imageView.setLayoutParams(layoutParams);
                return false;
            }
        }).placeholder(R.drawable.ring_placehoder).into(imageView);
    }

    public static void cropimg(Context context, Object uri, ImageView imageView)
    {
        // Passes the bitmap to a TransformationUtils target wrapping the view rather than to the
        // view itself.
        Glide.with(context).load(uri).asBitmap().into(new TransformationUtils(imageView));
    }

    public static void ringinfoimg(Context context, Object uri, final ImageView imageView){
        // Sets a 300x300 FIT_XY view inside a LinearLayout and assigns the bitmap itself from the
        // SimpleTarget.
        Glide.with(context).load(uri).asBitmap().placeholder(R.drawable.ring_placehoder).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width=300;
                layoutParams.height=300;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(resource);
            }
        });
    }

    public static void ringimg(Context context, Object uri, final ImageView imageView){
        // Works like talkinfoimg, but the view is sized 300x300.
        Glide.with(context).load(uri).asBitmap().listener(new RequestListener<Object, Bitmap>() {
            @Override
            public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageView==null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width=300;
                layoutParams.height=300;
                imageView.setLayoutParams(layoutParams);
                return false;
            }
        }).placeholder(R.drawable.ring_placehoder).into(imageView);
    }

}
