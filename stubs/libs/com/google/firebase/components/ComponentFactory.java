package com.google.firebase.components;

/** Stand-in for Firebase's ComponentFactory (see Component). */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
