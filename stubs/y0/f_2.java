// Stand-in for an outside library's target annotation, as h_2 uses it.
package y0;

public @interface f_2 {
  b_2[] allowedTargets();
}
