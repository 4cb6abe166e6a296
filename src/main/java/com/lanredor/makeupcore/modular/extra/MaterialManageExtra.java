/*
 * Carries two flags and a list of per-face looks to the material manager. writeTypedList and
 * createTypedArrayList move the list element by element through FaceMakeup's CREATOR, without
 * writing a class name for each element. FaceMakeup holds a look id as a string, a delete flag and
 * a face index, written and read in that order.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments of the material manager: the looks in use on each face, so that deleting one clears it.
 */
public class MaterialManageExtra implements Parcelable {

    public boolean mFromThemeMakeup;
    public boolean mOnlySupportReal;
    /**
     * Starts empty so callers can add faces without a null check, though unparcelling can still
     * set it to null.
     */
    public List<FaceMakeup> mFaceMakeupList = new ArrayList<>();

    public MaterialManageExtra() {
    }

    protected MaterialManageExtra(Parcel in) {
        mFromThemeMakeup = in.readByte() != 0;
        mOnlySupportReal = in.readByte() != 0;
        // Replaces the default list. A list written as null reads back as null, and an empty list
        // reads back as an empty ArrayList.
        mFaceMakeupList = in.createTypedArrayList(FaceMakeup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mFromThemeMakeup ? 1 : 0));
        dest.writeByte((byte) (mOnlySupportReal ? 1 : 0));
        // Writes a count, then each element; a null element is written as a marker and reads back
        // as null.
        dest.writeTypedList(mFaceMakeupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialManageExtra> CREATOR = new Creator<MaterialManageExtra>() {
        @Override
        public MaterialManageExtra createFromParcel(Parcel in) {
            return new MaterialManageExtra(in);
        }

        @Override
        public MaterialManageExtra[] newArray(int size) {
            return new MaterialManageExtra[size];
        }
    };

    /** The look on one face; mMakeupId "-1" for none. */
    public static class FaceMakeup implements Parcelable {

        public String mMakeupId;
        /** Set by the manager when the look was deleted. */
        public boolean mDelete;
        /** Face index. */
        public int mFace;

        public FaceMakeup() {
        }

        protected FaceMakeup(Parcel in) {
            // Reads in the same order as writeToParcel below: string, byte, int.
            mMakeupId = in.readString();
            mDelete = in.readByte() != 0;
            mFace = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mMakeupId);
            dest.writeByte((byte) (mDelete ? 1 : 0));
            dest.writeInt(mFace);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FaceMakeup> CREATOR = new Creator<FaceMakeup>() {
            @Override
            public FaceMakeup createFromParcel(Parcel in) {
                return new FaceMakeup(in);
            }

            @Override
            public FaceMakeup[] newArray(int size) {
                return new FaceMakeup[size];
            }
        };
    }
}
