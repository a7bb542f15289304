/*
 * Marks generated Kotlin proto builder DSL classes so nested builder lambdas cannot implicitly
 * call outer builders; kept in class files but not at runtime.
 */
package com.google.protobuf.kotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
@OnlyForUseByGeneratedProtoCode
@kotlin.DslMarker
public @interface ProtoDslMarker {}
