/*
 * Parcelable bundle of options handed to SaveAndShareActivity as the "SaveAndShareExtra" intent
 * extra; of its fields, that activity reads only saveImage.
 */
package com.lanredor.makeupsenior.saveshare;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveAndShareExtra implements Parcelable {
    public String guideId;
    public String guideUrl;
    public String guideImageUrl;
    public int mEntrance;
    public String makeupId;
    public boolean saveImage;

    public SaveAndShareExtra() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected SaveAndShareExtra(Parcel in) {
        guideId = in.readString();
        guideUrl = in.readString();
        guideImageUrl = in.readString();
        mEntrance = in.readInt();
        makeupId = in.readString();
        saveImage = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guideId);
        dest.writeString(guideUrl);
        dest.writeString(guideImageUrl);
        dest.writeInt(mEntrance);
        dest.writeString(makeupId);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (saveImage ? 1 : 0));
    }

    public static final Creator<SaveAndShareExtra> CREATOR = new Creator<SaveAndShareExtra>() {
        @Override
        public SaveAndShareExtra createFromParcel(Parcel source) {
            return new SaveAndShareExtra(source);
        }

        @Override
        public SaveAndShareExtra[] newArray(int size) {
            return new SaveAndShareExtra[size];
        }
    };
}
