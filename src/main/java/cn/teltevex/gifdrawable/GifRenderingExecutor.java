/*
 * Single-thread scheduled executor exposed as a lazy singleton; the holder class defers
 * construction until getInstance is first called.
 */
package cn.teltevex.gifdrawable;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

final class GifRenderingExecutor extends ScheduledThreadPoolExecutor {

    static GifRenderingExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private GifRenderingExecutor() {
        // One core thread; rejected tasks, for example after shutdown, are silently dropped
        // instead of throwing.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Singleton helper
     */
    private static final class InstanceHolder {
        private static final GifRenderingExecutor INSTANCE
                = new GifRenderingExecutor();
    }
}
