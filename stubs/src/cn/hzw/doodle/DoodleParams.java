// Stands in for Doodle's DoodleParams (cn.hzw.doodle, not served by Maven Central): the settings
// the callers hand to DoodleActivity.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only five of Doodle's settings, while the library's DoodleParams has more, such as
 * mSavePath and mMaxScale, so the two parcel layouts differ.
 */
public class DoodleParams implements Parcelable {

    public boolean mIsFullScreen;
    public String mImagePath;
    public float mPaintUnitSize;
    public int mPaintColor;
    public boolean mSupportScaleItem;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mIsFullScreen = in.readByte() != 0;
        mImagePath = in.readString();
        mPaintUnitSize = in.readFloat();
        mPaintColor = in.readInt();
        mSupportScaleItem = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsFullScreen ? 1 : 0));
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintUnitSize);
        dest.writeInt(mPaintColor);
        dest.writeByte((byte) (mSupportScaleItem ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
