/*
 * Keeps one zoom level in a single lazily created instance, so every caller going through
 * getInstance() reads and writes the same value, which starts at 1 until a setter call changes it.
 */
package com.dratavo.editor.widget.pagelayout;

/**
 * Process-wide zoom state of the page layouts: the level the host last asked for. PageLayout
 * stores it here and its ZoomEngine reads it back; a pinch writes the level it reaches.
 */
public class ZoomState {

    public static final float DEFAULT_ZOOM_LEVEL = 1f;

    private static ZoomState instance;

    private float zoomLevel = DEFAULT_ZOOM_LEVEL;

    private ZoomState() {
    }

    /**
     * Synchronized so two threads asking first at the same moment still create only one instance.
     */
    public static synchronized ZoomState getInstance() {
        if (instance == null) {
            instance = new ZoomState();
        }
        return instance;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Takes any float as given; callers own keeping the level in range.
     */
    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
