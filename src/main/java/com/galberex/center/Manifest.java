/*
 * A single permission-name string, nested like Android's Manifest.permission constants.
 */
package com.galberex.center;

public final class Manifest {
    public static final class permission {
        public static final String kailuan="getui.permission.GetuiService.com.sample.hospital";
    }
}
