/*
 * Runtime-retained method annotation with the same members as PrivilegedMethod: a required value,
 * and a privilege that defaults to protected.
 */
package webx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) public @interface ProtectedMethod {
    String privilege() default "protected";

    String value();
}
