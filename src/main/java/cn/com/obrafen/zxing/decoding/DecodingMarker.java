/*
 * Declares only an empty final class, with no fields or methods.
 */
package cn.com.obrafen.zxing.decoding;

public final class DecodingMarker {}
