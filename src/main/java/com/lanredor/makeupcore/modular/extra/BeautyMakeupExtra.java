/*
 * Editor arguments that extend the common ones: the parent's other-app data is written first, then
 * two flags, the entrance code and the part to open. The nested PartMakeupExtra is its own
 * parcelable, and its ids start at -1 until they are set.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the photo makeup editor, passed under "BeautyMakeupExtra".
 */
public class BeautyMakeupExtra extends BeautyCommonExtra {

    public boolean mFromAlbum;
    /** The picture is one of the bundled model pictures. */
    public boolean mIsModel;
    /** Where the editor was entered from (0, 2 ...). */
    public int mEntrance;
    /** The makeup part to open first. */
    public PartMakeupExtra mPartMakeupExtra = new PartMakeupExtra();

    public BeautyMakeupExtra() {
    }

    protected BeautyMakeupExtra(Parcel in) {
        // The parent's field must be read before this class's own, matching the order
        // writeToParcel writes them.
        super(in);
        mFromAlbum = in.readByte() != 0;
        mIsModel = in.readByte() != 0;
        mEntrance = in.readInt();
        mPartMakeupExtra = in.readParcelable(PartMakeupExtra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first; moving this call would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mFromAlbum ? 1 : 0));
        dest.writeByte((byte) (mIsModel ? 1 : 0));
        dest.writeInt(mEntrance);
        dest.writeParcelable(mPartMakeupExtra, flags);
    }

    /**
     * Hides the parent's CREATOR. Android looks up CREATOR on the concrete class named in the
     * parcel, so nested instances come back as this subclass.
     */
    public static final Creator<BeautyMakeupExtra> CREATOR = new Creator<BeautyMakeupExtra>() {
        @Override
        public BeautyMakeupExtra createFromParcel(Parcel in) {
            return new BeautyMakeupExtra(in);
        }

        @Override
        public BeautyMakeupExtra[] newArray(int size) {
            return new BeautyMakeupExtra[size];
        }
    };

    /** The part and material to apply when the editor opens. */
    public static class PartMakeupExtra implements Parcelable {

        /** -1 when no part is to open. */
        public int mPartId = -1;
        public int mNativePartId = -1;
        public long mMakeupId = -1;
        /**
         * Defaults to 0, unlike the other ids, which start at -1.
         */
        public long mAffiliatedId;

        public PartMakeupExtra() {
        }

        protected PartMakeupExtra(Parcel in) {
            mPartId = in.readInt();
            mNativePartId = in.readInt();
            // Reads follow the write order int, int, long, long; swapping a pair would misread the
            // bytes.
            mMakeupId = in.readLong();
            mAffiliatedId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mPartId);
            dest.writeInt(mNativePartId);
            dest.writeLong(mMakeupId);
            dest.writeLong(mAffiliatedId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PartMakeupExtra> CREATOR = new Creator<PartMakeupExtra>() {
            @Override
            public PartMakeupExtra createFromParcel(Parcel in) {
                return new PartMakeupExtra(in);
            }

            @Override
            public PartMakeupExtra[] newArray(int size) {
                return new PartMakeupExtra[size];
            }
        };
    }
}
