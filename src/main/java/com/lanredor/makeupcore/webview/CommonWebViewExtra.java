/*
 * Carries a web page's URL, title and source tag as a Parcelable so they can travel in a
 * fragment's argument Bundle; any of the three may be null.
 */
package com.lanredor.makeupcore.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonWebViewExtra implements Parcelable {

    public String mUrl;
    public String mTitle;
    public String mFrom;

    public CommonWebViewExtra() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would mix the fields up.
     */
    protected CommonWebViewExtra(Parcel in) {
        mUrl = in.readString();
        mTitle = in.readString();
        mFrom = in.readString();
    }

    public static final Creator<CommonWebViewExtra> CREATOR = new Creator<CommonWebViewExtra>() {
        @Override
        public CommonWebViewExtra createFromParcel(Parcel in) {
            return new CommonWebViewExtra(in);
        }

        @Override
        public CommonWebViewExtra[] newArray(int size) {
            return new CommonWebViewExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mTitle);
        dest.writeString(mFrom);
    }
}
