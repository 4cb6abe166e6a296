/*
 * Supplies configuration file paths; DEFAULT returns two fixed asset-relative paths, the public
 * parameter configuration and the standard face points, in a new array on every call.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

/**
 * Provides the paths of the AR configuration files.
 */
public interface ConfigPathsProvider {
    String[] getPaths();

    ConfigPathsProvider DEFAULT = new ConfigPathsProvider() {
        @Override
        public String[] getPaths() {
            return new String[]{
                    "arcorekit/arconfig/public_param_configuration.mtdata",
                    "arcorekit/arconfig/standard_face_points.mtdata",
            };
        }
    };
}
