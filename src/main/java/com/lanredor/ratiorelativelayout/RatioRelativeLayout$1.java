/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lanredor.ratiorelativelayout;

class RatioRelativeLayout$1 {
}
