// Stand-in for PermissionsDispatcher's @RuntimePermissions (library not served). The app ships the
// generated *PermissionsDispatcher classes, so nothing reads this annotation.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RuntimePermissions {
}
