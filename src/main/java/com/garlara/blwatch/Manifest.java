/*
 * Holds one custom permission name as a string constant.
 */
package com.garlara.blwatch;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.garlara.blwatch.permission.MIPUSH_RECEIVE";
    }
}
