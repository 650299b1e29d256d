/*
 * Declares a class that has no fields or methods.
 */
package com.torvetra.torvetra_private_space.mvp.version.viewer;

public class VersionViewer
{
}
