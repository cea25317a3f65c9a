package com.hk.zalratec;

/**
 * Ids of the data-binding variables, the same numbers that DataBinderMapperImpl names.
 */
public class BR {
  public static final int _all = 0;

  public static final int info = 1;

  public static final int list = 2;

  public static final int name = 3;

  public static final int vm = 4;
}
