/*
 * Holds two flags, an int type code that starts at -1 and a Uri, packaged as a Parcelable so they
 * can be passed through Parcel-based transport such as Intent extras. A fresh instance has both
 * flags false, the code at -1 and the Uri null.
 */
package com.lanredor.makeup.startup.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class SchemeExtra implements Parcelable {
    public boolean isFromOuterScheme = false;
    public boolean isFromOuterPush = false;
    public int outerPushType = -1;
    public Uri uri;

    public SchemeExtra() {}

    /**
     * Fields must be read in exactly the order writeToParcel writes them, with each boolean as one
     * byte. A mismatch would shift every later read.
     */
    protected SchemeExtra(Parcel in) {
        isFromOuterScheme = in.readByte() != 0;
        isFromOuterPush = in.readByte() != 0;
        outerPushType = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isFromOuterScheme ? (byte) 1 : 0);
        dest.writeByte(isFromOuterPush ? (byte) 1 : 0);
        dest.writeInt(outerPushType);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<SchemeExtra> CREATOR = new Creator<SchemeExtra>() {
        @Override
        public SchemeExtra createFromParcel(Parcel in) {
            return new SchemeExtra(in);
        }

        @Override
        public SchemeExtra[] newArray(int size) {
            return new SchemeExtra[size];
        }
    };
}
