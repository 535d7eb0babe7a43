/*
 * Callback through which an implementer receives a computed integer total.
 */
package com.GC;

public interface WishInterface {

    public void finaltotal(int total);

}
