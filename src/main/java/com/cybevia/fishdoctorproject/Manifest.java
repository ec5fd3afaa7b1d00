/*
 * Holds the custom JPUSH_MESSAGE permission name as a string constant for code that refers to it.
 */
package com.cybevia.fishdoctorproject;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.fishdoctorproject.permission.JPUSH_MESSAGE";
  }
}
