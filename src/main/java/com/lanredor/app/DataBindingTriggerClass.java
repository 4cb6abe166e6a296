/*
 * An empty class with no members; its annotation silences unused-code warnings.
 */
package com.lanredor.app;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
