/*
 * Single callback that asks the implementer to show its menu.
 */
package com.hk.zalratec.callback;

public interface MenuListener {

    void showMenu();
}
