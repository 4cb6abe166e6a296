/*
 * BindingAdapter subclass that only passes the item list up.
 */
package com.lanredor.makeupcore.adapter;

import java.util.List;

public abstract class ListBindingAdapter<Type> extends BindingAdapter<Type>{
    public ListBindingAdapter(List<Type> items) {
        super(items);
    }

}
