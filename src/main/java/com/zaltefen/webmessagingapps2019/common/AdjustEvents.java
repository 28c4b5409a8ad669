package com.zaltefen.webmessagingapps2019.common;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Each method sends one fixed Adjust event token. trackEvent1 and trackEvent4 fire from the banner
 * callbacks in MyApplication.
 */
public class AdjustEvents {
  public static void trackEvent1() {
    sendEvent("EVENT_TOKEN_1");
  }

  public static void trackEvent2() {
    sendEvent("EVENT_TOKEN_2");
  }

  public static void trackEvent3() {
    sendEvent("EVENT_TOKEN_3");
  }

  public static void trackEvent4() {
    sendEvent("EVENT_TOKEN_4");
  }

  public static void trackEvent5() {
    sendEvent("EVENT_TOKEN_5");
  }

  public static void trackEvent6() {
    sendEvent("EVENT_TOKEN_6");
  }

  public static void trackEvent7() {
    sendEvent("EVENT_TOKEN_7");
  }

  public static void trackEvent8() {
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
