/*
 * The two states that ExpandableTextView switches between on each click. It starts in
 * STATUS_CONTRACT.
 */
package app.widget

/**
 * 可折叠文本的展开/收起状态
 */
enum class ExpandStatus {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
