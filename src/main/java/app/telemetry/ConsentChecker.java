/*
 * Reports whether consent is granted by reading the consent field of the shared SdkModules
 * instance.
 */
package app.telemetry;

public final class ConsentChecker {
   public static boolean isAllowed() {
      return SdkModules.getInstance().consentProvider.consent != null
            && SdkModules.getInstance().consentProvider.consent.isGranted();
   }
}
