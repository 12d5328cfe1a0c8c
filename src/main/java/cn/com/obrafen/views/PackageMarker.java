/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.obrafen.views;

public final class PackageMarker {
}
