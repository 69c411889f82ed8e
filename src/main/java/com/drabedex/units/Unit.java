package com.drabedex.units;

/**
 * A unit of measure for values of type V.
 */
public interface Unit<V extends Number, Q extends Unit<V, Q>> {
}
