/*
 * Contract for loading app data from the server and from bundled local resources.
 */
package com.bratavel.app.data;

public interface IData {
    void fromOnline();

    void fromLocal();
}
