/*
 * Supplies a fixed c_2 array through j_2: a() returns the very array passed to the constructor,
 * without copying it, whatever value kind holds.
 */
package app.concurrent;

import app.concurrent.i;

import ua.c_2;

import va.j_2;

public final class ComponentArrayProvider implements j_2 {
    public final c_2[] components;
    public final int kind;

    public ComponentArrayProvider(c_2[] component, int kind) {
        this.kind = kind;
        components = component;
    }

    @Override
    public final c_2[] a() {
        int kind = this.kind;
        c_2[] comp = components;
        switch (kind) {
            default:
                c_2[] array = i.a;
                return comp;
            case 0:
                array = i.a;
                return comp;
        }
    }
}
