/*
 * Holds two Class values and a name, fixed by the constructor and read through getters, with no
 * setters.
 */
package com.dratavo.editor.widget.widget.newtool;

public class ThemeRes {
    private Class first;
    private Class second;
    private String name;

    public Class getSecond() {
        return second;
    }

    public String getName() {
        return name;
    }

    public Class getFirst() {
        return first;
    }

    public ThemeRes(Class first, Class second, String name) {
        this.first = first;
        this.second = second;
        this.name = name;
    }
}
