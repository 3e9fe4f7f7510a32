/*
 * Writes a CguService into the termsOfUseRepository field of an already built CGVTranslator, from
 * Java code.
 */
package app.cgv;

import androidx.annotation.NonNull;

import fr.torrolix.catp.ui.cgv.CGVTranslator;
import app.model2.CguService;

/**
 * Helper Java pour affecter le champ {@code termsOfUseRepository} de {@link CGVTranslator}.
 */
public final class CgvTranslatorHelper {

    /**
     * Injecte le {@link CguService} dans un {@link CGVTranslator} existant.
     */
    public static void setPresenter(@NonNull CGVTranslator translator,
                                    @NonNull CguService cguService) {
        // A plain field write that replaces any earlier value and touches nothing else on the
        // translator.
        translator.termsOfUseRepository = cguService;
    }
}
