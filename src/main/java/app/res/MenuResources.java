/*
 * Names four int values; only menu_pdf is a blank final, assigned 2131623943 in the static block.
 */
package app.res;

public final class MenuResources {

  public static final int crop_image_menu = 2131623937;
  public static final int example_menu = 2131623940;
  public static final int example_menu2 = 2131623941;
  public static final int menu_pdf;

  static {
    menu_pdf = 2131623943;
  }
}
