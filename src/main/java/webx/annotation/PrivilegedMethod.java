/*
 * Runtime-retained method annotation carrying a required value and a privilege string that
 * defaults to protected.
 */
package webx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) public @interface PrivilegedMethod {
    String privilege() default "protected";

    String value();
}
