package analytics

import android.app.Activity
import app.ad2.ReaderPageAdLoader

/**
 * The reading page's feed-ad loader, with ReaderPageAdLoader's sizes and rule; it shows nothing on
 * the listen screen (ignoreListen false).
 */
class ReaderPageAdLoaderImpl(activity: Activity) : ReaderPageAdLoader(activity, false)
