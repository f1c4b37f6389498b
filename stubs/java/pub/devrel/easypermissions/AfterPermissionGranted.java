// Stand-in for EasyPermissions' @AfterPermissionGranted (AndroidX-only when served): tags the method
// that asked for the request code's permissions. The app never hands permission results back to
// EasyPermissions, so nothing reads it.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
