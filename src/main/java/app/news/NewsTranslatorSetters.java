/*
 * Setter injection for NewsTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package app.news;

import fr.torrolix.catp.ui.news.NewsTranslator;
import app.model2.ActualityService;

public final class NewsTranslatorSetters {
  public static void setNewsRepository(NewsTranslator instance, ActualityService newsRepository) {
    instance.newsRepository = newsRepository;
  }
}
