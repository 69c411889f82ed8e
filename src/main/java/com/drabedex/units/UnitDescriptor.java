package com.drabedex.units;

/**
 * A unit with the name it is printed with.
 */
public class UnitDescriptor<V extends Number, Q extends Unit<V, Q>> {
    public final Unit<V, Q> unit;
    public final String name;

    public UnitDescriptor(Unit<V, Q> unit, String name) {
        this.unit = unit;
        this.name = name;
    }
}
