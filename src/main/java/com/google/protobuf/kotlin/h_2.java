package com.google.protobuf.kotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retained in class files but not at runtime; only types may carry it.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@y0.e_2(y0.a_2.BINARY)
@y0.f_2(allowedTargets = y0.b_2.CLASS)
@g_2
@kotlin.n_2
public @interface h_2 {}
