package com.cyrodor.chineseandroidlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cyrodor.chineseandroidlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlay";
  public static final int VERSION_CODE = 7415;
  public static final String VERSION_NAME = "7.4.1.5";
  // Field from build type: release
  public static final String urlMarketCyroDor = "market://search?q=pub:Example+Studio";
  public static final String urlMarketChinese1Lite = "market://details?id=es.hskfree.ap";
  public static final String urlMarketChinese1Pro = "market://details?id=es.hsk.ap";
  public static final String urlMarketChinese2Lite = "market://details?id=es.examplestudio.hsk2lite";
  public static final String urlMarketChinese2Pro = "market://details?id=es.examplestudio.hsk2pro";
  public static final String urlMarketChinese3Lite = "market://details?id=es.examplestudio.hsk3lite";
  public static final String urlMarketChinese3Pro = "market://details?id=es.examplestudio.hsk3pro";
  public static final String urlMarketChinese4Lite = "market://details?id=es.examplestudio.hsk4lite";
  public static final String urlMarketChinese4Pro = "market://details?id=es.examplestudio.hsk4pro";
  public static final String urlMarketChinese5Lite = "market://details?id=es.examplestudio.hsk5lite";
  public static final String urlMarketChinese5Pro = "market://details?id=es.examplestudio.hsk5pro";
  public static final String urlMarketChineseClassifiersLite = "market://details?id=es.examplestudio.hskcllite";
  public static final String urlMarketChineseClassifiersPro = "market://details?id=es.examplestudio.hskclpro";
  public static final String urlMarketChineseDictionaryLite = "market://details?id=es.examplestudio.hskdictionarylite";
  public static final String urlMarketChineseDictionaryPro = "market://details?id=es.examplestudio.hskdictionarypro";
  public static final String urlMarketChineseNumbersLite = "market://details?id=es.examplestudio.hsknumberslite";
  public static final String urlMarketChineseNumbersPro = "market://details?id=es.examplestudio.hsknumberspro";
  public static final String urlMarketChineseYct1Lite = "market://details?id=es.examplestudio.yct1lite";
  public static final String urlMarketChineseYct1Pro = "market://details?id=es.examplestudio.yct1pro";
  public static final String urlMarketChineseYct2Lite = "market://details?id=es.examplestudio.yct2lite";
  public static final String urlMarketChineseYct2Pro = "market://details?id=es.examplestudio.yct2pro";
  public static final String urlMarketChineseYct3Lite = "market://details?id=es.examplestudio.yct3lite";
  public static final String urlMarketChineseYct3Pro = "market://details?id=es.examplestudio.yct3pro";
  public static final String urlMarketChineseYct4Lite = "market://details?id=es.examplestudio.yct4lite";
  public static final String urlMarketChineseYct4Pro = "market://details?id=es.examplestudio.yct4pro";
  // Fields from product flavor: googlePlay
  public static final boolean AMAZON = false;
  public static final boolean GOOGLE_PLAY = true;
}
