/*
 * Declares an empty class whose instances carry only their type.
 */
package com.lanredor.makeupeditor.material.thememakeup.model;

public class EmptyPlaceholder {
}
