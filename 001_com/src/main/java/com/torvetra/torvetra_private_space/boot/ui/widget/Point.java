package com.torvetra.torvetra_private_space.boot.ui.widget;

/**
 * A position on the view, in pixels.
 */
public class Point {
    public float x;
    public float y;
}
