/*
 * Wraps a CCPA opt-out request as a timed frame of type CCPA_OPTOUT, and sendCcpaOptOut builds one
 * from the flag and passes it to p_2.awb().awc.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

public final class CcpaOptOutReport extends TimedFrame {
   public CcpaOptOutReport(JsonSource jsonSource) {
      super(jsonSource);
   }

   @Override
   public final FrameEventType getEventType() {
      return FrameEventType.CCPA_OPTOUT;
   }

   public static void sendCcpaOptOut(boolean optOut) {
      p_2.awb().awc(new CcpaOptOutReport(new CcpaOptOutRequest(optOut)));
   }
}
