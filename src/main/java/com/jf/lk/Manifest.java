/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.jf.lk;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jf.lk.permission.JPUSH_MESSAGE";
  }
}
