/*
 * Loads the MAKEUP_BACK plist for the override material under key 14 and sets its strength from
 * the stored percentage, or from the default alpha when none is stored. apply then replaces the
 * editor's data with it. Unlike the eye and face parts, nothing here clears the theme or new sign,
 * locks the state or writes the material back. apply returns false on every path, including after
 * replaceData.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class MakeupBackMakeup extends MakeupItem {
	private ParamPlistData part;

	public MakeupBackMakeup() {
		super(14);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(14);
		// There is no fallback to the regular value, so an override of -1 is used as the material
		// id as it is.
		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		part = loadPlist(PartPosition.MAKEUP_BACK);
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
