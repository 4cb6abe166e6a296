/*
 * Mutable value holder for one album; MediaStoreQuery fills every field, while AlbumManager's
 * model album has no bucket id.
 */
package com.lanredor.makeupalbum.media;

import android.net.Uri;

/**
 * 相册数据model类，包括相册名字、id、封面URI、以及图片数量
 */
public class Album {
    private String name;
    /**
     * Decimal string of the MediaStore bucket id; lookups compare it with equals and pass it as a
     * query argument.
     */
    private String bucketId;
    private int imageCount;
    private Uri coverUri;

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketId() {
        return bucketId;
    }

    public Uri getCoverUri() {
        return coverUri;
    }
}
