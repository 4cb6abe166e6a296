/*
 * Sets one part's strength directly. setPartAndAlpha gives a position and a percentage.
 * createResolver stores the percentage in MakeupSeniorState under the material currently chosen
 * for that position. apply turns it into a fraction and sends it to the hair editor for hair, or
 * to adjustAlpha otherwise. Calls must go setPartAndAlpha, then createResolver, then apply,
 * because createResolver rewrites position 601 to 3 for the lookup in apply.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class PartAlphaMakeup extends MakeupItem {
	private int partPosition;
	private int alpha;

	public PartAlphaMakeup() {
		super(-3);
	}

	/**
	 * No resolving happens here; the values take effect only on the next createResolver and apply.
	 */
	public void setPartAndAlpha(int position, int alpha) {
		this.partPosition = position;
		this.alpha = alpha;
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		long id;
		if (partPosition == 3) {
			// part 3 stores its alpha under the material of 601
			id = MakeupSeniorState.getInstance().getValue(601);
			MakeupSeniorState.getInstance().setIntValue(id, alpha);
		} else if (12 == partPosition) {
			// Position 12 uses setIntPosition, which matches HairMakeup reading its percentage
			// with getIntPosition.
			id = MakeupSeniorState.getInstance().getValue(partPosition);
			MakeupSeniorState.getInstance().setIntPosition(id, alpha);
		} else {
			id = MakeupSeniorState.getInstance().getValue(partPosition);
			MakeupSeniorState.getInstance().setIntValue(id, alpha);
		}
		// For position 601 the percentage was stored in the else branch under getValue(601); for
		// example 601 with alpha 50 is then looked up in apply as PartPosition 3 and sent as 0.5.
		if (partPosition == 601) {
			partPosition = 3;
		}

		MakeupSeniorState.getInstance().setThemeMakeup(null);
		es.setApplied(true);
		es.setLocked(true);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (plistEditor == null)
			return false;
		// Maps the native position to a plist type; a null type means there is nothing to adjust.
		ARPlistDataType t = PartPosition.getByNativeValue(partPosition).getARPlistDataType();
		if (t == null)
			return false;

		float f = alpha / 100f;
		if (t == ARPlistDataType.HAIR) {
			hairEditor.setHairAlpha(f);
		} else {
			plistEditor.adjustAlpha(t, f);
		}
		Debug.debug("set part alpha " + alpha + "@" + partPosition);
		return true;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
