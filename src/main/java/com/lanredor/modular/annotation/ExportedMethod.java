/*
 * A member-less method annotation that is kept in class files but is not visible through runtime
 * reflection.
 */
package com.lanredor.modular.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExportedMethod {

}
