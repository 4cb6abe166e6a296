/*
 * Holds the hair-color effect settings (effect id, alpha, plist string, point mask and face
 * points) as a Parcelable so they can be passed in a Bundle or Intent. writeToParcel and the
 * Parcel constructor must stay in matching field order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.lanredor.makeupsenior.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HairColorExtra implements Parcelable {
    public long mEffectId;
    public int mAlpha;
    public String mEffectPlist;
    public float[] mPointMask;
    public float[] mFacePoint;

    public HairColorExtra() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (string, two float arrays, int,
     * long); reordering either side shifts every later read.
     */
    protected HairColorExtra(Parcel in) {
        mEffectPlist = in.readString();
        mPointMask = in.createFloatArray();
        mFacePoint = in.createFloatArray();
        mAlpha = in.readInt();
        mEffectId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEffectPlist);
        dest.writeFloatArray(mPointMask);
        dest.writeFloatArray(mFacePoint);
        dest.writeInt(mAlpha);
        dest.writeLong(mEffectId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<HairColorExtra> CREATOR = new Creator<HairColorExtra>() {
        @Override
        public HairColorExtra createFromParcel(Parcel in) {
            return new HairColorExtra(in);
        }

        @Override
        public HairColorExtra[] newArray(int size) {
            return new HairColorExtra[size];
        }
    };
}
