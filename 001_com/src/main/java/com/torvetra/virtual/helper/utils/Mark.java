/*
 * Method marker with no values, kept only in source and invisible to reflection at run time.
 */
package com.torvetra.virtual.helper.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface Mark {
}
