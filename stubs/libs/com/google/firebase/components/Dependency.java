package com.google.firebase.components;

/**
 * Stand-in for Firebase's component Dependency (see Component): a dependency on the set of all
 * instances of an interface.
 */
public final class Dependency {

    private final Class<?> anInterface;

    private Dependency(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface);
    }

    Class<?> getInterface() {
        return anInterface;
    }
}
