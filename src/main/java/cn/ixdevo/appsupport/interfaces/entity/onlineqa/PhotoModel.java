/*
 * Holds a single path string, originalPath, behind a plain getter and setter, with no other state.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import java.io.Serializable;

/**
 * 获取图片路径的实体
 */

public class PhotoModel implements Serializable {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
