/*
 * Holds one mutable static action ID, starting at the mouth part position's value; the private
 * constructor throws, so the class is never instantiated.
 */
package com.renrofen.home.model;

import com.lanredor.makeupeditor.configuration.PartPosition;

public final class HomeIntentEdit {
    private HomeIntentEdit() {
        throw new RuntimeException("Cannot init this class");
    }

    public static int actionID = PartPosition.MOUTH.getValue();
}
