/*
 * Records dark-circle findings for each eye: a yes/no flag, type and level arrays that pair by
 * index, and outline points. clone gives the copy its own four enum arrays, so replacing an entry
 * in one object leaves the other unchanged. The nested point lists are not copied.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 黑眼圈
 */
public class MTPandaEye implements Cloneable {

    /** 黑眼圈类型 */
    public enum MTPandaEyeType {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        MTEyeShadow,
        MTEyePigment,
        MTEyeNoneShadow
    }

    /** 黑眼圈程度 */
    public enum MTPandaEyeLevel {
        /**
         * Each level sits at the same index as the type it grades in the matching type array.
         */
        MTPandaEyeLevelMild,
        MTPandaEyeLevelModerate,
        MTPandaEyeSerious
    }

    /**左眼黑眼圈*/
    public boolean left_panda_eye;

    /**右眼黑眼圈*/
    public boolean right_panda_eye;

    /**左眼类型*/
    public MTPandaEyeType[] left_type;

    /**右眼类型*/
    public MTPandaEyeType[] right_type;

    /**左眼程度，与类型一一对应*/
    public MTPandaEyeLevel[] left_level;

    /**右眼程度，与类型一一对应*/
    public MTPandaEyeLevel[] right_level;

    /**左眼区域点*/
    public ArrayList<ArrayList<PointF>> left_path_points;

    /**右眼区域点*/
    public ArrayList<ArrayList<PointF>> right_path_points;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Arrays are copied; their elements and the path lists stay shared.
        MTPandaEye cloned = (MTPandaEye) super.clone();
        // Copying the array is enough to make it independent, because enum constants themselves
        // cannot change.
        if (left_type != null) {
            cloned.left_type = left_type.clone();
        }
        if (right_type != null) {
            cloned.right_type = right_type.clone();
        }
        if (left_level != null) {
            cloned.left_level = left_level.clone();
        }
        if (right_level != null) {
            cloned.right_level = right_level.clone();
        }
        return cloned;
    }
}
