/*
 * Empty generic base; FlagRecord extends it with itself as the type argument.
 */
package com.lanredor.library.renderarch.arch.data.model;

public abstract class RecordBase<T> {

    public RecordBase() {

    }
}
