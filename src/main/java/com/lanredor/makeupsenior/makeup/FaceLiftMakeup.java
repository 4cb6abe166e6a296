/*
 * Sends face-lift strengths to the plist editor, either for the one part given to the constructor
 * or, with the boolean constructor, for each part from BIG_EYE to the end of FaceLiftPart. For
 * each part, a base value other than -1 wins and is copied into the current value; otherwise the
 * current value is used. In single-part mode createResolver computes level and apply sends it, so
 * apply needs createResolver first. In all-parts mode apply reads every level itself.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;

public class FaceLiftMakeup extends MakeupItem {
	private BeautyFaceLiftManager.FaceLiftPart part;
	private int level;
	private boolean allParts = false;

	public FaceLiftMakeup(BeautyFaceLiftManager.FaceLiftPart part) {
		super(-7);
		this.part = part;
	}

	public FaceLiftMakeup(boolean allParts) {
		super(-7);
		this.allParts = allParts;
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		// With the boolean constructor part is null, so this step is skipped and level keeps
		// whatever it last held.
		if (part != null) {
			level = BeautyFaceLiftManager.getInstance().getBaseValue(part);
			if (level == -1) {
				level = BeautyFaceLiftManager.getInstance().getValue(part);
			} else {
				BeautyFaceLiftManager.getInstance().setValue(part, level);
			}
		}

		es.setApplied(true);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (plistEditor == null)
			return false;

		if (allParts) {
			// The loop starts at BIG_EYE's ordinal, so any FaceLiftPart constants declared before
			// it are left untouched.
			for (int i = BeautyFaceLiftManager.FaceLiftPart.BIG_EYE.ordinal(); i < BeautyFaceLiftManager.FaceLiftPart.values().length; i++) {
				BeautyFaceLiftManager.FaceLiftPart part = BeautyFaceLiftManager.FaceLiftPart.values()[i];
				level = BeautyFaceLiftManager.getInstance().getBaseValue(part);
				if (level == -1) {
					level = BeautyFaceLiftManager.getInstance().getValue(part);
				} else {
					BeautyFaceLiftManager.getInstance().setValue(part, level);
				}
				// Levels are percentages; a level of 40 is sent as 0.4.
				plistEditor.adjustFaceLiftAlpha(part.getARFaceLiftPart(), level / 100f);
			}
		} else {
			// Reached by an item built with the boolean constructor and false, which has no part
			// to adjust.
			if (part == null) {
				return false;
			}
			plistEditor.adjustFaceLiftAlpha(part.getARFaceLiftPart(), level / 100f);
		}

		return true;
	}
}
