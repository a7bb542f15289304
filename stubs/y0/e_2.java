// Stand-in for an outside library's retention annotation, as h_2 uses it.
package y0;

public @interface e_2 {
  a_2 value();
}
