// Stands in for PermissionsDispatcher 2.x's @OnNeverAskAgain (permissions.dispatcher, not served by Maven Central):
// marks the method the generated *PermissionsDispatcher calls.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
