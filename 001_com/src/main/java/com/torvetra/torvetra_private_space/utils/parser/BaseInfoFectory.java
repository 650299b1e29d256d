/*
 * Supplies a new instance of T on each call.
 */
package com.torvetra.torvetra_private_space.utils.parser;

public interface BaseInfoFectory<T> {
    T fectory();
}
