/*
 * Switches the half-face effect on or off from the override stored under key -5. A value of 1
 * turns it on; anything else, including the default 0, turns it off. When on, createResolver
 * resolves one plist with SinglePlistResolver and apply puts it into the editor with replaceData.
 * When off, the state is marked dirty and apply calls applyType with HALF_FACE. apply relies on
 * halfFaceEnabled and halfFaceData from the latest createResolver.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeupeditor.material.resolver.impl.SinglePlistResolver;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class HalfFaceMakeup extends MakeupItem {
	private PlistDataBase halfFaceData;
	private boolean halfFaceEnabled;

	public HalfFaceMakeup() {
		super(-5);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		long value = MakeupSeniorState.getInstance().getOverrideValue(-5, 0L);
		halfFaceEnabled = value == 1L;
		if (halfFaceEnabled) {
			ResolveResult result = new SinglePlistResolver().resolve(null);
			if (result != null) {
				// Only the first plist of the result is kept; get(0) throws if the list is empty,
				// and a null result leaves halfFaceData unchanged.
				halfFaceData = result.getPlists().get(0);
			}
			es.setPlistData(halfFaceData);
			es.setApplied(halfFaceData != null);
			return es;
		}
		es.setDirty(true);
		es.setApplied(true);

		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (halfFaceEnabled) {
			if (halfFaceData == null) {
				return false;
			}
			plistEditor.replaceData(halfFaceData);
		} else {
			plistEditor.applyType(ARPlistDataType.HALF_FACE);
		}

		return true;
	}
}
