/*
 * Holds fixed character sets as string constants: decimal, hexadecimal and binary digits, and
 * letters.
 */
package com.tt.ug.alvenix.game

/**
 * 文本匹配的字符集
 */
object Alphabets {
    const val DIGITS = "0123456789"
    const val HEX_DIGITS = "0123456789ABCDEF"
    const val BINARY_DIGITS = "01"
    const val LOWER_CASE_LETTERS = "abcdefghijklmnopqrstuvwxyz"
    const val UPPER_CASE_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
}
