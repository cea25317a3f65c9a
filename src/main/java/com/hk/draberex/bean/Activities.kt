/*
 * Empty class with no fields or methods.
 */
package com.hk.draberex.bean

class Activities
