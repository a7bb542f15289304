// Stand-in for an outside library's marker annotation, as h_2 uses it.
package com.google.protobuf.kotlin;

public @interface g_2 {}
