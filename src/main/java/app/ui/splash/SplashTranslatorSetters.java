/*
 * Static helpers that write three service instances straight into fields of a given
 * SplashTranslator. Each setter assigns exactly one field and replaces any earlier value. None
 * checks for null, so passing null clears the field.
 */
package app.ui.splash;

import fr.torrolix.catp.ui.splash.SplashTranslator;

import app.model2.ActualityService;
import app.model2.RatioRedirectionService;
import app.model2.StationService;

public final class SplashTranslatorSetters {
  public static void setHeader(SplashTranslator componentInstance, ActualityService value) {
    componentInstance.settingsRepository = value;
  }

  public static void setGroup(SplashTranslator componentInstance, RatioRedirectionService value) {
    componentInstance.newsRepository = value;
  }

  public static void setFooter(SplashTranslator componentInstance, StationService value) {
    componentInstance.profileRepository = value;
  }
}
