/*
 * Holds the compile-time switch that each Logger level flag copies.
 */
package log;

public class BuildFlags {

  public static final boolean enabled = true;

}
