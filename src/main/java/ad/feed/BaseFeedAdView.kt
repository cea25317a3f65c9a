/*
 * Inflates a feed ad layout and binds a TTFeedAd to it through the mediation SDK. Construction
 * inflates the layout and looks up the shared views, any of which may be absent, then fills the
 * view binder builder with their ids. bindAd drives the sequence. First the subclass's
 * buildViewBinder finishes the binder and stores it. Then the ad registers the container, click
 * views and creative views with it. After that the common texts and icon are set, bindAdData fills
 * subclass media, and the button label is chosen by interaction type.
 */
package ad.feed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.melronia.ad.R
import com.dalreto.base.ext.loadRoundedImage

abstract class BaseFeedAdView(private val activity: Activity, @LayoutRes private val layoutId: Int) : FeedAdView {
    /**
     * Inflated without a parent, so whoever shows the ad must add getContainer() to a view
     * hierarchy. Every lookup below searches this root.
     */
    protected val rootView = LayoutInflater.from(activity).inflate(layoutId, null, false) as ViewGroup

    private val closeText = rootView.findViewById<TextView>(R.id.tv_close_ad)

    private val closeByAdText = rootView.findViewById<TextView>(R.id.tv_close_by_ad)
    private val iconImage = rootView.findViewById<ImageView>(R.id.im_ad_icon)
    private val sourceText = rootView.findViewById<TextView>(R.id.tv_ad_source)
    private val descText = rootView.findViewById<TextView>(R.id.tv_ad_desc)
    private val logoView = rootView.findViewById<ViewGroup>(R.id.rl_logo_view)
    private val operaButton = rootView.findViewById<ShapeTextView>(R.id.tv_opera)
    private val labelText = rootView.findViewById<ShapeTextView>(R.id.tv_ad_label)

    private val operaContainer = rootView.findViewById<View>(R.id.cv_ad_opera)

    /**
     * Nullable because a layout may lack a background view; setLayoutBackground then does nothing.
     */
    private val backgroundLayout: ShapeConstraintLayout? = rootView.findViewById(R.id.cl_background)
    private var closeClickListener: View.OnClickListener? = null
    private lateinit var viewBinder: MediationViewBinder

    fun getBackgroundLayout() = backgroundLayout
    override fun setLayoutBackground(background: Int) {
        backgroundLayout?.setBackground(background)
    }

    override fun setCloseBackground(background: Int) {
        closeText?.setBackgroundResource(background)
    }

    override fun setButtonBackground(background: Int) {
        operaButton?.setBackground(background)
    }

    override fun getContainer(): ViewGroup {
        return rootView
    }

    /**
     * Builds a new list on each call, holding the button container if it exists. Subclasses call
     * super and append their media view, and bindAd passes the result as the click views to
     * registerViewForInteraction.
     */
    open fun getClickViews(): MutableList<View> {
        val clickViews = mutableListOf<View>()
        operaContainer?.let { clickViews.add(it) }
        return clickViews
    }

    fun getDescText() = descText
    fun getSourceText() = sourceText
    fun getOperaButton() = operaButton

    override fun setDescTextColor(@ColorInt textColor: Int) {
        sourceText?.setTextColor(textColor)
        descText?.setTextColor(textColor)
    }

    override fun getCloseByAdText() = closeByAdText
    override fun setAdLabelEnabled(enabled: Boolean) {
        labelText?.setEnabledPlus(!enabled)
    }

    final override fun getCloseText() = closeText
    override fun setButtonTextColor(@ColorInt color: Int) {
        operaButton?.setTextColor(color)
    }

    open fun getCloseClickListener() = closeClickListener
    override fun setOnCloseClickListener(onClick: View.OnClickListener?) {
        this.closeClickListener = onClick
    }

    /**
     * Throws UninitializedPropertyAccessException until buildViewBinder has called setViewBinder,
     * which first happens at the start of bindAd.
     */
    fun getViewBinder() = viewBinder


    /**
     * Initialised after the view fields above because Kotlin runs property initialisers in
     * declaration order. A missing view contributes id 0 instead of failing. Subclasses add their
     * media id to this same builder and build from it.
     */
    protected val viewBinderBuilder: MediationViewBinder.Builder = MediationViewBinder.Builder(layoutId).titleId(descText?.id ?: 0)
            .descriptionTextId(descText?.id ?: 0).sourceId(sourceText?.id ?: 0).callToActionId(operaButton?.id ?: 0)
            .logoLayoutId(logoView?.id ?: 0).iconImageId(iconImage?.id ?: 0)

    open fun bindAd(drawAd: TTFeedAd, callBack: FeedAdCallback) {

        // Must come first, because registerViewForInteraction below reads the lateinit viewBinder
        // that this call sets.
        buildViewBinder()
        val createList = mutableListOf<View>()
        operaButton?.let { createList.add(it) }
        drawAd.registerViewForInteraction(activity,
                getContainer(),
                getClickViews(),
                createList,
                null,
                callBack,
                viewBinder)
        descText?.text = drawAd.description
        // Falls back to the title when the source is null or empty. For example, source "" and
        // title "Daily News" shows "Daily News".
        sourceText?.text = if (TextUtils.isEmpty(drawAd.source)) drawAd.title else drawAd.source

        iconImage?.loadRoundedImage(drawAd.icon?.imageUrl, 4)

        bindAdData(drawAd)
        operaButton?.let {
            val interactionType = drawAd.interactionType
            // Download, browser and landing-page ads use the ad's own buttonText unless it is
            // empty, in which case they fall back to a fixed label. Dial ads and every other type
            // always get a fixed label, whatever buttonText holds.
            val operaText = when (interactionType) {
                TTAdConstant.INTERACTION_TYPE_DOWNLOAD ->
                    kotlin.run {
                        if (TextUtils.isEmpty(drawAd.buttonText)) "立即下载" else drawAd.buttonText
                    }
                TTAdConstant.INTERACTION_TYPE_DIAL ->
                    "立即拨打"

                TTAdConstant.INTERACTION_TYPE_BROWSER,
                TTAdConstant.INTERACTION_TYPE_LANDING_PAGE ->
                    if (TextUtils.isEmpty(drawAd.buttonText)) "查看详情" else drawAd.buttonText

                else -> "查看详情"
            }

            operaButton.text = operaText
        }
    }

    /**
     * Called after the shared texts and icon are set, so subclasses can fill their own content
     * such as the main image.
     */
    abstract fun bindAdData(drawAd: TTFeedAd)

    /**
     * Implementations must build from viewBinderBuilder and pass the result to setViewBinder, or
     * bindAd fails on the uninitialised viewBinder.
     */
    abstract fun buildViewBinder()

    fun setViewBinder(viewBinder: MediationViewBinder) {
        this.viewBinder = viewBinder
    }
}
