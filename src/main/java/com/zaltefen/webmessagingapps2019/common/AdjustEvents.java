package com.zaltefen.webmessagingapps2019.common;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Each method sends one fixed Adjust event token. trackBannerEvent and trackMainNativeEvent also
 * fire from the module banner callbacks in MyApplication.
 */
public class AdjustEvents {
  public static void trackBannerEvent() {
    sendEvent("EVENT_TOKEN_1");
  }

  public static void trackInterstitialEvent() {
    sendEvent("EVENT_TOKEN_2");
  }

  public static void trackSplashNativeEvent() {
    sendEvent("EVENT_TOKEN_3");
  }

  public static void trackMainNativeEvent() {
    sendEvent("EVENT_TOKEN_4");
  }

  public static void trackEnjoyPopupEvent() {
    sendEvent("EVENT_TOKEN_5");
  }

  public static void trackShareEvent() {
    sendEvent("EVENT_TOKEN_6");
  }

  public static void trackRateEvent() {
    sendEvent("EVENT_TOKEN_7");
  }

  public static void trackStartupEvent() {
    sendEvent("EVENT_TOKEN_8");
  }

  /**
   * Each call creates a new AdjustEvent, so no state carries over between sends.
   */
  private static void sendEvent(String token) {
    AdjustEvent event = new AdjustEvent(token);
    Adjust.trackEvent(event);
  }
}
