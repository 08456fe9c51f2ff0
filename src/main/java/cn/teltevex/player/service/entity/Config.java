/*
 * Carries player settings across an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and the private Parcel constructor reads them back in that same order. CREATOR is the
 * entry point the framework uses to rebuild instances. Because context is never written, an
 * instance rebuilt from a parcel has a null context.
 */
package cn.teltevex.player.service.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放器配置，作为 extra "config" 传给 WdVideoActivity（context 不随之传递）
 */
public class Config implements Parcelable {

    public Context context;
    public String path;
    public String title;
    public long defaultRetryTime = 5000;
    public boolean fullScreenOnly;
    public String scaleType;
    public boolean showNavIcon = true;
    public String thumbnailPath;
    public boolean live;
    public int msec;

    public Config(Context context) {
        this.context = context;
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads would give values to the
     * wrong fields or read the wrong types.
     */
    private Config(Parcel in) {
        path = in.readString();
        title = in.readString();
        defaultRetryTime = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        fullScreenOnly = in.readByte() != 0;
        scaleType = in.readString();
        showNavIcon = in.readByte() != 0;
        thumbnailPath = in.readString();
        live = in.readByte() != 0;
        msec = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(defaultRetryTime);
        dest.writeByte((byte) (fullScreenOnly ? 1 : 0));
        dest.writeString(scaleType);
        dest.writeByte((byte) (showNavIcon ? 1 : 0));
        dest.writeString(thumbnailPath);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeInt(msec);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
