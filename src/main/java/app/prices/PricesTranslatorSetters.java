package app.prices;

import app.model2.PriceService;
import fr.torrolix.catp.ui.prices.PricesTranslator;

/** Setter injection for PricesTranslator. */
public final class PricesTranslatorSetters {
  public static void setPricesRepository(PricesTranslator instance, PriceService value) {
    instance.pricesRepository = value;
  }
}
