package com.daasuu.ei;

/**
 * Stand-in for the EasingInterpolator library's easing names (not served): only the one that
 * ShineButton uses.
 */
public enum Ease {
    QUART_OUT
}
