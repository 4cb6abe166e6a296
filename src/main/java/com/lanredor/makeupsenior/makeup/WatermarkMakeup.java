/*
 * Loads the WATERMARK plist for the override material under key 17 and returns it in the
 * EditState, marked applied only when it loaded. apply does nothing with either editor and returns
 * true on every call.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class WatermarkMakeup extends MakeupItem {
	public WatermarkMakeup() {
		super(17);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(17);

		// Unlike the face parts, no strength is set from a stored percentage and no fallback to
		// the regular value is made.
		ParamPlistData plistData = loadPlist(PartPosition.WATERMARK);

		es.setPlistData(plistData);
		es.setApplied(plistData != null);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		return true;
	}
}
