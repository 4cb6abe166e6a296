/*
 * Parcelable carrier of product, color and category ids, an int hideButton and three boolean
 * flags. writeToParcel and the Parcel constructor must handle the seven fields in the same order,
 * or values shift into the wrong fields. Booleans are stored as single bytes, 1 for true and 0 for
 * false.
 */
package com.lanredor.makeupcore.bean.trymakeup;

import android.os.Parcel;
import android.os.Parcelable;

public class TryMakeupDetailExtra implements Parcelable {

    public static final String TAG = "TryMakeupDetailExtra";

    public boolean isFromPush;
    public String productId;
    public String colorId;
    public String categoryId;
    public int hideButton;
    public boolean isToolMode;
    public boolean isFromTryMakeup;

    public TryMakeupDetailExtra() {
    }

    protected TryMakeupDetailExtra(Parcel in) {
        // Read order must mirror writeToParcel exactly; any non-zero byte reads as true.
        isFromPush = in.readByte() != 0;
        productId = in.readString();
        colorId = in.readString();
        categoryId = in.readString();
        hideButton = in.readInt();
        isToolMode = in.readByte() != 0;
        isFromTryMakeup = in.readByte() != 0;
    }

    public static final Creator<TryMakeupDetailExtra> CREATOR = new Creator<TryMakeupDetailExtra>() {
        @Override
        public TryMakeupDetailExtra createFromParcel(Parcel in) {
            return new TryMakeupDetailExtra(in);
        }

        @Override
        public TryMakeupDetailExtra[] newArray(int size) {
            return new TryMakeupDetailExtra[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFromPush ? 1 : 0));
        dest.writeString(productId);
        dest.writeString(colorId);
        dest.writeString(categoryId);
        dest.writeInt(hideButton);
        dest.writeByte((byte) (isToolMode ? 1 : 0));
        dest.writeByte((byte) (isFromTryMakeup ? 1 : 0));
    }


}
