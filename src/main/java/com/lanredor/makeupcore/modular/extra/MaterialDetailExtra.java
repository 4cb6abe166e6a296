/*
 * Flat parcelable for a category detail screen: one long id, three flags and an int tab id, with
 * no nested objects. The Parcel constructor reads a long, three bytes and an int in exactly the
 * order writeToParcel writes them, so any new field must go into both at the same spot.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of a material category detail screen.
 */
public class MaterialDetailExtra implements Parcelable {

    /** The category id. */
    public long mPackageId;
    public boolean mGridStyle;
    public boolean mStartWithFutureResult;
    public boolean mOnlySupportReal;
    public int mFromTabId;

    public MaterialDetailExtra() {
    }

    protected MaterialDetailExtra(Parcel in) {
        mPackageId = in.readLong();
        // The three booleans are one byte each. Swapping two of these reads would silently swap
        // the flags, since they all share one type.
        mGridStyle = in.readByte() != 0;
        mStartWithFutureResult = in.readByte() != 0;
        mOnlySupportReal = in.readByte() != 0;
        mFromTabId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mPackageId);
        dest.writeByte((byte) (mGridStyle ? 1 : 0));
        dest.writeByte((byte) (mStartWithFutureResult ? 1 : 0));
        dest.writeByte((byte) (mOnlySupportReal ? 1 : 0));
        dest.writeInt(mFromTabId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialDetailExtra> CREATOR = new Creator<MaterialDetailExtra>() {
        @Override
        public MaterialDetailExtra createFromParcel(Parcel in) {
            return new MaterialDetailExtra(in);
        }

        @Override
        public MaterialDetailExtra[] newArray(int size) {
            return new MaterialDetailExtra[size];
        }
    };
}
