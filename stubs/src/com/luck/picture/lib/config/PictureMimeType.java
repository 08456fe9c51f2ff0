// Stands in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, its support-library line is not
// served by Maven Central): which media the gallery lists.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
