/*
 * Gives every PosterItemView that has meta info a CachedBitmap for its image type, then stores the
 * resulting list in PosterItemManager. For each item it first takes a matching entry out of the
 * manager's previous list, and only if none matches does it build one from EditorBitmapCache,
 * cropping around the face when exactly one face is reported. Entries still in the previous list
 * afterwards are recycled, so bitmaps carry over between loads only while some item needs them.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.Bitmap;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupsenior.model.EditorBitmapCache;

import java.util.ArrayList;
import java.util.HashMap;

public class PosterBitmapLoader {

    private static HashMap<String, Bitmap> bitmapCache = new HashMap<>(8);

    /**
     * Returns false for a null list, an unusable source bitmap, or any caught exception or
     * out-of-memory error; true once the new list is stored.
     */
    public static boolean loadPosterBitmaps(ArrayList<PosterItem> items) {
        if (items == null) {
            return false;
        }

        try {
            int count = items.size();

            ArrayList<CachedBitmap> newCacheBitmapList = new ArrayList<>();
            ArrayList<CachedBitmap> cacheBitmapList = PosterItemManager.getInstance().getBitmaps();

            // 首先检查当前的cacheBitmapList是否已经加载了所需的图片
            for (int i = 0; i < count; i++) {
                CachedBitmap posterBitmap = null;
                // Read again for each item because matched entries are removed from the list
                // below.
                int cacheConditionCount = cacheBitmapList.size();

                if (items.get(i) instanceof PosterItemView) {
                    PosterItemView posterItemView = (PosterItemView) items.get(i);
                    MetaInfo metaInfo = posterItemView.getMetaInfo();

                    if (metaInfo == null) {
                        continue;
                    }

                    boolean findFirstIndex;

                    if (cacheConditionCount != 0) {
                        findFirstIndex = true;

                        // Scans from the end and takes only the first matching entry: once
                        // findFirstIndex is false the remaining iterations do nothing, and further
                        // entries of that type stay in the old list for later items.
                        for (int cacheIndex = cacheConditionCount - 1; cacheIndex >= 0; cacheIndex--) {
                            if (findFirstIndex) {
                                CachedBitmap bitmap = cacheBitmapList.get(cacheIndex);

                                if (bitmap.getImageType() == metaInfo.imageType) {
                                    // 如果发现有缓存的图片，则直接复用
                                    posterBitmap = cacheBitmapList.get(cacheIndex);
                                    cacheBitmapList.remove(cacheIndex);
                                    Debug.debug("PosterBitmapManager", "posterBitmap = " + posterBitmap);
                                    findFirstIndex = false;
                                }
                            }
                        }
                    } else {
                        findFirstIndex = true;
                    }

                    // Still true means no cached entry matched, so a new bitmap is built.
                    if (findFirstIndex) {
                        posterBitmap = new CachedBitmap();
                        Bitmap source;
                        boolean shared = true;

                        int mode = EditorSession.getInstance().getFaceCount();

                        // Image type 1 uses the second editor bitmap; every other type uses the
                        // first.
                        if (metaInfo.imageType == 1) {
                            source = EditorBitmapCache.getInstance().getSecondBitmap();
                        } else {
                            source = EditorBitmapCache.getInstance().getFirstBitmap();
                        }

                        // With one face the source is cropped into a new bitmap that this entry
                        // owns, so it is not marked shared and recycle can free it later.
                        if (mode == 1) {
                            shared = false;
                            source = ImageCropper.cropBitmap(source);
                        }

                        // If cropping returned null, getWidth throws and the catch below returns
                        // false.
                        int[] size = new int[]{source.getWidth(), source.getHeight()};

                        if (BitmapUtil.isAvailableBitmap(source)) {
                            Debug.debug("PosterBitmapManager", "isAvailableBitmap");
                            posterBitmap.setSize(size[0], size[1]);
                            posterBitmap.setImageType(metaInfo.imageType);
                            posterBitmap.setBitmap(source, shared);
                        } else {
                            Debug.debug("PosterBitmapManager", "isAvailableBitmap false");
                            return false;
                        }
                    }

                    newCacheBitmapList.add(posterBitmap);
                    Debug.debug("PosterBitmapManager", "newCacheBitmapList posterBitmap = " + posterBitmap);

                    posterItemView.setPosterBitmap(posterBitmap);
                }
            }

            // 下述方法中，主要删除非当条状态中需要使用的Bitmap
            count = cacheBitmapList.size();
            Debug.debug("PosterBitmapManager", "cacheBitmapCount = " + count);

            CachedBitmap bitmap;

            // Entries claimed by no item are recycled here; shared ones are skipped inside
            // recycle.
            for (int i = 0; i < count; i++) {
                bitmap = cacheBitmapList.get(i);

                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            PosterItemManager.getInstance().setBitmaps(newCacheBitmapList);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return false;
    }

}
