/*
 * Exposes a shared ConcreteRecord subclass instance through INSTANCE.
 */
package app.shared;

import app.base.BaseRecord;

public final class SharedSingleton
        extends BaseRecord.ConcreteRecord {

    public static final SharedSingleton INSTANCE = new SharedSingleton();
}
