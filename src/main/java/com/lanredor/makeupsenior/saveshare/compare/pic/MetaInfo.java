/*
 * Geometry and state of one poster item, shared between views and passable in a Parcel.
 * writeToParcel and the CREATOR handle the same fields in the same order, and any field they skip
 * comes back at its default.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class MetaInfo implements Parcelable {
    public int imageType;
    /**
     * Saved view scale that PosterItemView.show reads, replacing NaN with 1.
     */
    public float mScale = 1;
    public RectF mDstRect;
    public float centerX = 0;
    public float centerY = 0;
    public RectF mScreenRect;
    public RectF mMultiFaceRect;
    public RectF mRectInLayout;
    public float mBitmapScale;
    public int mLeftPoint;
    public int mTopPoint;
    public int mWidth;
    public int mHeight;
    public float mStyleScale;
    /**
     * Set once a drag or zoom has moved the item.
     */
    public boolean isDirty;
    /**
     * Values for imageType.
     */
    public static final int IMAGE_TYPE_ORIGINAL = 0;
    public static final int IMAGE_TYPE_RESULT = 1;

    public static final Creator<MetaInfo> CREATOR = new Creator() {
        public MetaInfo readInfo(Parcel source) {
            MetaInfo meta = new MetaInfo();
            // Reads must stay in the exact order that writeToParcel writes: screen rect, scale,
            // bitmap scale, left, top, width, height, style scale, then the dirty flag.
            meta.mScreenRect = (RectF) source.readParcelable(MetaInfo.class.getClassLoader());
            meta.mScale = source.readFloat();
            meta.mBitmapScale = source.readFloat();
            meta.mLeftPoint = source.readInt();
            meta.mTopPoint = source.readInt();
            meta.mWidth = source.readInt();
            meta.mHeight = source.readInt();
            meta.mStyleScale = source.readFloat();
            // The boolean travels as an int, with 1 meaning true.
            meta.isDirty = source.readInt() == 1;
            return meta;
        }

        public MetaInfo[] createArray(int size) {
            return new MetaInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mScreenRect, flags);
        dest.writeFloat(this.mScale);
        dest.writeFloat(this.mBitmapScale);
        dest.writeInt(this.mLeftPoint);
        dest.writeInt(this.mTopPoint);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeFloat(this.mStyleScale);
        dest.writeInt(this.isDirty ? 1 : 0);
    }
}
