/*
 * Lets callers read and change a tab bar's selected position.
 */
package reader.recharge

interface TabSelector {
	/**获取tab当前选中位置*/
	fun getSelectedIndex(): Int

	/**设置tab当前选中位置*/
	fun setSelectedIndex(index: Int)
}
