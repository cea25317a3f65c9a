/*
 * Word-count filter choices: code is sent as count_type and msg labels the chip.
 */
package com.hk.zalratec.module.library.tag

enum class WordCountType(val code: Int, val msg: String) {
    全部(0, "全部"),
    字数50万字以下(1, "50万字以下"),
    字数50_100万字(2, "50–100万字"),
    字数100万字以上(3, "100万字以上"),
    字数100_200万字(4, "100–200万字"),
    字数200_300万字(5,"200–300万字"),
    字数300万字以上(6,"300万字以上"),
    字数100万字以下(7,"100万字以下")
}
