/*
 * Empty parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so an
 * instance round-trips as a new blank object.
 */
package com.lanredor.makeupcore.modular.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the home screen; none are read yet, it is passed through.
 */
public class HomeExtra implements Parcelable {


    public HomeExtra() {
    }

    /**
     * Reads no bytes. Any field added later needs a matching read here and a matching write below,
     * in the same order.
     */
    protected HomeExtra(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeExtra> CREATOR = new Creator<HomeExtra>() {
        @Override
        public HomeExtra createFromParcel(Parcel in) {
            return new HomeExtra(in);
        }

        @Override
        public HomeExtra[] newArray(int size) {
            return new HomeExtra[size];
        }
    };
}
