/*
 * Drives a listen-to-book bottom panel: it shows the current book, chapter, voice, speed and
 * timer, passes play, pause, chapter-skip, timer and hide actions to a ListenControlListener, and
 * applies day or night styling. setData must run first, because it stores that listener, and
 * pageLoader() reaches the PageLoader through it for every chapter and book lookup. setData then
 * stops the activity's player, fills the views, starts ad polling, loads recommendations and
 * registers a receiver for notification buttons. fetchData and fetchTheme rerun after most actions
 * so labels and icons follow the new state, and the timing label's text doubles as state that
 * onChapterChange reads.
 */
package com.hk.zalratec.module.read.setting.listen

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import app.network.ApiClient

import app.ad2.ReaderPageAdLoader
import analytics.Analytics
import event.DialogAction
import app.analytics2.AnalyticsHelper
import app.callback.ReaderPageCallback
import app.callback.ListenControlListener
import observer.BaseObserver
import app.common.AppSession
import app.common.LogUtils
import app.common.NovelHelper
import app.common.PreferenceHelper
import com.dalreto.base.BaseAppManager
import app.database.DatabaseManager2
import app.listen.ListenFloatManager
import listen.ListenManager

import ad.util.getColorLegacy
import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.setDrawableLeft
import ad.util.setDrawableTop
import ad.util.visible
import api.ReaderApi

import com.hk.draberex.bean.RecNovelInfo
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderListenRecommendBookBinding
import com.hk.zalratec.databinding.DelegateListenBinding
import com.hk.zalratec.module.read.BottomViewDelegateDialog
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity
import com.hk.zalratec.service.req.BookShelfRecommendReq
import com.hk.zalratec.widget.page.FeedsAdController
import com.hk.zalratec.widget.page.PageLoader
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2

import tts.SpeakerItem
import tts.SpeedItem
import tts.SynthesizeItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * activity is used to register the notification receiver, start the recharge screen and build the
 * ad loader; containerView and bundle go to the base dialog.
 */
class ListenDelegate(val activity: Activity, containerView: ViewGroup, bundle: Bundle? = null) :
	BottomViewDelegateDialog<DelegateListenBinding>(containerView, bundle) {
	private val TAG = "ListenTopAdLoader"
	var onListenClickListener: ListenControlListener? = null
	/**
	 * Index into the TIMING items that the timing dialog opens on; setData seeds it and each
	 * timing choice overwrites it.
	 */
	var timerSelected = 0

	override val animationDuration: Long = 0L

	/**
	 * Rebuilds the voice, chapter and speed labels from stored positions. An out-of-range position
	 * throws inside the try and is only printed, so labels set before it keep their new text and
	 * later ones keep their old text.
	 */
	fun fetchData() {
		try {
			val speakerPos = PreferenceHelper.getInstance().getInt("param_speaker_pos", 0)
			binding.tvVoiceType.text = "${ListenSetType.VOICE.items[speakerPos].name} >"

			binding.tvBookChapter.text = pageLoader()?.curChapter?.name

			var speedPos = PreferenceHelper.getInstance().getInt("param_speed_pos", 1)
			// Speed position 1, which is also the default, shows a fixed label instead of the item
			// name.
			if (speedPos == 1) {
				binding.tvSpeed.text = "倍速"
			} else {
				binding.tvSpeed.text = ListenSetType.SPEED.items[speedPos].name
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * Sets up the recommendation grid with three columns and no load-more; items arrive later from
	 * loadRecommendData.
	 */
	private fun initRecommendRcy() {
		adapterHelper = MultiTypeAdapter2.create(binding.rvRecommend)
			.setSpanCount(3)
			.setLoadMoreEnabled(false)
			.build()
			.register(
				RecNovelInfo::class.java,
				object : BindingItemAdapter<RecNovelInfo, BinderListenRecommendBookBinding>() {
					override fun coverBinding(
						binding: BinderListenRecommendBookBinding,
						item: RecNovelInfo,
						i: Int,
						list: MutableList<Any>
					) {
						binding.imCover.loadImagePlaceholder(item.image_url, 4)
						binding.tvBookName.text = item.name
						// The theme is read on every bind, so rebinding after a theme switch picks
						// up the new title color.
						val deepTheme = SettingManager.getInstance().isDeepTheme
						binding.tvBookName.setTextColor(
							mContextOnViewParentDelegate.getColorLegacy(
								if (deepTheme) R.color.color_D0D0D0 else R.color.color_333333
							)
						)
						// Exposure is tracked each time an item is bound, not once per item.
						AnalyticsHelper.trackExpose(item.id, "listen_recommend")
						try {
							binding.root.setClickDebounced {
								NovelHelper.openReaderDefaultPos(
									item,
									binding.root.context,
									"listen_recommend"
								)
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}


					override fun onItemClick(view: View, i: Int, item: RecNovelInfo) {
						super.onItemClick(view, i, item)
					}

					override fun getViewLayoutId(): Int =
						R.layout.binder_listen_recommend_book
				})
	}


	override fun getLayoutId(): Int? {
		return R.layout.delegate_listen
	}

	/**
	 * Wires every control; most handlers only forward to onListenClickListener, which stays null
	 * until setData, so clicks before then do nothing.
	 */
	override fun init(bundle: Bundle?) {
		Analytics.trackDialog("listen_delegate_dialog", DialogAction.show)
		fetchTheme()
		binding.header.ivBack.setClickDebounced {
			// Debug builds close the panel directly; other builds ask the listener to hide it.
			if (BaseAppManager.getInstance().isDebug()) {
				dismiss()
			} else {
				onListenClickListener?.listenHide()
			}
		}
		binding.tvVideoForFree.setClickDebounced {
			onListenClickListener?.onFreeAdClick()
		}
		binding.tvOriginText.setClickDebounced {
			onListenClickListener?.listenHide()
		}
		binding.tvVoiceType.setClickDebounced {
			val speakerPos = PreferenceHelper.getInstance().getInt("param_speaker_pos", 0)
			// The chosen index is persisted before the listener is told, so the fetchData call
			// that follows reads the new voice.
			ListenItemSettingDialog(context, ListenSetType.VOICE, speakerPos) { item, i ->
				PreferenceHelper.getInstance().putInt("param_speaker_pos", i)
				onListenClickListener?.onSpeakerItemClick(SpeakerItem(item.name, item.stringValue, item.stringValue2), i)
				fetchData()
			}.show()
		}
		binding.tvTiming.setClickDebounced {
			ListenItemSettingDialog(context, ListenSetType.TIMING, timerSelected) { item, i ->
				timerSelected = i
				// Value 0 and values above 900 get fixed labels; any other value keeps the current
				// text until setInterval writes the countdown.
				if (item.value == 0) {
					binding.tvTiming.text = "定时"
				} else if (item.value > 900) {
					binding.tvTiming.text = "章节结束"
				}
				onListenClickListener?.onTimer(i, SynthesizeItem(item.name, item.value))
			}.show()
		}
		binding.tvSpeed.setClickDebounced {
			val speedPos = PreferenceHelper.getInstance().getInt("param_speed_pos", 1)
			ListenItemSettingDialog(context, ListenSetType.SPEED, speedPos) { item, i ->
				PreferenceHelper.getInstance().putInt("param_speed_pos", i)
				onListenClickListener?.onSpeedItemClick(SpeedItem(item.name, item.stringValue), i)
				fetchData()
			}.show()
		}
		binding.imPlayPause.setClickDebounced {
			onPauseButtonClick()
		}
		binding.imPrevious.setClickDebounced {
			onPreviousClick()
		}
		binding.imNext.setClickDebounced {
			onNextClick()
		}
		binding.tvJoinBookshelf.setClickDebounced {
			// Adds the book only when it is not already shelved; fetchTheme then switches the
			// button to its shelved look.
			if (!DatabaseManager2.getInstance().bookshelfManager.isInBookshelf(pageLoader()?.novelInfo?.id)) {
				NovelHelper.addToBookshelf(pageLoader()?.novelInfo, "listen_recommend")
				fetchTheme()
			}
		}
		binding.vipCard.setClickDebounced {
			val entity = AppSession.getInstance().userEntity
			// The recharge screen opens when no user is logged in or the user entity allows
			// recharge.
			if (entity == null || entity.isShowRecharge()) {
				RechargeV2Activity.startMethod(activity, RechargeScene.recharge_scene_listen)
			}
		}
		binding.adNativeView.setAdNativeClickListener(object : ReaderPageCallback() {
			override fun onClearAdClick() {
				onListenClickListener?.onFreeAdClick()
			}

			override fun onNativeAdClose(view: View?) {
				onListenClickListener?.onNativeAdClose(view)
			}
		})
		initRecommendRcy()
	}

	/**
	 * Requests recommendations using the shelved book ids plus the current novel id, or an empty
	 * string when there is none.
	 */
	private fun loadRecommendData() {
		val bookshelfList = DatabaseManager2.getInstance().bookshelfManager.bookshelfList
		val bookIds = mutableListOf<String>()
		for (bookshelf in bookshelfList) {
			if (!TextUtils.isEmpty(bookshelf.book_id)) {
				// Ids of exactly 32 characters are left out of the request.
				if (bookshelf.book_id.length != 32) {
					bookIds.add(bookshelf.book_id)
				}
			}
		}
		ApiClient.getInstance().create(ReaderApi::class.java)
			.queryListenRecommend(
				BookShelfRecommendReq(
					bookIds,
					pageLoader()?.novelInfo?.id ?: ""
				)
			)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : BaseObserver<BaseResp<List<RecNovelInfo>>>(this@ListenDelegate) {
				override fun onNext(result: BaseResp<List<RecNovelInfo>>) {
					// A response is applied only when its flag is set and it carries data;
					// otherwise the grid keeps what it had.
					if (result.isFlag && result.data != null) {
						adapterHelper?.setItems(result.data, true, true)
					}
				}
			})
	}

	/**
	 * Consumes back presses only while the panel is shown.
	 */
	override fun onBackPressed(): Boolean {
		if (isShow) {
			dismiss()
			return true
		}
		return false
	}

	fun onChapterChange() {
		fetchData()
		fetchTheme()

		//定时为章节结束时退出听书
		if (binding.tvTiming.text.toString() == "章节结束") {
			// The check compares label text, so it fires only while the chapter-end label is still
			// displayed.
			onListenClickListener?.quitListen()
			ListenFloatManager.reset()
		}
	}


	/**
	 * Unregisters the receiver that setData registered; Android throws if it was never registered,
	 * so setData must have run before destruction.
	 */
	override fun onDestroy() {
		binding.adNativeView.close()
		activity.unregisterReceiver(notificationClickReceiver)
		Analytics.trackDialog("listen_delegate_dialog", DialogAction.close)
		Analytics.trackEvent("AppAudio", mapOf("click_title" to FeedsAdController.getTodayListenTime()))
		super.onDestroy()
	}

	/**
	 * Returns null whenever no listener is set, which makes the chapter checks below see null.
	 */
	fun pageLoader(): PageLoader? {
		return onListenClickListener?.getPageLoader()
	}

	/**
	 * A null page loader also passes this check, since null is not equal to true.
	 */
	private fun onNextClick() {
		if (pageLoader()?.isLastChapter != true) {
			AppSession.getInstance().updateChapterLock(pageLoader()?.novelInfo?.free_chapter_count ?: 0)
			// Near the free limit, playback is handed to activeListen with NEXT instead of
			// skipping directly.
			if (pageLoader()?.isNearFreeLimit(pageLoader()?.chapterIndex ?: -1) ?: false) {
				onListenClickListener?.activeListen(ListenSettingDialog.PlayMode.NEXT)
			} else {
				onListenClickListener?.onStopSpeak()
				pageLoader()?.skipToNextChapter()
			}
			fetchTheme()
		}


	}

	/**
	 * Mirrors onNextClick but tests the free limit for the chapter before the current one.
	 */
	private fun onPreviousClick() {
		if (pageLoader()?.isFirstChapter != true) {
			AppSession.getInstance().updateChapterLock(pageLoader()?.novelInfo?.free_chapter_count ?: 0)
			val chapterIndex = pageLoader()?.chapterIndex ?: 0
			// For example, index 5 tests chapter 4, and index 0 tests chapter 0 because max clamps
			// at zero.
			if (pageLoader()?.isNearFreeLimit(max(chapterIndex - 1, 0)) ?: false) {
				onListenClickListener?.activeListen(ListenSettingDialog.PlayMode.PRE)
			} else {
				onListenClickListener?.onStopSpeak()
				pageLoader()?.skipToPrevChapter()
			}
			fetchTheme()
		}

	}


	/**
	 * The listener must be stored before anything else, because every pageLoader() call below goes
	 * through it.
	 */
	fun setData(timerSelected: Int, listener: ListenControlListener) {
		this.timerSelected = timerSelected
		this.onListenClickListener = listener
		val novelInfo = pageLoader()?.novelInfo
		binding.imCover.loadImagePlaceholder(novelInfo?.image_url, 6)
		binding.tvBookName.text = novelInfo?.name
		// Any player ListenManager holds for this activity is stopped and released before the
		// panel takes over.
		val player = ListenManager.getInstance().playerFor(activity)
		player?.stop()
		ListenManager.getInstance().release(player)
		fetchData()
		fetchTheme()
		checkStartAd()
		loadRecommendData()

		regisgerReceiver()
	}

	/**
	 * Shows the countdown text, then resets and quits once the tick value reaches the selected
	 * item's value times 60 minus 1.
	 */
	fun setInterval(selectedIndex: Int, countDown: String, it: Long) {
		binding.tvTiming.text = countDown
		// For an item whose value is 15, this matches when it equals 899.
		if (it.toInt() == ListenSetType.TIMING.items[selectedIndex].value * 60 - 1) {
			binding.tvTiming.text = "定时"
			onListenClickListener?.quitListen()
			ListenFloatManager.reset()
		}
	}

	/**
	 * Speaking always pauses; when silent, near the free limit it calls activeListen with PLAY,
	 * otherwise it resumes.
	 */
	private fun onPauseButtonClick() {
		try {
			val isSpeaking = onListenClickListener?.isSpeaking() ?: false
			AppSession.getInstance().updateChapterLock(pageLoader()?.novelInfo?.free_chapter_count ?: 0)
			// A missing page loader passes -1 as the chapter index, and a null result counts as
			// not near the limit.
			val isFreeLimit = pageLoader()?.isNearFreeLimit(pageLoader()?.chapterIndex ?: -1) ?: false
			if (isFreeLimit) {
				LogUtils.logInfo(TAG, "isSpeaking:$isSpeaking")
				if (isSpeaking) {
					onListenClickListener?.onPauseSpeak()
				} else {
					onListenClickListener?.activeListen(ListenSettingDialog.PlayMode.PLAY)
				}
			} else {
				if (isSpeaking) {
					onListenClickListener?.onPauseSpeak()
				} else {
					onListenClickListener?.onResumeSpeak()
				}
			}
			fetchTheme()
		} catch (e: Exception) {
			e.printStackTrace()

		}
	}


	/**
	 * Reapplies icons, colors and bookshelf state for the current theme and playback state; any
	 * failure is printed and leaves the rest unstyled.
	 */
	fun fetchTheme() {
		try {
			binding.vipCard.refresh()
			val deepTheme = SettingManager.getInstance().isDeepTheme
			binding.header.ivBack.setImageResource(if (deepTheme) R.mipmap.ic_listen_down_night else R.mipmap.ic_listen_down)
			// The play icon is shown while speaking or when no listener is set, and the pause icon
			// otherwise.
			if (onListenClickListener == null || (onListenClickListener?.isSpeaking() == true)) {
				binding.imPlayPause.setImageResource(if (deepTheme) R.mipmap.ic_listen_play_night else R.mipmap.ic_listen_play)
			} else {
				binding.imPlayPause.setImageResource(if (deepTheme) R.mipmap.ic_listen_pause_night else R.mipmap.ic_listen_pause)
			}

			if (pageLoader()?.isFirstChapter == true) {
				binding.imPrevious.setImageResource(if (deepTheme) R.mipmap.ic_listen_previou_no_night else R.mipmap.ic_listen_previou_no)
			} else {
				binding.imPrevious.setImageResource(if (deepTheme) R.mipmap.ic_listen_previou_night else R.mipmap.ic_listen_previou)
			}
			if (pageLoader()?.isLastChapter == true) {
				binding.imNext.setImageResource(if (deepTheme) R.mipmap.ic_listen_next_no_night else R.mipmap.ic_listen_next_no)
			} else {
				binding.imNext.setImageResource(if (deepTheme) R.mipmap.ic_listen_next_nightt else R.mipmap.ic_listen_next)
			}
			// The bookshelf button is dimmed to half opacity once the book is shelved.
			if (DatabaseManager2.getInstance().bookshelfManager.isInBookshelf(pageLoader()?.novelInfo?.id)) {
				if (deepTheme) {
					binding.tvJoinBookshelf.setDrawableTop(R.mipmap.ic_listen_zaishujia_night)
				} else {
					binding.tvJoinBookshelf.setDrawableTop(R.mipmap.ic_listen_zaishujia)
				}
				binding.tvJoinBookshelf.alpha = 0.5f
				binding.tvJoinBookshelf.text = "在书架"
			} else {
				if (deepTheme) {
					binding.tvJoinBookshelf.setDrawableTop(R.mipmap.ic_listen_jiashujia_night)
				} else {
					binding.tvJoinBookshelf.setDrawableTop(R.mipmap.ic_listen_jiashujia)
				}
				binding.tvJoinBookshelf.alpha = 1f
				binding.tvJoinBookshelf.text = "加书架"
			}
			binding.tvRecommend.setTextColor(mContextOnViewParentDelegate.getColorLegacy(if (deepTheme) R.color.color_D0D0D0 else R.color.color_362F2C))

			val textColor = mContextOnViewParentDelegate.getColorLegacy(R.color.color_999999)
			val detailColor = mContextOnViewParentDelegate.getColorLegacy(R.color.color_666666)
			if (deepTheme) {
				rootView.setBackgroundColor(Color.parseColor("#2D2D2D"))
				binding.tvVideoForFree.setTextColor(textColor)
				binding.tvBookName.setTextColor(textColor)
				binding.tvBookChapter.setTextColor(mContextOnViewParentDelegate.getColorLegacy(R.color.white))
				binding.tvVoiceType.setBackground(mContextOnViewParentDelegate.getColorLegacy(R.color.color_333333))
				binding.tvVoiceType.setTextColor(textColor)
				binding.tvJoinBookshelf.setTextColor(textColor)
				binding.tvTiming.setTextColor(textColor)
				binding.tvSpeed.setTextColor(textColor)
				binding.tvOriginText.setTextColor(textColor)
				binding.tvVideoForFree.setDrawableLeft(R.mipmap.iic_listen_video_free_night)
				binding.tvTiming.setDrawableTop(R.mipmap.ic_listen_timing_night)
				binding.tvSpeed.setDrawableTop(R.mipmap.ic_listen_speed_night)
				binding.tvOriginText.setDrawableTop(R.mipmap.ic_listen_text_night)
				binding.vipCard.changeBackground(Color.parseColor("#1C1A16"))
			} else {

				rootView.setBackgroundColor(Color.parseColor("#EFF9F2"))
				binding.tvVideoForFree.setTextColor(detailColor)
				binding.tvBookName.setTextColor(detailColor)
				binding.tvBookChapter.setTextColor(mContextOnViewParentDelegate.getColorLegacy(R.color.color_333333))
				binding.tvVoiceType.setBackground(Color.parseColor("#F4F8FD"))
				binding.tvVoiceType.setTextColor(detailColor)
				binding.tvJoinBookshelf.setTextColor(detailColor)
				binding.tvTiming.setTextColor(detailColor)
				binding.tvSpeed.setTextColor(detailColor)
				binding.tvOriginText.setTextColor(detailColor)
				binding.tvVideoForFree.setDrawableLeft(R.mipmap.iic_listen_video_free)
				binding.tvTiming.setDrawableTop(R.mipmap.ic_listen_timing)
				binding.tvSpeed.setDrawableTop(R.mipmap.ic_listen_speed)
				binding.tvOriginText.setDrawableTop(R.mipmap.ic_listen_text)
				binding.vipCard.changeBackground(Color.parseColor("#302C25"))

			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Null until initRecommendRcy runs in init; loadRecommendData uses it through a null check.
	 */
	var adapterHelper: MultiTypeAdapter2? = null

	/**
	 * Restarts ad polling and restyles each time the panel resumes.
	 */
	override fun onResume() {
		super.onResume()
		checkStartAd()
		fetchTheme()
		binding.vipCard.refresh()
	}

	/**
	 * Maps the four notification actions onto the same handlers as the on-screen buttons.
	 */
	private val notificationClickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				"com.hk.xiaoshuo.music.ACTION.PLAY_NEXT" -> onNextClick()
				"com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE" -> onPauseButtonClick()
				"com.hk.xiaoshuo.music.ACTION.PLAY_PRE" -> onPreviousClick()
				"com.hk.xiaoshuo.music.ACTION.PLAY_CLOSE" -> {
					// Close pauses speech before asking the listener to close the notification.
					onListenClickListener?.onPauseSpeak()
					onListenClickListener?.closeNotifation()
				}

				else -> {
				}
			}
		}
	}

	/**
	 * Registers for exactly the four actions handled above; a registration failure is printed and
	 * notification buttons then have no effect.
	 */
	private fun regisgerReceiver() {
		try {
			val filter = IntentFilter()
			filter.addAction("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE")
			filter.addAction("com.hk.xiaoshuo.music.ACTION.PLAY_NEXT")
			filter.addAction("com.hk.xiaoshuo.music.ACTION.PLAY_PRE")
			filter.addAction("com.hk.xiaoshuo.music.ACTION.PLAY_CLOSE")
			activity.registerReceiver(notificationClickReceiver, filter)
		} catch (e: Exception) {
			e.printStackTrace()

		}
	}

	/**
	 * Built on first use, so the first call to checkStartAd creates it.
	 */
	val topAdLoader: ReaderPageAdLoader by lazy {
		object : ReaderPageAdLoader(activity, true) {
			override fun logTag(): String {
				return "ReaderPageAdLoader:ListenDelegate"
			}

			override fun adWidth(): Int {
				return 307
			}

			override fun adHeight(): Int {
				return 260
			}
		}
	}

	/**
	 * Calls the base clear() before subscribing; each new interval subscription is passed to
	 * addReqDisposable.
	 */
	fun checkStartAd() {
		clear()
		if (topAdLoader.isAdEnable()) {

			// The first tick fires immediately, then one every 30 seconds.
			Observable.interval(0, 30, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : BaseObserver<Long>() {
					override fun onNext(t: Long) {
						// Enablement and the ad-free time are rechecked on every tick, so an
						// ad-free period hides the ad views on the next tick.
						if (topAdLoader.isAdEnable() && !topAdLoader.isClearTime) {
							// Ads load only while the panel is shown and the session's checked
							// flag is set.
							if (isShow && AppSession.getInstance().checkedFlag) {
								LogUtils.logInfo(TAG, "听书 Delegate 处于显示状态，加载广告")
								topAdLoader.checkObtainAdView {
									binding.tvVideoForFree.visible()
									binding.adNativeView.setAdItem(it)
								}

							} else {
								LogUtils.logInfo(TAG, "听书  Delegate 处于隐藏状态，不加载广告")
							}
						} else {
							// Ads disabled or ad-free time: both ad views close and the free-video
							// entry is hidden.
							LogUtils.logInfo(TAG, "听书 Delegate 配置或者处在免广告时间")
							binding.adNativeView.close()
							binding.adBannerView.close()
							binding.tvVideoForFree.gone()
						}
					}

					override fun onSubscribe(d: Disposable) {
						addReqDisposable(d)
					}
				})
		} else {
			LogUtils.logInfo(TAG, "听书 Delegate 配置不显示广告")

			binding.adNativeView.close()
			binding.adBannerView.close()
			binding.tvVideoForFree.gone()
		}

	}

	fun closeCurrentListenAd() {
		binding.adNativeView.close()
	}
}
