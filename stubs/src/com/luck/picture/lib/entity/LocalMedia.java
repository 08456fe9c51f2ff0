// Stands in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib, support-library line not served):
// one picked item. This stand-in does not compress, so there is never a compressed path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
