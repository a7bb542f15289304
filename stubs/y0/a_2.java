// Stand-in for an outside library's retention kind, with only the constant that h_2 uses.
package y0;

public enum a_2 {
  BINARY
}
