package com.sg.brironor.unity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.unity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "uc";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: uc
  public static final String GAME_NAME = "quabevex";
  public static final String cmcc = "001,002,003,004,005,006,007,008,009,010,011,012,013,014,015,016,017";
  public static final String ctcc = "TOOL1,TOOL2,TOOL3,TOOL4,TOOL5,TOOL6,TOOL7,TOOL8,TOOL9,TOOL10,TOOL11,TOOL12,TOOL13,TOOL14,TOOL15,TOOL16,TOOL17";
  public static final String cucc = "900123456701,900123456702,900123456703,900123456704,900123456705,900123456706,900123456707,900123456708,900123456709,900123456710,900123456711,900123456712,900123456713,900123456714,900123456715,900123456716,900123456717";
}
