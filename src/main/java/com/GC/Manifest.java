package com.GC;

/**
 * Generated-style holder for the app's custom permission name, referenced as an exact string.
 */
public final class Manifest {

  public static final class permission {
    /**
     * Must equal the permission name declared for the app, including the package prefix.
     */
    public static final String C2D_MESSAGE = "com.GC.permission.C2D_MESSAGE";
  }
}
