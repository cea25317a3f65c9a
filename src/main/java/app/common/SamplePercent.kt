/*
 * Holds a fixed mask for each constant. applyMask ANDs a device CRC32 value with the chosen mask,
 * keeping only the bits set in both.
 */
package app.common

/**
 * 样本百分比枚举
 */
enum class SamplePercent(private val mask: Long) {
    P_05(218103807L),
    P_10(436207615L),
    P_15(654311423L),
    P_20(872415231L),
    P_25(1073741823L),
    P_30(1291845631L),
    P_35(1509949439L),
    P_40(1728053247L),
    P_45(1929379839L),
    P_50(2147483647L),

    P_55(2365587455L),
    P_60(2583691263L),
    P_65(2785017855L),
    P_70(3003121663L),
    P_75(3221225471L),
    P_80(3439329279L),
    P_85(3640655871L),
    P_90(3858759679L),
    P_95(4076863487L);

    /**
     * 应用掩码
     */
    fun applyMask(deviceCrc32: Int): Int {
        // toInt keeps the low 32 bits, so a mask above Int.MAX_VALUE becomes a negative Int with
        // its sign bit set.
        return deviceCrc32 and mask.toInt()
    }
}
