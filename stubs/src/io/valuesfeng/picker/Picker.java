// Stands in for io.valuesfeng.picker's Picker (not served by Maven Central): opens the system image picker
// (several pictures when count > 1) for a result. The camera entry and the already picked list are
// accepted and not shown.
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import io.valuesfeng.picker.engine.GlideEngine;

import java.util.List;

public final class Picker {
    private final Activity activity;
    private final Fragment fragment;
    private int count = 1;

    private Picker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity, null);
    }

    public static Picker from(Fragment fragment) {
        return new Picker(null, fragment);
    }

    public Picker count(int count) {
        this.count = count;
        return this;
    }

    public Picker resume(List<Uri> uriList) {
        return this;
    }

    public Picker enableCamera(boolean enableCamera) {
        return this;
    }

    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
