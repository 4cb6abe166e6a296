/*
 * Base for one editable makeup item. It looks up its theme material by id and picks external files
 * or bundled assets depending on whether the material was downloaded. It then builds the plist
 * path for a face part and loads it through the factory. Subclasses implement apply to push data
 * into the AR editors and createResolver to supply their edit state. Identity for equals and
 * hashCode is the item id alone, and clearNewSign writes a cleared new-mark back to the
 * repository.
 */
package com.lanredor.makeupeditor.material.resolver;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartIdChecks;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.PlistDataFactory;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

public abstract class MakeupItem {

    /**
     * Sole basis of equals and hashCode, so two items with the same id are equal even if their
     * subclasses differ.
     */
    protected int itemId;
    protected int index = -1;
    protected boolean visible = true;
    protected boolean locked = false;
    /**
     * Held apart from materialId: the load methods look the material up by materialId and never
     * read this field.
     */
    private ThemeMakeupMaterial mMaterial;
    protected long materialId;
    protected int strength = 1;//强度
    protected boolean enabled = true;

    public MakeupItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * The materialId parameter shadows the field, so this loads for the given id, not the item's
     * own. Special parts are always read from assets, even when downloaded online.
     */
    public MakeupPartColor loadPicture(PartPosition partPosition, long materialId) {

        ThemeMakeupMaterial material = ThemeMaterialRepo.findById(materialId);
        if (material == null) {
            return null;
        }
        boolean isOnline = material.downloadedFromOnline();
        if (PartIdChecks.isSpecialPart(materialId)) {//特例
            isOnline = false;
        }
        MaterialStorage storage = isOnline ? MaterialStorage.EXTERNAL_FILES : MaterialStorage.ASSETS;
        String plistAbsolute = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.PICTURE, partPosition, materialId);
        MakeupPartColor make = PlistDataFactory.createColorExtra(plistAbsolute);
        return make;
    }

    /**
     * Looks up by the materialId field and returns null when no material matches. Color parts are
     * forced to assets, and the plist type comes from the part position.
     */
    public ParamPlistData loadPlist(PartPosition partPosition) {
        ThemeMakeupMaterial material = ThemeMaterialRepo.findById(materialId);
        if (material == null) {
            return null;
        }
        boolean isOnline = material.downloadedFromOnline();
        if (PartIdChecks.isColorPart(material.getMaterialId())) {//特例
            isOnline = false;
        }
        MaterialStorage storage = isOnline ? MaterialStorage.EXTERNAL_FILES : MaterialStorage.ASSETS;
        String plistAbsolute = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.PICTURE, partPosition, material.getMaterialId());
        ParamPlistData plistData = PlistDataFactory.createPlistData(partPosition.getARPlistDataType(), plistAbsolute, storage.getRootPath());
        return plistData;
    }

    /**
     * Unlike the other loaders, no part id check forces assets here; only the download origin
     * picks the storage.
     */
    protected MouthPlistData loadMouthPlist(MouthType mouthType) {
        ThemeMakeupMaterial material = ThemeMaterialRepo.findById(materialId);
        if (material == null) {
            return null;
        }
        boolean isOnline = material.downloadedFromOnline();
        MaterialStorage storage = isOnline ? MaterialStorage.EXTERNAL_FILES : MaterialStorage.ASSETS;
        String plistAbsolute = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.PICTURE, PartPosition.MOUTH, material.getMaterialId());
        MouthPlistData plistData = PlistDataFactory.createMouthPlistData(mouthType, plistAbsolute, storage.getRootPath());
        return plistData;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void setMaterial(ThemeMakeupMaterial material) {
        this.mMaterial = material;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public abstract boolean apply(ARPlistEditor arPlistEditor, ARHairEditor hairEditor);

    public long getMaterialId() {
        return materialId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getIndex() {
        return index;
    }

    public ThemeMakeupMaterial getMaterial() {
        return mMaterial;
    }

    public abstract EditState createResolver();

    @Override
    public boolean equals(Object o) {
        if (o instanceof MakeupItem) {
            MakeupItem make = (MakeupItem) o;
            return make.itemId == itemId;
        }
        return false;
    }

    /**
     * The in-memory flag is cleared even when persisting fails, because markUpdated catches the
     * exception and only prints it.
     */
    protected void clearNewSign() {
        if (this.mMaterial == null) {
            return;
        }
        if (mMaterial.isNeedClearNewSign()) {
            markUpdated(mMaterial);
        }
        mMaterial.setNeedClearNewSign(false);
    }

    private void markUpdated(ThemeMakeupMaterial m) {
        if (m == null) {
            return;
        }
        // Marks the record with update flag "-1", then writes the whole material back with
        // insertOrReplace.
        m.setUpdateFlag("-1");
        try {
            ThemeMaterialRepo.insertOrReplace(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns itemId to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return itemId;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "@" + itemId;
    }
}
