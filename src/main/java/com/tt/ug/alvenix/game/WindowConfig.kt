package com.tt.ug.alvenix.game

/**
 * A sign-in answer's window_conf; its parsers return none yet.
 */
class WindowConfig
