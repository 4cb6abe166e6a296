/*
 * Base parcelable for editor arguments, carrying only the other-app details. Subclasses call
 * super(in) and super.writeToParcel first, so this field sits at the head of their parcel.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments shared by the beauty editors.
 */
public class BeautyCommonExtra implements Parcelable {

    public FromOtherAppExtra mFromOtherAppExtra = new FromOtherAppExtra();

    public BeautyCommonExtra() {
    }

    protected BeautyCommonExtra(Parcel in) {
        // Reads back null if null was written, replacing the default instance.
        mFromOtherAppExtra = in.readParcelable(FromOtherAppExtra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mFromOtherAppExtra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeautyCommonExtra> CREATOR = new Creator<BeautyCommonExtra>() {
        @Override
        public BeautyCommonExtra createFromParcel(Parcel in) {
            return new BeautyCommonExtra(in);
        }

        @Override
        public BeautyCommonExtra[] newArray(int size) {
            return new BeautyCommonExtra[size];
        }
    };
}
