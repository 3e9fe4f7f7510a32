package department;

import app.model2.LineService;
import app.model2.StationService;
import fr.torrolix.catp.ui.deparment.DepartmentActivity;

/** Setter injection for DepartmentActivity. */
public final class DepartmentActivitySetters {
  public static void setStationsRepository(DepartmentActivity instance, StationService value) {
    instance.stationsRepository = value;
  }

  public static void setLinesRepository(DepartmentActivity instance, LineService value) {
    instance.linesRepository = value;
  }
}
