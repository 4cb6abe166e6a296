/*
 * Parcelable arguments for the material centre: an int source code, a real-only flag and a nested
 * manager parcelable, written and read back in that order. The nested object starts non-null but
 * is replaced by whatever the parcel holds, null included.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the material centre.
 */
public class MaterialCenterExtra implements Parcelable {

    public int mFrom;
    public boolean mOnlySupportReal;
    public MaterialManageExtra mMaterialManageExtra = new MaterialManageExtra();

    public MaterialCenterExtra() {
    }

    protected MaterialCenterExtra(Parcel in) {
        mFrom = in.readInt();
        // The flag is stored as one byte; a nonzero byte reads as true.
        mOnlySupportReal = in.readByte() != 0;
        mMaterialManageExtra = in.readParcelable(MaterialManageExtra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrom);
        dest.writeByte((byte) (mOnlySupportReal ? 1 : 0));
        // Written with its class name, so readParcelable can find the matching CREATOR.
        dest.writeParcelable(mMaterialManageExtra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialCenterExtra> CREATOR = new Creator<MaterialCenterExtra>() {
        @Override
        public MaterialCenterExtra createFromParcel(Parcel in) {
            return new MaterialCenterExtra(in);
        }

        @Override
        public MaterialCenterExtra[] newArray(int size) {
            return new MaterialCenterExtra[size];
        }
    };
}
