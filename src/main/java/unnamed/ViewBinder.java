package unnamed;

import android.view.View;

/**
 * Binds a target's view fields from its layout through the target class's injector (the class
 * named after it with "$$ViewInjector"), and clears them again.
 */
public class ViewBinder {

    public static void inject(Object target, View source) {
        call(target, "inject", new Class<?>[] {ViewFinder.class, target.getClass(), Object.class},
                ViewFinder.VIEW, target, source);
    }

    public static void reset(Object target) {
        call(target, "reset", new Class<?>[] {target.getClass()}, target);
    }

    private static void call(Object target, String method, Class<?>[] types, Object... args) {
        try {
            Class.forName(target.getClass().getName() + "$$ViewInjector").getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to " + method + " views for " + target, e);
        }
    }
}
