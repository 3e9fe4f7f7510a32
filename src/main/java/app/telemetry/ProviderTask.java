/*
 * Work queued on a provider: run calls execute and logs, instead of throwing, whatever it raises.
 */
package app.telemetry;

public abstract class ProviderTask implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            Logger.debugLogWithStackTrace(6, "ProviderTask", "Task failed.", e);
        }
    }
}
