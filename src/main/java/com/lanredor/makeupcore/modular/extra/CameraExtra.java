/*
 * Parcelable camera arguments: three ints, a flag and a string, then four nested parcelables
 * carrying theme, editor, other-app and try-on data, each created non-null by default.
 * writeToParcel and the Parcel constructor must list the fields in the same order. A nested object
 * written as null comes back null rather than as a fresh default. TryMakeupProductExtra is a
 * separate parcelable for the product and colour ids.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the cameras, passed under "CameraExtra".
 */
public class CameraExtra implements Parcelable {

    /** What the camera is opened for (1, 2, 7, 8). */
    public int mWhat;
    public int mFrom;
    /** Largest side of the picture to take; 0 for the default. */
    public int mSelectMaxPictureSize;
    public boolean mForbidCameraAnim;
    public String mStatisticFrom;
    public ThemeMakeupExtra mThemeMakeupExtra = new ThemeMakeupExtra();
    public BeautyMakeupExtra mBeautyMakeupExtra = new BeautyMakeupExtra();
    public FromOtherAppExtra mFromOtherAppExtra = new FromOtherAppExtra();
    public TryMakeupProductExtra mTryMakeupProductExtra = new TryMakeupProductExtra();

    public CameraExtra() {
    }

    protected CameraExtra(Parcel in) {
        mWhat = in.readInt();
        mFrom = in.readInt();
        mSelectMaxPictureSize = in.readInt();
        // The flag is stored as one byte; a nonzero byte reads as true.
        mForbidCameraAnim = in.readByte() != 0;
        // readString keeps null, so an unset source stays null after the round trip.
        mStatisticFrom = in.readString();
        // Each nested object is read with its own class's loader, which readParcelable uses to
        // resolve the class name written in the parcel.
        mThemeMakeupExtra = in.readParcelable(ThemeMakeupExtra.class.getClassLoader());
        mBeautyMakeupExtra = in.readParcelable(BeautyMakeupExtra.class.getClassLoader());
        mFromOtherAppExtra = in.readParcelable(FromOtherAppExtra.class.getClassLoader());
        mTryMakeupProductExtra = in.readParcelable(TryMakeupProductExtra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWhat);
        dest.writeInt(mFrom);
        dest.writeInt(mSelectMaxPictureSize);
        dest.writeByte((byte) (mForbidCameraAnim ? 1 : 0));
        dest.writeString(mStatisticFrom);
        dest.writeParcelable(mThemeMakeupExtra, flags);
        dest.writeParcelable(mBeautyMakeupExtra, flags);
        dest.writeParcelable(mFromOtherAppExtra, flags);
        dest.writeParcelable(mTryMakeupProductExtra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild an instance from a parcel or to size arrays of them.
     */
    public static final Creator<CameraExtra> CREATOR = new Creator<CameraExtra>() {
        @Override
        public CameraExtra createFromParcel(Parcel in) {
            return new CameraExtra(in);
        }

        @Override
        public CameraExtra[] newArray(int size) {
            return new CameraExtra[size];
        }
    };

    /** The product and colour to try on. */
    public static class TryMakeupProductExtra implements Parcelable {

        public String categoryId;
        public String brandId;
        public long productId;
        public long colorId;

        public TryMakeupProductExtra() {
        }

        /**
         * The two string ids may be null; the numeric ids are 0 when unset.
         */
        protected TryMakeupProductExtra(Parcel in) {
            categoryId = in.readString();
            brandId = in.readString();
            productId = in.readLong();
            colorId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go first, then the longs; the constructor above mirrors this order.
            dest.writeString(categoryId);
            dest.writeString(brandId);
            dest.writeLong(productId);
            dest.writeLong(colorId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TryMakeupProductExtra> CREATOR = new Creator<TryMakeupProductExtra>() {
            @Override
            public TryMakeupProductExtra createFromParcel(Parcel in) {
                return new TryMakeupProductExtra(in);
            }

            @Override
            public TryMakeupProductExtra[] newArray(int size) {
                return new TryMakeupProductExtra[size];
            }
        };
    }
}
