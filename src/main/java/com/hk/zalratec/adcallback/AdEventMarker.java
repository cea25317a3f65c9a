/*
 * Declares no methods; it serves only as a type for classes to implement.
 */
package com.hk.zalratec.adcallback;

public interface AdEventMarker {

}
