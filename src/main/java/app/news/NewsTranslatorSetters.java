package app.news;

import app.model2.ActualityService;
import fr.torrolix.catp.ui.news.NewsTranslator;

/** Setter injection for NewsTranslator. */
public final class NewsTranslatorSetters {
  public static void setNewsRepository(NewsTranslator instance, ActualityService value) {
    instance.newsRepository = value;
  }
}
