/*
 * Empty marker interface with no members, for classes to implement.
 */
package com.lanredor.makeupcore.util;

public interface UnProguard {
}
