/*
 * Wraps any JSON source as a timed frame tagged with the CONSENT event type.
 */
package app.telemetry;

public final class ConsentReport extends TimedFrame {
   public ConsentReport(JsonSource jsonSource) {
      super(jsonSource);
   }

   @Override
   public final FrameEventType getEventType() {
      return FrameEventType.CONSENT;
   }
}
