/*
 * Holds one int source code and round-trips it through a Parcel: writeToParcel writes it, and the
 * Parcel constructor reads it back. The platform uses CREATOR to rebuild instances.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the user centre screens.
 */
public class UserCenterExtra implements Parcelable {

    /**
     * Defaults to 0 when never set.
     */
    public int mFrom;

    public UserCenterExtra() {
    }

    protected UserCenterExtra(Parcel in) {
        mFrom = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCenterExtra> CREATOR = new Creator<UserCenterExtra>() {
        @Override
        public UserCenterExtra createFromParcel(Parcel in) {
            return new UserCenterExtra(in);
        }

        @Override
        public UserCenterExtra[] newArray(int size) {
            return new UserCenterExtra[size];
        }
    };
}
