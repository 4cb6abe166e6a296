/*
 * Lists three fixed choices: BODY, HAIR and SKY.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.segment;

public enum ARSegmentType {
    BODY, HAIR, SKY
}
