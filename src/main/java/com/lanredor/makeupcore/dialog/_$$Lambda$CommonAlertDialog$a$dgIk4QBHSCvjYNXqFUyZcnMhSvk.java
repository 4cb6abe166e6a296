/*
 * Adapts a checked-change event to CommonAlertDialog.Builder's static handler, passing along the
 * button captured at construction together with the switch and its new checked state.
 */
package com.lanredor.makeupcore.dialog;

import android.widget.Button;
import android.widget.CompoundButton;

public final class _$$Lambda$CommonAlertDialog$a$dgIk4QBHSCvjYNXqFUyZcnMhSvk
        implements CompoundButton.OnCheckedChangeListener {
    private final Button targetButton;

    public _$$Lambda$CommonAlertDialog$a$dgIk4QBHSCvjYNXqFUyZcnMhSvk(Button button) {
        targetButton = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CommonAlertDialog.Builder.lambda$dgIk4QBHSCvjYNXqFUyZcnMhSvk(targetButton, compoundButton, isChecked);
    }
}
