package com.mg.kalkulatorkuchenny;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
