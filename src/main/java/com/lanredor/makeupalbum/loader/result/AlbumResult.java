package com.lanredor.makeupalbum.loader.result;

import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupcore.bean.ModelAlbumBean;

import java.util.List;

/**
 * Holds either images (ofImages) or models (ofModels); the other list stays null, and fromModel
 * tells which one to read.
 */
public class AlbumResult {
    private Album album;
    private List<Image> images;
    private List<ModelAlbumBean> models;
    private boolean fromModel;

    public static AlbumResult ofImages(Album album, List<Image> list) {
        AlbumResult obj = new AlbumResult();
        obj.album = album;
        obj.images = list;
        obj.fromModel = false;
        return obj;
    }

    public static AlbumResult ofModels(Album album, List<ModelAlbumBean> list) {
        AlbumResult obj = new AlbumResult();
        obj.album = album;
        obj.models = list;
        obj.fromModel = true;
        return obj;
    }

    /**
     * The only mutator; AlbumManager uses it to retarget its shared all-images result.
     */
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
