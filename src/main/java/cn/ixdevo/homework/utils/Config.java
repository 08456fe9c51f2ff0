/*
 * Builder that collects video playback options and launches WdVideoActivity, attaching itself as
 * the Parcelable extra "config". Setters return this so calls can chain, and play or playForResult
 * must be the last call because they store the path and send the intent. context is used only for
 * launching and is never written to the parcel. playForResult casts context to Activity, so it
 * needs an Activity context, while play accepts any Context.
 */
package cn.ixdevo.homework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class Config implements Parcelable {
    public Context context;
    public String scaleType;
    public boolean fullScreenOnly;
    /**
     * Kept unless setDefaultRetryTime replaces it. It travels through the parcel as a long.
     */
    public long defaultRetryTime = 5000;
    public String title;

    public String path;
    public String thumbnailPath;
    public boolean showNavIcon = true;

    public boolean live = false;

    public Config isLive(boolean live) {
        this.live = live;
        return this;
    }

    public void playForResult(String path) {
        this.path = path;
        Intent intent = new Intent(context, WdVideoActivity.class);
        // The result comes back to the calling Activity's onActivityResult under request code
        // 0x101.
        intent.putExtra("config", this);
        ((Activity) context).startActivityForResult(intent, 0x101);
    }

    public void play(String path) {
        this.path = path;
        Intent intent = new Intent(context, WdVideoActivity.class);
        intent.putExtra("config", this);
        context.startActivity(intent);
    }

    public Config(Context context) {
        this.context = context;
    }

    public Config setTitle(String title) {
        this.title = title;
        return this;
    }

    public Config setDefaultRetryTime(long defaultRetryTime) {
        this.defaultRetryTime = defaultRetryTime;
        return this;
    }

    public Config setScaleType(String scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public Config setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        return this;
    }

    public Config setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
        return this;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field. context is not parcelled, so the copy received by
     * WdVideoActivity has it null.
     */
    private Config(Parcel in) {
        scaleType = in.readString();
        fullScreenOnly = in.readByte() != 0;
        defaultRetryTime = in.readLong();
        title = in.readString();
        path = in.readString();
        showNavIcon = in.readByte() != 0;
        live = in.readByte() != 0;
        msec = in.readInt();
        thumbnailPath = in.readString();
    }

    /**
     * Although declared here, msec is still the eighth value in the parcel order, after live and
     * before thumbnailPath.
     */
    public int msec = 0;
    public Config setProgress(int msec) {
        this.msec = msec;
        return this;
    }
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with Config(Parcel). Each boolean goes out as
        // a single byte, 1 or 0.
        dest.writeString(scaleType);
        dest.writeByte((byte) (fullScreenOnly ? 1 : 0));
        dest.writeLong(defaultRetryTime);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeByte((byte) (showNavIcon ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeInt(msec);
        dest.writeString(thumbnailPath);
    }
}
