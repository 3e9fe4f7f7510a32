/*
 * Wraps a TimezoneFrame's JSON as a timed frame tagged with the TIMEZONE event type.
 */
package app.telemetry;

public final class TimezoneReport extends TimedFrame {
   public TimezoneReport(TimezoneFrame timezoneFrame) {
      super(timezoneFrame);
   }

   @Override
   public final FrameEventType getEventType() {
      return FrameEventType.TIMEZONE;
   }
}
