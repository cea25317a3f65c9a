/*
 * Wraps an ad view that is already rendered as a template-rendered native ad for the mediation
 * framework. The constructor stores the view and its requested size, then sets the bidding price
 * and the express flag. render() reports success with that size, or failure when no view was
 * given. The callNative methods forward click and show events, and close the ad by detaching the
 * view from its parent.
 */
package com.melronia.ad.bidding.beizi.model;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

/**
 * 基于 MediationCustomNativeAd 实现的 BeiZi 模板渲染广告
 */
public class BeiZiNativeExpressAd extends MediationCustomNativeAd {

    private View mExpressView;
    private float mAdViewWidth;
    private float mAdViewHeight;

    public BeiZiNativeExpressAd(View view, boolean isBidding, int price, float adViewWidth, float adViewHeight) {
        this.mExpressView = view;
        this.mAdViewWidth = adViewWidth;
        this.mAdViewHeight = adViewHeight;
        //1. 如果是bidding广告，设置竞价价格，负数按0处理
        if (isBidding) {
            // A negative price such as -5 is reported as 0. When isBidding is false, no price is
            // set.
            setBiddingPrice(price < 0 ? 0 : price);
        }
        //2. 标记为模板渲染广告
        setExpressAd(true);
    }

    public void callNativeAdClick() {
        callAdClick();
    }

    public void callNativeAdClose() {
        try {
            if (mExpressView != null) {
                ViewParent view = mExpressView.getParent();
                if (view != null && view instanceof ViewGroup) {
                    ViewGroup adPlacementView = (ViewGroup) view;
                    adPlacementView.removeView(mExpressView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callNativeAdShow() {
        callAdShow();
    }

    @Override
    public View getExpressView() {
        return mExpressView;
    }

    @Override
    public void render() {
        super.render();

        if (mExpressView != null) {
            // A zero size counts as unset, so a view of 0 x 300 is reported as MATCH_PARENT (-1) x
            // 300.
            if (mAdViewWidth == 0) {
                mAdViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (mAdViewHeight == 0) {
                mAdViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            callRenderSuccess(mAdViewWidth, mAdViewHeight);
        } else {
            callRenderFail(null, 111, "render fail");
        }
    }
}
