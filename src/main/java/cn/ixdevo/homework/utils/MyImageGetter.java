/*
 * Html.ImageGetter that returns an empty LevelListDrawable at once and starts a Glide bitmap load
 * for the source. When the bitmap arrives, it becomes level 1 of that drawable with bounds of the
 * bitmap's size, and the TextView's text is set again so the layout picks up the new size.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the images of an Html text and shows each in the TextView once it has arrived.
 */
public class MyImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public android.graphics.drawable.Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // Until this runs, the drawable has no bounds, so the image takes no space;
                // setting the same text again makes the TextView measure it anew.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
