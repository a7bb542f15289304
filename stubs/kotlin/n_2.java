// Stand-in for an outside library's marker annotation, as h_2 uses it.
package kotlin;

public @interface n_2 {}
