/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVClassName), which no registry serves: names
 * the class (table) a subclass of AVObject is stored in.
 */
package com.avos.avoscloud;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AVClassName {
    String value();
}
