package com.welrevo.framework;

/**
 * Stand-in for the e-paper device framework's EpdUpdateParams (a screen update's settings), which the
 * welrevo SDK's EpdViewState carries; no such device or framework here, and nothing reads its members.
 */
public class EpdUpdateParams {
}
