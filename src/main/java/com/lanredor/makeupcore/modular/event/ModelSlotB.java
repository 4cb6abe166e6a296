/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.lanredor.makeupcore.modular.event;

public class ModelSlotB {

}
