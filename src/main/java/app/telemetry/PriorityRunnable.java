/*
 * Adds an int priority to a provider task; PriorityComparator runs lower values first.
 */
package app.telemetry;

public abstract class PriorityRunnable extends ProviderTask {
   public int priority;
}
