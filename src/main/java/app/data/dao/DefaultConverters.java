/*
 * Implements ConverterSource and reports that no converter classes are required.
 */
package app.data.dao;

import java.util.Collections;
import java.util.List;

public final class DefaultConverters implements ConverterSource {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
