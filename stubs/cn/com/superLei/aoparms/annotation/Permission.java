// Stand-in for aop-arms (not served here): only the members this app calls. Without AspectJ
// weaving (not set up in this build) this annotation does nothing: the method just runs.
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that needs the permissions value before it may run. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String[] value();

    int requestCode() default 0;

    String rationale() default "";
}
