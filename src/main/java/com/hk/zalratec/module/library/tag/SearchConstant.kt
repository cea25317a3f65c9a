package com.hk.zalratec.module.library.tag

/**
 * 字数
 */
val WORD_COUNT_DATA: List<WordCountType> = listOf(
    WordCountType.全部,
    WordCountType.字数50万字以下,
    WordCountType.字数50_100万字,
    WordCountType.字数100_200万字,
    WordCountType.字数200_300万字,
    WordCountType.字数300万字以上,
)
