/*
 * Holds only an enum that names four texture program types.
 */
package com.lanredor.media.tools.editor;

public class Texture2dProgram {

    // Texture program types
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT, TEXTURE_EXT_BW, TEXTURE_EXT_FILT
    }
}
