/*
 * Pairs an album with either its MediaStore images or its parsed model entries. The factory used
 * sets fromModel and fills only one list, so the other getter returns null. setAlbum lets
 * AlbumManager repoint its shared placeholder result.
 */
package com.lanredor.makeupalbum.loader.result;

import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupcore.bean.ModelAlbumBean;

import java.util.List;

public class AlbumResult {
    private Album album;
    private List<Image> images;
    private List<ModelAlbumBean> models;
    /**
     * True only when built by ofModels; tells consumers to read getModels rather than getImages.
     */
    private boolean fromModel;

    public static AlbumResult ofImages(Album album, List<Image> list) {
        AlbumResult result = new AlbumResult();
        result.album = album;
        result.images = list;
        result.fromModel = false;
        return result;
    }

    public static AlbumResult ofModels(Album album, List<ModelAlbumBean> list) {
        AlbumResult result = new AlbumResult();
        result.album = album;
        result.models = list;
        result.fromModel = true;
        return result;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public boolean isFromModel() {
        return fromModel;
    }

    public List<ModelAlbumBean> getModels() {
        return models;
    }

    public Album getAlbum() {
        return album;
    }

    public List<Image> getImages() {
        return images;
    }
}
