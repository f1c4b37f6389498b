package com.belredex.allysian;

/**
 * Build constants of the app (written by hand: there is no Gradle build to generate them).
 */
public final class BuildConfig {
  public static final String FLAVOR = "thegreenlife";
}
