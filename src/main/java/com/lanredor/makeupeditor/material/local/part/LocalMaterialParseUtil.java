/*
 * Imports the makeup parts bundled as a JSON asset into the material repository once, until a
 * stored flag is cleared. loadLocalMaterials checks that flag under a class lock.
 * loadPartsFromFile then reads and deserializes the asset into one list per part. convertAndSave
 * turns each list into ThemeMakeupMaterial records tagged with its PartPosition and writes them in
 * one batch per part. The flag is set only after the whole file is processed without an exception,
 * so a failed import runs again on the next call.
 */
package com.lanredor.makeupeditor.material.local.part;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.library.util.storage.StreamUtils;
import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalMaterialParseUtil {

    /**
     * Can be called repeatedly from any thread: the class lock makes the flag check and the import
     * one step, so concurrent callers cannot both import, and after a success later calls stop at
     * the flag check.
     */
    public static void loadLocalMaterials() {
        synchronized(LocalMaterialParseUtil.class){
            if (!PartParsePrefs.isPartsParsed()) {
                try {
                    loadPartsFromFile("senior_materials/makeup_material_smallpart.json");
                    PartParsePrefs.setPartsParsed(true);
                } catch (Exception e) {
                    Debug.warning(e);
                }
            }
        }
    }

    /**
     * Reads the whole asset into a string before parsing; a null bean saves nothing, while read or
     * parse exceptions are wrapped in RuntimeException for the caller to log.
     */
    private static void loadPartsFromFile(String assetPath) {
        InputStream input = null;
        try {
            input = StreamUtils.openAsset(BaseApplication.getInstance(), assetPath);
            String json = StreamUtils.readToString(input);
            LocalSmallPartBean bean = GsonUtil.fromJson(json, LocalSmallPartBean.class);

            if (bean != null) {
                // Each list is stored under its own PartPosition; the JSON key is spelled
                // Fundation, so getFundation feeds FOUNDATION.
                convertAndSave(bean.getFundation(), PartPosition.FOUNDATION);
                convertAndSave(bean.getMouth(), PartPosition.MOUTH);
                convertAndSave(bean.getBlusher(), PartPosition.BLUSHER);
                convertAndSave(bean.getBlusherColor(), PartPosition.BLUSHER_COLOR);
                convertAndSave(bean.getBronzers(), PartPosition.BRONZERS);
                convertAndSave(bean.getEyeBrows(), PartPosition.EYE_BROW);
                convertAndSave(bean.getEyeBrowColors(), PartPosition.EYE_BROW_COLOR);
                convertAndSave(bean.getEye(), PartPosition.EYE_SHADOW);
                convertAndSave(bean.getEyePupil(), PartPosition.EYE_PUPIL);
                convertAndSave(bean.getAccessories(), PartPosition.ACCESSORIES);
                convertAndSave(bean.getDoubleEyelid(), PartPosition.DOUBLE_EYELID);
                convertAndSave(bean.getEyeLiner(), PartPosition.EYE_LINER);
                convertAndSave(bean.getEyeLinerColors(), PartPosition.EYE_LINER_COLOR);
                convertAndSave(bean.getEyeLash(), PartPosition.EYE_LASH);
                convertAndSave(bean.getEyeLashColors(), PartPosition.EYE_LASH_COLOR);
                convertAndSave(bean.getHair(), PartPosition.HAIR);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure, so the asset stream is released even when parsing
            // throws.
            StreamUtils.closeQuietly((Closeable) input);
        }
    }

    /**
     * Builds or updates one record per parsable entry and writes them with a single
     * insertOrReplaceAll; a null or empty list writes nothing. Existing records are reused, so
     * their download state and update version survive a re-import, and only display fields and
     * part placement are overwritten.
     */
    private static void convertAndSave(List<LocalMaterialBean> list, PartPosition position) {
        ArrayList<ThemeMakeupMaterial> materials = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Order is the list's start time plus a pre-incremented count, which keeps JSON order:
            // with a base of 1000, three entries get 1001, 1002 and 1003.
            long insertOrderBase = System.currentTimeMillis();
            for (LocalMaterialBean bean : list) {
                long id;
                try {
                    // A missing or non-numeric ID skips only this entry; the rest of the list
                    // still imports.
                    id = Long.parseLong(bean.getID());
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                ThemeMakeupMaterial entity = ThemeMaterialRepo.findById(id);
                // Only new records are marked as finished downloads with update version 0, because
                // their content is local; existing records keep their state.
                if (entity == null) {
                    entity = new ThemeMakeupMaterial();
                    entity.setMaterialId(id);
                    entity.setUpdateVersion(0);
                    DownloadStateHelper.setDownloadState(entity, DownloadState.FINISH);
                }

                entity.setStaticsId(bean.getStaticsID());
                entity.setColor(bean.getCoverColor());

                // The title is fixed at import time, so it does not follow a later locale change
                // until the import runs again.
                int localeVersion = LocaleHelper.getLocaleVersion();
                String title;
                if (localeVersion == 1) {
                    title = bean.getTitle_zh();
                } else if (localeVersion == 2) {
                    title = bean.getTitle_tw();
                } else {
                    title = bean.getTitle_en();
                }
                entity.setTitle(title);

                entity.setNativePosition(position.getNativeValue());
                entity.setPartPosition(position.getValue());
                // Set on every import, including for records that already existed.
                entity.setIsLocal(true);
                entity.setNeedShow(true);
                entity.setThumbnail(bean.getIcon());
                entity.setInsertOrder(++insertOrderBase);

                materials.add(entity);
            }

            // One batch write per part, so parts written before a later failure stay stored.
            ThemeMaterialRepo.insertOrReplaceAll(materials);
        }
    }

    // Shape of the bundled small-part JSON, one list per part
    private static class LocalSmallPartBean extends BaseBean {
        /**
         * Each field holds one part's entries, keyed by the top-level JSON names as written; a key
         * missing from the file leaves the list null, which convertAndSave treats as empty.
         */
        private List<LocalMaterialBean> Accessories;
        private List<LocalMaterialBean> Blusher;
        private List<LocalMaterialBean> BlusherColor;
        private List<LocalMaterialBean> Bronzers;
        private List<LocalMaterialBean> DoubleEyelid;
        private List<LocalMaterialBean> Eye;
        private List<LocalMaterialBean> EyeBrowColors;
        private List<LocalMaterialBean> EyeBrows;
        private List<LocalMaterialBean> EyeLash;
        private List<LocalMaterialBean> EyeLashColors;
        private List<LocalMaterialBean> EyeLiner;
        private List<LocalMaterialBean> EyeLinerColors;
        private List<LocalMaterialBean> EyePupil;
        private List<LocalMaterialBean> Fundation;
        private List<LocalMaterialBean> Hair;
        private List<LocalMaterialBean> Mouth;

        public List<LocalMaterialBean> getAccessories() {
            return Accessories;
        }

        public void setAccessories(List<LocalMaterialBean> accessories) {
            Accessories = accessories;
        }

        public List<LocalMaterialBean> getBlusher() {
            return Blusher;
        }

        public void setBlusher(List<LocalMaterialBean> blusher) {
            Blusher = blusher;
        }

        public List<LocalMaterialBean> getBlusherColor() {
            return BlusherColor;
        }

        public void setBlusherColor(List<LocalMaterialBean> blusherColor) {
            BlusherColor = blusherColor;
        }

        public List<LocalMaterialBean> getBronzers() {
            return Bronzers;
        }

        public void setBronzers(List<LocalMaterialBean> bronzers) {
            Bronzers = bronzers;
        }

        public List<LocalMaterialBean> getDoubleEyelid() {
            return DoubleEyelid;
        }

        public void setDoubleEyelid(List<LocalMaterialBean> doubleEyelid) {
            DoubleEyelid = doubleEyelid;
        }

        public List<LocalMaterialBean> getEye() {
            return Eye;
        }

        public void setEye(List<LocalMaterialBean> eye) {
            Eye = eye;
        }

        public List<LocalMaterialBean> getEyeBrowColors() {
            return EyeBrowColors;
        }

        public void setEyeBrowColors(List<LocalMaterialBean> eyeBrowColors) {
            EyeBrowColors = eyeBrowColors;
        }

        public List<LocalMaterialBean> getEyeBrows() {
            return EyeBrows;
        }

        public void setEyeBrows(List<LocalMaterialBean> eyeBrows) {
            EyeBrows = eyeBrows;
        }

        public List<LocalMaterialBean> getEyeLash() {
            return EyeLash;
        }

        public void setEyeLash(List<LocalMaterialBean> eyeLash) {
            EyeLash = eyeLash;
        }

        public List<LocalMaterialBean> getEyeLashColors() {
            return EyeLashColors;
        }

        public void setEyeLashColors(List<LocalMaterialBean> eyeLashColors) {
            EyeLashColors = eyeLashColors;
        }

        public List<LocalMaterialBean> getEyeLiner() {
            return EyeLiner;
        }

        public void setEyeLiner(List<LocalMaterialBean> eyeLiner) {
            EyeLiner = eyeLiner;
        }

        public List<LocalMaterialBean> getEyeLinerColors() {
            return EyeLinerColors;
        }

        public void setEyeLinerColors(List<LocalMaterialBean> eyeLinerColors) {
            EyeLinerColors = eyeLinerColors;
        }

        public List<LocalMaterialBean> getEyePupil() {
            return EyePupil;
        }

        public void setEyePupil(List<LocalMaterialBean> eyePupil) {
            EyePupil = eyePupil;
        }

        public List<LocalMaterialBean> getFundation() {
            return Fundation;
        }

        public void setFundation(List<LocalMaterialBean> fundation) {
            Fundation = fundation;
        }

        public List<LocalMaterialBean> getHair() {
            return Hair;
        }

        public void setHair(List<LocalMaterialBean> hair) {
            Hair = hair;
        }

        public List<LocalMaterialBean> getMouth() {
            return Mouth;
        }

        public void setMouth(List<LocalMaterialBean> mouth) {
            Mouth = mouth;
        }
    }
}
