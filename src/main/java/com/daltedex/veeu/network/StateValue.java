/*
 * Marks int parameters that take State codes; kept only in source, so nothing checks it at
 * runtime.
 */
package com.daltedex.veeu.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface StateValue {
}
