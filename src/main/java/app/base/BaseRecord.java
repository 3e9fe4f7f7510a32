/*
 * Serializable abstract base record, with an abstract nested subclass for concrete records.
 */
package app.base;

import java.io.Serializable;

public abstract class BaseRecord implements Serializable {

  public static abstract class ConcreteRecord extends BaseRecord {
  }
}
