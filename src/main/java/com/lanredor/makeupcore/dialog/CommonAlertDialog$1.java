/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanredor.makeupcore.dialog;

class CommonAlertDialog$1 {
}
