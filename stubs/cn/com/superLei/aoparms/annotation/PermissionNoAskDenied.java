// Stand-in for aop-arms (not served here): only the members this app calls. Without AspectJ
// weaving (not set up in this build) nothing calls the annotated method.
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method (int requestCode, List<String> denied) told of a denial with "don't ask again". */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionNoAskDenied {
}
