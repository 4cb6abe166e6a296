/*
 * Loads the MAKEUP_FIRST plist for the override material under key 13 and sets its strength from
 * the stored percentage. When no percentage is stored (-1), the plist's default alpha is used and
 * saved. apply replaces the editor's data with the plist that createResolver loaded and returns
 * false on every path. No theme clearing, locking or write-back of the material happens here.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class MakeupFirstMakeup extends MakeupItem {
	private ParamPlistData part;

	public MakeupFirstMakeup() {
		super(13);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(13);
		// The override is used directly, even when it is -1, because there is no fallback to
		// getValue(13).
		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		part = loadPlist(PartPosition.MAKEUP_FIRST);
		if (index == -1 && part != null) {
			index = part.getDefaultAlpha();
			MakeupSeniorState.getInstance().setIntValue(materialId, index);
		}
		if (part != null)
			part.setValue(index / 100f);
		es.setPlistData(part);

		es.setApplied(part != null);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (plistEditor == null)
			return false;
		if (part == null)
			return false;
		plistEditor.replaceData(part);
		return false;
	}
}
