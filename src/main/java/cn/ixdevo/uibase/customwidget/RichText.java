/*
 * A chain of with, isResize and isDownload sets the options, and into uses them, so they must be
 * set before it. into renders the HTML once through show, whose image getter also collects every
 * img source. It then loads each source with Glide on an IO thread and, back on the main thread,
 * stores the bitmap in the images map and renders the whole HTML again. The map is read and
 * written only on the main thread. release ends the loading and empties the map.
 */
package cn.ixdevo.uibase.customwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import cn.ixdevo.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows HTML in a TextView with its pictures: the text is set at once, then every img source is
 * loaded off the main thread and the text is set again with the pictures that arrived.
 */
public class RichText {
    private final String html;
    private Context context;
    private boolean resize;
    private boolean download;
    /**
     * Keyed by the img src text; filled only on the main thread by the subscriber in into.
     */
    private final Map<String, Bitmap> images = new HashMap<>();
    private Subscription subscription;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText with(Context context) {
        this.context = context;
        return this;
    }

    /**
     * true: each picture is scaled to the width of the TextView.
     */
    public RichText isResize(boolean resize) {
        this.resize = resize;
        return this;
    }

    /**
     * true: the pictures are fetched; false: only the text is shown.
     */
    public RichText isDownload(boolean download) {
        this.download = download;
        return this;
    }

    /**
     * @param imageGetter gives the pictures itself; null lets RichText load them.
     */
    public void into(final TextView textView, Html.ImageGetter imageGetter) {
        if (imageGetter != null) {
            // With a caller's getter nothing is loaded or stored, and there is no subscription for
            // release to end.
            textView.setText(Html.fromHtml(html, imageGetter, null));
            return;
        }
        List<String> sources = new ArrayList<>();
        // This first pass fills sources through the getter; the map holds nothing yet, so every
        // picture comes back null. A src used twice is collected twice and loaded twice.
        show(textView, sources);
        if (!download || sources.isEmpty()) {
            return;
        }
        // Needs the context set by with; without download, or with no img tags, no loading starts.
        final RequestManager glide = Glide.with(context);
        subscription = Observable.from(sources)
                .map(new Func1<String, Object[]>() {
                    @Override
                    public Object[] call(String source) {
                        try {
                            // get() blocks until the bitmap is ready, which is why the chain runs
                            // on Schedulers.io(); SIZE_ORIGINAL loads the picture at full size.
                            return new Object[]{source, glide.load(source).asBitmap()
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()};
                        } catch (Exception e) {
                            Logger.getLogger().e("图片加载失败：" + source + " " + e.getMessage());
                            // A failed picture becomes a null entry rather than an error, so the
                            // other pictures keep loading.
                            return new Object[]{source, null};
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object[]>() {
                    @Override
                    public void call(Object[] loaded) {
                        if (loaded[1] != null) {
                            images.put((String) loaded[0], (Bitmap) loaded[1]);
                            // Re-renders the whole HTML for each picture that arrives, so n
                            // pictures set the text n + 1 times; null sources stops the list being
                            // collected again.
                            show(textView, null);
                        }
                    }
                });
    }

    private void show(final TextView textView, final List<String> sources) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (sources != null) {
                    sources.add(source);
                }
                Bitmap bitmap = images.get(source);
                if (bitmap == null) {
                    return null;
                }
                Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Width available inside the padding; it is 0 or less before the view is laid out,
                // which keeps the original size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (resize && maxWidth > 0) {
                    // Keeps the aspect ratio: a 400 by 300 bitmap with maxWidth 800 becomes 800 by
                    // 300 * 800 / 400 = 600; smaller pictures are scaled up as well.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                return drawable;
            }
        }, null));
    }

    /**
     * Stops the loading still running and drops the pictures.
     */
    public void release() {
        // Null until into starts loading, so calling release first only clears the map.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Any later render from show finds no pictures and shows the text alone.
        images.clear();
    }
}
