/*
 * A single ConfigPathsProvider, reached through the static instance field, whose getPaths returns
 * the paths of the DEFAULT inherited from that interface.
 */
package com.lanredor.makeupeditor.configuration;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ConfigPathsProvider;

public class PlistDataSource implements ConfigPathsProvider {

    public static ConfigPathsProvider instance = new PlistDataSource();



    private PlistDataSource()
    {

    }

    @Override
    public String[] getPaths() {

        return DEFAULT.getPaths();
    }
}
