/*
 * Parcelable bundle of album arguments: the caller fills the public fields, writeToParcel flattens
 * them, and CREATOR rebuilds the object through the Parcel constructor. The constructor must read
 * the fields in exactly the order writeToParcel writes them (int, byte, then two nested
 * parcelables). A new field has to be added to both methods at the same position.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the album, passed under "AlbumExtra".
 */
public class AlbumExtra implements Parcelable {

    /** Who opened the album (1, 2, 5). */
    public int mFrom;
    public boolean mIsCameraFrontOpen;
    public BeautyMakeupExtra mBeautyMakeupExtra = new BeautyMakeupExtra();
    public FromOtherAppExtra mFromOtherAppExtra = new FromOtherAppExtra();

    public AlbumExtra() {
    }

    protected AlbumExtra(Parcel in) {
        mFrom = in.readInt();
        // Booleans travel as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        mIsCameraFrontOpen = in.readByte() != 0;
        mBeautyMakeupExtra = in.readParcelable(BeautyMakeupExtra.class.getClassLoader());
        // A nested object written as null reads back as null and replaces the default instance.
        mFromOtherAppExtra = in.readParcelable(FromOtherAppExtra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrom);
        dest.writeByte((byte) (mIsCameraFrontOpen ? 1 : 0));
        dest.writeParcelable(mBeautyMakeupExtra, flags);
        dest.writeParcelable(mFromOtherAppExtra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumExtra> CREATOR = new Creator<AlbumExtra>() {
        @Override
        public AlbumExtra createFromParcel(Parcel in) {
            return new AlbumExtra(in);
        }

        @Override
        public AlbumExtra[] newArray(int size) {
            return new AlbumExtra[size];
        }
    };
}
