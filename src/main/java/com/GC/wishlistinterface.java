/*
 * Declares one no-argument callback, wishcount, for implementing classes.
 */
package com.GC;

public interface    wishlistinterface {

    void wishcount();
}
