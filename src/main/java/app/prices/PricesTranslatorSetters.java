/*
 * Setter injection for PricesTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package app.prices;

import fr.torrolix.catp.ui.prices.PricesTranslator;
import app.model2.PriceService;

public final class PricesTranslatorSetters {
  public static void setPricesRepository(PricesTranslator instance, PriceService pricesRepository) {
    instance.pricesRepository = pricesRepository;
  }
}
