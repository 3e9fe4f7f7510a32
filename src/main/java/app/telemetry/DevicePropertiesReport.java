/*
 * Wraps any JSON source as a timed frame tagged with the DEVICE_PROPERTIES event type.
 */
package app.telemetry;

public final class DevicePropertiesReport extends TimedFrame {
   public DevicePropertiesReport(JsonSource jsonSource) {
      super(jsonSource);
   }

   @Override
   public final FrameEventType getEventType() {
      return FrameEventType.DEVICE_PROPERTIES;
   }
}
