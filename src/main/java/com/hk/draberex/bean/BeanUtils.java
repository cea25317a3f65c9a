/*
 * An empty final class that declares no fields, methods or constructor.
 */
package com.hk.draberex.bean;

public final class BeanUtils {
}
