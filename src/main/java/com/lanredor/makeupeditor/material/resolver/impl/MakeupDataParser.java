/*
 * Builds AR plist data for each MaterialItem of a request. For each item it resolves the
 * material's storage and file path, applies the item's intensity, and gathers plists, an optional
 * watermark and a 3D flag into one MakeupParseResult. Most parts become a plist directly. Blusher,
 * eyebrow, eyeliner and eyelash need a shape material and a separate color material, so each goes
 * into its own PartBuffer and a plist is made once both halves have been seen, in either order. If
 * any material fails to load, the result carries the failed materials instead of plists.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材数据解析器<br>
 * 用于将 {@link ThemeMakeupMaterial} 数据解析成 {@link ParamPlistData}
 */
public class MakeupDataParser extends BaseResolver<MakeupDataParser.MaterialParseRequest, MakeupDataParser.MakeupParseResult> {

    private static final String TAG = "Debug_h";

    /**
     * items must not be null, since its size is read before the loop. An empty list gives a result
     * with an empty plist list, have3D false and no watermark.
     */
    public MakeupParseResult parse(MaterialParseRequest config) {
        boolean isCamera = config.camera;
        List<MaterialItem> items = config.materialItems;

        MakeupParseResult makeupParseResult = new MakeupParseResult();

        // 拆分颜色的缓冲
        List<ParamPlistData> makeupDataList = new ArrayList<>();
        // There is one buffer per split part, kept for the whole loop, so a shape and its color
        // may appear anywhere in the item list.
        PartBuffer blusher = new PartBuffer(PartPosition.BLUSHER, PartPosition.BLUSHER_COLOR);
        PartBuffer eyebrow = new PartBuffer(PartPosition.EYE_BROW, PartPosition.EYE_BROW_COLOR);
        PartBuffer eyeliner = new PartBuffer(PartPosition.EYE_LINER, PartPosition.EYE_LINER_COLOR);
        PartBuffer eyelash = new PartBuffer(PartPosition.EYE_LASH, PartPosition.EYE_LASH_COLOR);

        // The size is only an initial capacity, because a split part can add two entries, one for
        // the shape and one for the color.
        List<ThemeMakeupMaterial> invalidMaterials = new ArrayList<>(items.size());

        for (MaterialItem item : items) {

            ThemeMakeupMaterial makeupMaterial = item.material;
            // Here the part position is tried first and the native value only as a fallback. A
            // position that stays UNKNOWN is not filtered out here and reaches the default branch.
            PartPosition partPosition = PartPosition.get(makeupMaterial.getPartPosition());
            if (partPosition == PartPosition.UNKNOWN) {
                partPosition = PartPosition.getByNativeValue(makeupMaterial.getNativePosition());
            }
            long materialId = makeupMaterial.getMaterialId();
            // Materials downloaded online resolve under EXTERNAL_FILES and bundled ones under
            // ASSETS. The same storage also supplies the root path passed to the plist factory.
            MaterialStorage makeupMaterialStorage = makeupMaterial.downloadedFromOnline() ?
                    MaterialStorage.EXTERNAL_FILES : MaterialStorage.ASSETS;

            MaterialStorage.Scene scene = isCamera ? MaterialStorage.Scene.CAMERA : MaterialStorage.Scene.PICTURE;
            String materialPath = makeupMaterialStorage.appendAbsolutePath(
                    MaterialStorage.Module.DEFAULT,
                    scene,
                    partPosition, materialId);

            Debug.info(TAG, "parse part:" + partPosition + ",id=" + materialId + ",materialPath=" + materialPath);
            int itemIntensity = item.filter;

            boolean invalid = false;

            ParamPlistData plistData;

            PartBuffer buffer = null;
            // buffer stays null for direct parts. Only the four split cases set it, and it decides
            // whether the completion check below runs.
            switch (partPosition) {

                // For blusher the intensity is taken from the color item, while eyebrow, eyeliner
                // and eyelash take it from the shape item.
                case BLUSHER:
                case BLUSHER_COLOR:
                    // 暂存颜色
                    if (partPosition == PartPosition.BLUSHER) {
                        blusher.partPath = materialPath;
                        blusher.partRootPath = makeupMaterialStorage.getRootPath();
                        blusher.partMaterial = makeupMaterial;
                    } else {
                        blusher.partColorPath = materialPath;
                        blusher.partColorMaterial = makeupMaterial;
                        blusher.partFilter = itemIntensity;
                    }
                    buffer = blusher;
                    break;
                case EYE_BROW:
                case EYE_BROW_COLOR:
                    // 暂存颜色
                    if (partPosition == PartPosition.EYE_BROW) {
                        eyebrow.partPath = materialPath;
                        eyebrow.partRootPath = makeupMaterialStorage.getRootPath();
                        eyebrow.partFilter = itemIntensity;
                        eyebrow.partMaterial = makeupMaterial;
                    } else {
                        eyebrow.partColorPath = materialPath;
                        eyebrow.partColorMaterial = makeupMaterial;
                    }
                    buffer = eyebrow;
                    break;
                case EYE_LINER:
                case EYE_LINER_COLOR:
                    // 暂存颜色
                    if (partPosition == PartPosition.EYE_LINER) {
                        eyeliner.partPath = materialPath;
                        eyeliner.partRootPath = makeupMaterialStorage.getRootPath();
                        eyeliner.partFilter = itemIntensity;
                        eyeliner.partMaterial = makeupMaterial;
                    } else {
                        eyeliner.partColorPath = materialPath;
                        eyeliner.partColorMaterial = makeupMaterial;
                    }
                    buffer = eyeliner;
                    break;
                case EYE_LASH:
                case EYE_LASH_COLOR:
                    // 暂存颜色
                    if (partPosition == PartPosition.EYE_LASH) {
                        eyelash.partPath = materialPath;
                        eyelash.partRootPath = makeupMaterialStorage.getRootPath();
                        eyelash.partFilter = itemIntensity;
                        eyelash.partMaterial = makeupMaterial;
                    } else {
                        eyelash.partColorPath = materialPath;
                        eyelash.partColorMaterial = makeupMaterial;
                    }
                    buffer = eyelash;
                    break;
                case MOUTH:
                    MouthType mouthType = item.mouthType;
                    Debug.info(TAG, "parse part:" + partPosition + ",mouthType=" + mouthType);
                    // mouthType may be null, because ConfigListParser sets it only for MOUTH
                    // configs.
                    plistData = PlistDataFactory.createMouthPlistData(mouthType, materialPath, makeupMaterialStorage.getRootPath());
                    // When applyIntensity does not succeed, the plist is dropped and the material
                    // is marked invalid.
                    if (applyIntensity(plistData, itemIntensity)) {
                        makeupDataList.add(plistData);
                    } else {
                        invalid = true;
                    }
                    break;
                case WATERMARK:
                    // 水印
                    makeupParseResult.setWatermark(loadWatermark(materialPath, makeupMaterialStorage.getRootPath()));
                    break;
                default:
                    plistData = PlistDataFactory.createPlistData(partPosition.getARPlistDataType(), materialPath, makeupMaterialStorage.getRootPath());
                    if (applyIntensity(plistData, itemIntensity)) {
                        assert plistData != null;
                        // The lighten value acts as a 1/0 switch driven by the material's
                        // follow-face-lift flag.
                        plistData.setLightenValue(makeupMaterial.getFollowFaceLift() ? 1f : 0f);
                        makeupDataList.add(plistData);
                    } else {
                        invalid = true;
                    }
                    break;
            }

            if (invalid) {
                invalidMaterials.add(makeupMaterial);
            }

            // 受支持的部位缓冲已经满PLIST和颜色了
            if (buffer != null && buffer.isComplete()) {

                // This runs on every split-part item once both paths are set. So a later duplicate
                // shape or color item for the same part rebuilds the plist from the overwritten
                // fields and adds a second one. A buffer that never completes produces neither a
                // plist nor an invalid entry.
                plistData = PlistDataFactory.createPlistData(buffer.position.getARPlistDataType(), buffer.partPath, buffer.partRootPath);
                MakeupPartColor partColor = PlistDataFactory.createColorExtra(buffer.partColorPath);
                if (applyIntensityWithExtra(plistData, partColor, buffer.partFilter)) {
                    makeupDataList.add(plistData);
                } else {
                    // On failure each half is checked on its own, so a missing shape, a missing
                    // color or both can be reported.
                    if (!isValid(plistData)) {
                        invalidMaterials.add(buffer.partMaterial);
                        Debug.error(TAG, "parseError(material lost)," +
                                "partPath=[" + buffer.partPath + "]");
                    }
                    if (!isValid(partColor)) {
                        invalidMaterials.add(buffer.partColorMaterial);
                        Debug.error(TAG, "parseError(material lost)," +
                                "partColorPath=[" + buffer.partColorPath + "]");
                    }
                }
            }

            // Split parts are logged in the buffer branch above, so this log covers only direct
            // parts.
            if (invalid && buffer == null) {
                Debug.error(TAG, "parseError(material lost)," +
                        "partPosition=" + partPosition
                        + ",materialId=" + materialId + "，materialPath=" + materialPath);
            }
        }

        // Any invalid material ends parsing on this path. The result is flagged loaded and holds
        // the invalid list, but gets no plists and no have3D flag; a watermark set earlier stays
        // on it.
        if (!invalidMaterials.isEmpty()) {
            makeupParseResult.setLoaded(true);
            makeupParseResult.setMaterials(invalidMaterials);
            return makeupParseResult;
        }

        // have3D becomes true as soon as one plist reports isNeedDataType, and the loop stops
        // there.
        for (PlistDataBase data : makeupDataList) {
            if (data.isNeedDataType()) {
                makeupParseResult.setHave3D(true);
                break;
            }
        }

        Debug.info(TAG, "parse success," +
                "makeupDataList.size()=" + makeupDataList.size()
                + ",have3D=" + makeupParseResult.isHave3D()
                + ",waterMark=" + MakeupParseResult.extractWatermark(makeupParseResult));

        // The plists are handed over in a new list typed by the base class.
        makeupParseResult.setPlists(new ArrayList<PlistDataBase>(makeupDataList));
        return makeupParseResult;
    }

    /**
     * Accumulates the shape half and the color half of one split part. When the buffer is flushed,
     * position picks the plist type.
     */
    private static class PartBuffer {
        PartPosition position;
        PartPosition colorPosition;
        String partPath;
        String partRootPath;
        String partColorPath;
        int partFilter;
        ThemeMakeupMaterial partMaterial;
        ThemeMakeupMaterial partColorMaterial;

        PartBuffer(PartPosition position, PartPosition colorPosition) {
            this.position = position;
            this.colorPosition = colorPosition;
        }

        /**
         * The buffer counts as complete once both paths are set, whatever order the two items
         * arrived in.
         */
        boolean isComplete() {
            return this.partPath != null && this.partColorPath != null;
        }
    }

    /**
     * On success the result holds plists, the watermark and have3D, and materials stays null; on
     * failure it holds the invalid materials.
     */
    public static class MakeupParseResult extends ResolveResult {
        private ARWatermark watermark;
        private boolean have3D;
        private List<ThemeMakeupMaterial> materials;

        /**
         * Static accessor for the watermark, used by the success log in parse.
         */
        static ARWatermark extractWatermark(MakeupParseResult result) {
            return result.watermark;
        }

        public void setWatermark(ARWatermark watermark) {
            this.watermark = watermark;
        }

        public void setMaterials(List<ThemeMakeupMaterial> materials) {
            this.materials = materials;
        }

        public void setHave3D(boolean have3D) {
            this.have3D = have3D;
        }

        public ARWatermark getWatermark() {
            return watermark;
        }

        public boolean isHave3D() {
            return have3D;
        }

        public List<ThemeMakeupMaterial> getMaterials() {
            return materials;
        }
    }

    /**
     * One material to parse together with its mouth type and intensity. ConfigListParser stores
     * the clamped intensity in filter.
     */
    public static class MaterialItem {
        ThemeMakeupMaterial material;
        MouthType mouthType; // 嘴部类型
        int filter; // 强度

        public MaterialItem(ThemeMakeupMaterial material, MouthType mouthType, int filter) {
            this.material = material;
            this.mouthType = mouthType;
            this.filter = filter;
        }
    }

    public static class MaterialParseRequest {
        boolean camera;
        List<MaterialItem> materialItems;

        public MaterialParseRequest(boolean camera, List<MaterialItem> materialItems) {
            this.camera = camera;
            this.materialItems = materialItems;
        }
    }
}
