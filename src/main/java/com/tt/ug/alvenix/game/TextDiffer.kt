/*
 * Wraps a replaceable DiffEngine and forwards every call to whichever engine `matcher` holds at
 * that moment. It also keeps its own list of character orders and passes it to each match and
 * record call. reset() resets only the engine, so added orders remain.
 */
package com.tt.ug.alvenix.game

class TextDiffer() {

    private val charOrders = mutableListOf<LinkedHashSet<Char>>()

    /**
     * 对文本进行差异计算的适配器。可以使用 [CharStrategies.defaultStrategy] 生成实例。
     */
    var matcher: DiffEngine = CharStrategies.defaultStrategy()

    fun reset() = matcher.reset()

    /**
     * 添加一个字符集，例如 [Alphabets.DIGITS]。
     */
    fun addCharOrder(orderList: Iterable<Char>): Unit {
        val list = mutableListOf<Char>(0.toChar())
        list.addAll(orderList)
        charOrders.add(LinkedHashSet(list))
    }

    fun matchTexts(
        sourceText: CharSequence, targetText: CharSequence, roundThreshold: Int
    ) = matcher.matchTexts(sourceText, targetText, roundThreshold, charOrders)

    fun recordMatch(sourceText: CharSequence, targetText: CharSequence): Unit = matcher.recordMatch(sourceText, targetText, charOrders)

    fun nextProgress(
        previousProgress: ProgressState,
        delayedTimeMills: Int,
        columns: List<List<Char>>,
        totalDuration: Int
    ) = matcher.nextProgress(previousProgress, delayedTimeMills, columns, totalDuration)

}
