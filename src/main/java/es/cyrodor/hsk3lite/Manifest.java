/*
 * Holds the full permission name as a compile-time string constant for use in code.
 */
package es.cyrodor.hsk3lite;

public final class Manifest {

    /**
     * Permissions.
     */
    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "es.cyrodor.hsk3lite.permission.C2D_MESSAGE";
    }
}
