/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.obrafen.views.listening.service;

public final class ReservedD {

}
