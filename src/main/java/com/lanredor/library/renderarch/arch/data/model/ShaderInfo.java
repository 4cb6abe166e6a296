/*
 * Identifies a shader setup by name, label, tag and an IntSize of parameters. Copy constructors
 * and copyFrom clone it, and matches compares all four parts. params is final, so copying writes
 * into the existing object instead of sharing the other one.
 */
package com.lanredor.library.renderarch.arch.data.model;

import com.lanredor.library.renderarch.arch.IntSize;

public class ShaderInfo {
    private String name;
    private String label ;
    /**
     * Starts as an empty string, while name and label start as null.
     */
    private String tag = "";
    private final IntSize params = new IntSize();

    /**
     * other must not be null, because copyFrom reads its fields directly.
     */
    public ShaderInfo(ShaderInfo other) {
        copyFrom(other);
    }

    public ShaderInfo(String name) {
        this.name = name;
    }

    public ShaderInfo(String name, String label) {
        this(name);
        this.label = label;
    }

    /**
     * Copies everything from other, then replaces only the name.
     */
    public ShaderInfo(String name, ShaderInfo other) {
        copyFrom(other);
        this.name = name;
    }

    public ShaderInfo() {

    }

    public IntSize getParams() {
        return params;
    }

    public void setSize(int width, int height) {
        params.set(width, height);
    }

    public void copyFrom(ShaderInfo other) {
        this.name = other.name;
        this.label = other.label;
        this.tag = other.tag;
        this.params.copyFrom(other.params);
    }

    /**
     * Each text field matches when both sides are null or equal, so a tag of "" does not match
     * null. After the text fields, params decides the result through IntSize.equals.
     */
    public boolean matches(ShaderInfo other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        }
        if (this.name == null && other.name != null
                || this.name != null && !this.name.equals(other.name)) {
            return false;
        }
        if (this.label == null && other.label != null
                || this.label != null && !this.label.equals(other.label)) {
            return false;
        }
        if (this.tag == null && other.tag != null
                || this.tag != null && !this.tag.equals(other.tag)) {
            return false;
        }
        return this.params.equals(other.params);
    }

    @Override
    public String toString() {
        // The name is left out, so two infos that differ only by name print the same.
        return label + ":" + tag + ":" + params;
    }
}
