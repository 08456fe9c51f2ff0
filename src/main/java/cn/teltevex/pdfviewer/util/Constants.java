package cn.teltevex.pdfviewer.util;

/**
 * This class is used instead of a resource
 * XML file to provide application constants
 */
public interface Constants {


    /**
     * The constraints for the pinch zoom
     */
    interface Pinch {
        float MAXIMUM_ZOOM = 3f;
        float MINIMUM_ZOOM = 1f;
    }

    interface Cache {

        /**
         * The size of the cached temporary bitmap of the image which is currently in ARGB_8888 format.
         */
        int CACHE_SIZE = (int) Math.pow(GRID_SIZE, 2);

        /**
         * The number of bitmaps kept in memory on thumbnail purpose
         */
        int THUMBNAILS_CACHE_SIZE = 6;

    }

    /**
     * The size of the rendered parts
     */
    float PART_SIZE = 256;

    /**
     * The size of the (squared) grid used to divide images
     */
    int GRID_SIZE = 7;

    /**
     * The number of images preloaded on each side of the current image.
     */
    int PRELOAD_COUNT = 7;
    /**
     * Thumbnail rendering ratio in relation to the size of the page
     */
    float THUMBNAIL_RATIO = 0.3f;

    /**
     * Show debug messages
     */
    boolean DEBUG_MODE = false;
}
