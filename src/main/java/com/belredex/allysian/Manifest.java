/*
 * Holds two custom permission names as string constants, grouped under a nested permission class.
 */
package com.belredex.allysian;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest {
  public static final class permission {

    public static final String C2D_MESSAGE = "com.skylab.the_green_life.permission.C2D_MESSAGE";

    public static final String MAPS_RECEIVE = "com.skylab.the_green_life.permission.MAPS_RECEIVE";
  }
}
