/*
 * Flat parcelable of theme-makeup ids and positions: two longs, a string and three ints, read back
 * in the same order they are written. mMakeupId is the only reference field and stays null through
 * the round trip if unset; the numbers default to 0.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The theme makeup (category, look, part material) to show.
 */
public class ThemeMakeupExtra implements Parcelable {

    public long mCategoryId;
    public String mMakeupId;
    public int mFrom;
    /** 0 when the panel is attached to the camera, 1 to the photo editor. */
    public int mAttach;
    public int mPartPosition;
    public long mMaterialId;

    public ThemeMakeupExtra() {
    }

    protected ThemeMakeupExtra(Parcel in) {
        mCategoryId = in.readLong();
        // readString returns null for a string written as null, so an unset look id arrives as
        // null, not as an empty string.
        mMakeupId = in.readString();
        mFrom = in.readInt();
        mAttach = in.readInt();
        mPartPosition = in.readInt();
        // Written last as a long, so it must be read last as a long.
        mMaterialId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCategoryId);
        dest.writeString(mMakeupId);
        dest.writeInt(mFrom);
        dest.writeInt(mAttach);
        dest.writeInt(mPartPosition);
        dest.writeLong(mMaterialId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThemeMakeupExtra> CREATOR = new Creator<ThemeMakeupExtra>() {
        @Override
        public ThemeMakeupExtra createFromParcel(Parcel in) {
            return new ThemeMakeupExtra(in);
        }

        @Override
        public ThemeMakeupExtra[] newArray(int size) {
            return new ThemeMakeupExtra[size];
        }
    };
}
