/*
 * Single-method contract mapping an array of host strings to a string array.
 */
package net;

public interface HostResolver {
    String[] resolve(String[] hosts);
}
