/*
 * Stores one int index, given at construction, in a private field.
 */
package com.lanredor.makeupeditor.material.thememakeup.model;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
