/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.obrafen.views.solo;

public final class SoloConstants {
}
