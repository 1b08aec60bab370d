/*
 * Holds the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package rentalin.lf.com;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "rentalin.lf.com.panthersnews.permission.C2D_MESSAGE";
  }
}
