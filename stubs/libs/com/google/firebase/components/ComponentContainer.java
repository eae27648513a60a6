package com.google.firebase.components;

import java.util.Set;

/** Stand-in for Firebase's ComponentContainer (see Component): what a factory draws on. */
public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> anInterface);
}
