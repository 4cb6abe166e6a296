package com.lanredor.core.types;

/**
 * Face attribute types shared with the native libraries.
 */
public class FaceData {

    public enum MTGender {
        UNDEFINE_GENDER,
        FEMALE,
        MALE
    }
}
