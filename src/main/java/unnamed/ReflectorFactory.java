/*
 * Picks a home-view reflector for an activity by walking its class hierarchy and matching the
 * simple names of its classes.
 */
package unnamed;

import android.app.Activity;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Reflector;

public class ReflectorFactory {

  private static Reflector.ActionBarType getActionBarType(Activity activity) {
    Class<?> oClass = activity.getClass();
    // Matching on simple names needs no compile-time reference to the Sherlock or AppCompat
    // classes. The first match climbing up from the concrete class wins, and reaching Activity
    // itself gives STANDARD.
    while (oClass != Activity.class) {
      if (oClass.getSimpleName().equals("SherlockActivity")
          || oClass.getSimpleName().equals("SherlockFragmentActivity")) {
        return Reflector.ActionBarType.ACTIONBAR_SHERLOCK;
      } else if (oClass.getSimpleName().equals("ActionBarActivity")) {
        return Reflector.ActionBarType.APP_COMPAT;
      }
      oClass = oClass.getSuperclass();
    }
    return Reflector.ActionBarType.STANDARD;
  }

  public static Reflector createReflector(Activity activity) {
    Reflector reflector = null;
    // Each ActionBar type shown here maps to its own reflector.
    switch (getActionBarType(activity)) {
      case STANDARD:
        reflector = new StandardHomeReflector(activity);
        break;
      case APP_COMPAT:
        reflector = new AppCompatHomeReflector(activity);
        break;
      case ACTIONBAR_SHERLOCK:
        reflector = new SherlockHomeReflector(activity);
        break;
    }
    return reflector;
  }
}
