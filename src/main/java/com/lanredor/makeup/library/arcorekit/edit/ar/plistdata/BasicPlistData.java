package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

/**
 * Plist data without adjustable parameters.
 */
public class BasicPlistData extends PlistDataBase {
    /**
     * Nothing to push here, since this type has no parameters.
     */
    @Override
    protected void applyParams() {

    }
}
