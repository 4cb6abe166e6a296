/*
 * Poster element that can be shown, hidden and asked for its meta info.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

public interface PosterItem {
    void show();

    void hide();

    MetaInfo getMetaInfo();
}
