// Stands in for com.scrat.app.selectorlibrary's ImageSelector (not served by Maven Central): the picked image
// paths of a picker result.
package com.scrat.app.selectorlibrary;

import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ImageSelector {
    public static List<String> getImagePaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                paths.add(clipData.getItemAt(i).getUri().getPath());
            }
        } else if (data.getData() != null) {
            paths.add(data.getData().getPath());
        }
        return paths;
    }
}
