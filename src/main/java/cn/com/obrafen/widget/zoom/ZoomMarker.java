/*
 * Declares an empty final class with no fields and no methods.
 */
package cn.com.obrafen.widget.zoom;

public final class ZoomMarker
{
}
