package reader.recharge

interface RechargeDelegate {
	/**点击关闭 返回阅读器*/
	fun exitClick()

	/**点击代理*/
	fun onDelegateClick()

	/**查询所有可用优惠券 刷新优惠券*/
	fun queryCoupons()

	/**阅读器章末激励视频广告加载成功回调*/
	fun onRewardAdLoad()

	/**loading加载*/
	fun loading(isLoading: Boolean)
	/**
	 * Nullable; callers pass it to getAbConfig without a null check.
	 */
	fun bookId(): String?
}
