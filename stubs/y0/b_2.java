// Stand-in for an outside library's annotation target kind, with only the constant that h_2 uses.
package y0;

public enum b_2 {
  CLASS
}
