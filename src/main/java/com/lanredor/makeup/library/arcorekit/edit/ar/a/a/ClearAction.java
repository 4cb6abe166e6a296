package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

import java.util.List;

/**
 * Deletes every plist data of the material list and empties the list.
 */
public class ClearAction extends DeleteAction {

    @Override
    public void apply(List<PlistDataBase> materialList) {
        // The parent copies the list before it is cleared here, so the copy keeps every item for
        // native deletion.
        super.apply(materialList);
        materialList.clear();
    }

}
