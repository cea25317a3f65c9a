/*
 * Collects UI helpers: Glide image loading in several variants, a RenderScript blur, keyboard show
 * and hide, simple animations, and span-based keyword highlighting for TextViews. The loaders skip
 * a null view and most skip a blank URL. Most pass the URL to DomainManager and bind Glide to the
 * application context from AppSession, while loadImageWithPlaceholder rewrites the URL and uses
 * the view's own context. The three highlightKeyword variants share one decision path and differ
 * only in the spans applied.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hk.zalratec.R;

import app.network.DomainManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视图帮助类
 */
public final class ViewHelper {


     /**
      * Shows a blurred copy of the image at url. A null view is ignored, and an empty url clears
      * any Glide request on the view and shows placeholder. Otherwise the bitmap is fetched and
      * blurred before display, and placeholder is not shown during that load.
      */
     public static void loadImage(final ImageView image, String url, final int placeHolder)
    {
        // 加载图片，高斯模糊后显示
        if(image == null)
        {
            return;
        }
        if(TextUtils.isEmpty(url))
        {
            Glide.with(AppSession.getInstance().getContext()).clear(image);
            image.setImageResource(placeHolder);
        }
        else
        {
            DomainManager.getInstance().identity(url);
            Context context = AppSession.getInstance().getContext();

            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(url);
            // Overriding onResourceReady replaces the target's default display, so the unblurred
            // bitmap is never set on the view.
            requestBuilder.into(new BitmapImageViewTarget(image) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap == null) return;
                            Bitmap bluredBitmap = blurBitmap(bitmap, AppSession.getInstance().getContext());
                            // Posting to the view's queue sets the blurred bitmap on the thread
                            // that owns the view.
                            image.post(() -> image.setImageBitmap(bluredBitmap));
                        }

                    });
        }

    }

    // 高斯模糊
    private static Bitmap blurBitmap(Bitmap bitmap, Context context){

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Canvas instance passing the newly created bitmap
        Canvas canvas = new Canvas(outBitmap);

        //Create a new paint with ANTI_ALIAS and FILTER_BITMAP flags
        Paint paint = new Paint();
        // Redrawing through a Canvas copies the source into a new ARGB_8888 bitmap, which matches
        // the U8_4 element used by the blur. The caller's bitmap is never written to.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


        //Setting a Color filter for our paint
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));

        //Draw the bitmap passing it through the preview paint
        canvas.drawBitmap(bitmap, 0, 0, paint);

        //Create a renderscript
        RenderScript rs = RenderScript.create(context.getApplicationContext());

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation has the input's type and size, so copying back into outBitmap fits
        // exactly.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        theIntrinsic.setInput(allIn);

        //Set the radius of the blur: 0 < radius <= 25
        theIntrinsic.setRadius(25f);

        //Perform the Renderscript
        theIntrinsic.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // A RenderScript context is created and destroyed on every call. The returned bitmap is
        // the blurred copy.
        return outBitmap;
    }

    public static void hideKeyboard(final View view) {

        if(view == null)
        {
            return;
        }

        // Uses the view's window token, so the view should be attached to a window. Flag 0 sets no
        // hiding restrictions.
        InputMethodManager input = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A plain Glide load with no DomainManager step, scaling or placeholder. dontAnimate turns off
     * Glide's animations.
     */
    public static void loadImageDirect(ImageView imageView, String imageUrl) {
        if(imageView == null || StringUtils.isBlank(imageUrl))
        {
            return;
        }

        RequestBuilder<Drawable> builder = Glide.with(AppSession.getInstance().getContext()).load(imageUrl);
        builder = builder.dontAnimate();
        builder.into(imageView);
    }

    /**
     * Loads as a Bitmap cropped to fill the view; caching is left to Glide's defaults.
     */
    public static void loadImageCached(ImageView imageView, String imageUrl) {
        if(imageView == null || StringUtils.isBlank(imageUrl))
        {
            return;
        }
        DomainManager.getInstance().identity(imageUrl);
        Context context = AppSession.getInstance().getContext();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(imageUrl);
        RequestBuilder<Bitmap> builder = requestBuilder.centerCrop();
        builder.into(imageView);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl) {
        if(imageView == null || StringUtils.isBlank(imageUrl))
        {
            return;
        }
        // The rewritten URL is what gets loaded. Glide.with on the view's context lets the request
        // follow the hosting screen's lifecycle when that context is an Activity.
        String newUrl = DomainManager.getInstance().rewriteUrl(imageUrl);
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(newUrl);
        builder = builder.centerCrop();
        builder = builder.placeholder(R.drawable.default_pic);
        builder.into(imageView);
    }

    /**
     * Shows default_pic as the loading placeholder; no error drawable is configured here.
     */
    public static void loadImageWithErrorPlaceholder(ImageView imageView, String imageUrl) {
        if(imageView == null || StringUtils.isBlank(imageUrl))
        {
            return;
        }

        DomainManager.getInstance().identity(imageUrl);
        RequestBuilder<Drawable> builder = Glide.with(AppSession.getInstance().getContext()).load(imageUrl);
        builder=builder.centerCrop();
        builder=builder.placeholder(R.drawable.default_pic);
        builder=builder.dontAnimate();
        builder.into(imageView);
    }

    /**
     * Same request as loadImageWithErrorPlaceholder, without a placeholder drawable.
     */
    public static void loadImageNoPlaceholder(ImageView imageView, String imageUrl) {
        if(imageView == null || StringUtils.isBlank(imageUrl))
        {
            return;
        }

        DomainManager.getInstance().identity(imageUrl);
        RequestBuilder<Drawable> builder = Glide.with(AppSession.getInstance().getContext()).load(imageUrl);
        builder=builder.centerCrop();
        builder=builder.dontAnimate();
        builder.into(imageView);
    }

    /**
     * 渐现效果
     */
    public static void fadeIn(Context context, View view) {
        // Fades from 10% to full opacity over 1500 ms at a constant rate. The view must be
        // non-null.
        final AlphaAnimation fadeIn = new AlphaAnimation(0.10f, 1.0f);
        fadeIn.setDuration(1500);
        fadeIn.setInterpolator(context, android.R.interpolator.linear);
        view.startAnimation(fadeIn);
    }


    /**
    *摇一摇
    */
    public static void startShakeAnimation(EditText showTxt) {

        Context context = AppSession.getInstance().getContext();

        // Loads R.anim.shake with the application context and plays it on the given field, which
        // must be non-null.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.shake);
        showTxt.startAnimation(hyperspaceJumpAnimation);
    }


    /***
     * 给相同的关键字加上高亮（不同的关键字格式不同）
     */
    public static void highlightKeywordWithSize(TextView tv ,String text, String keyword,int color) {

        // Blank text or keyword leaves tv untouched.
        if (StringUtils.isBlank(text) || StringUtils.isBlank(keyword)) {

            return;
        }

        try {
            boolean isContainChar = false;
            // First pass checks, ignoring case, whether any single keyword character appears in
            // text. If none does, the text is shown with no spans.
            for (int i = 0; i < keyword.length(); i++) {

                String c = String.valueOf(keyword.charAt(i));
                if (text.toLowerCase().contains(c.toLowerCase())) {

                    isContainChar = true;
                    break;
                }
            }

            if (!isContainChar) {

                tv.setText(text);
            }
            else if (text.equalsIgnoreCase(keyword) || text.toLowerCase().contains(keyword.toLowerCase())) {

                // When the whole keyword is found, only its first occurrence gets colour, bold and
                // 1.5x size. For example, "wor" in "Hello World" marks indexes 6 to 9.
                Spannable spannable = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);


                int index = text.toLowerCase().indexOf(keyword.toLowerCase());
                int length = keyword.length();

                spannable.setSpan(colorSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(styleSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(relativeSizeSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(spannable);

            } else {

                // Otherwise each text character equal, ignoring case, to any keyword character is
                // styled alone, so "hd" in "Hello World" marks index 0 and index 10. Each match
                // gets new span objects, because setting an existing span again moves it instead
                // of adding it.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                for (int i = 0; i < keyword.length(); i++) {

                    String ch = String.valueOf(keyword.charAt(i));
                    for (int j = 0; j < text.length(); j++) {

                        String str = String.valueOf(text.charAt(j));
                        if (ch.equalsIgnoreCase(str)) {

                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
                            builder.setSpan(colorSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(styleSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(relativeSizeSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                tv.setText(builder);
            }
        } catch (Exception e) {

            // Any failure falls back to the plain text.
            e.printStackTrace();
            tv.setText(text);
        }
    }


    /***
     * 给相同的关键字加上高亮（不同的关键字格式不同）
     */
    public static void highlightKeyword(TextView tv ,String text, String keyword,int color) {

        // Same decision path as highlightKeywordWithSize, applying colour and bold without a size
        // change.
        if (StringUtils.isBlank(text) || StringUtils.isBlank(keyword)) {

            return;
        }

        try {
            boolean isContainChar = false;
            for (int i = 0; i < keyword.length(); i++) {

                String c = String.valueOf(keyword.charAt(i));
                if (text.toLowerCase().contains(c.toLowerCase())) {

                    isContainChar = true;
                    break;
                }
            }

            if (!isContainChar) {

                tv.setText(text);
            } else if (text.equalsIgnoreCase(keyword) || text.toLowerCase().contains(keyword.toLowerCase())) {

                Spannable spannable = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);


                int index = text.toLowerCase().indexOf(keyword.toLowerCase());
                int length = keyword.length();

                spannable.setSpan(colorSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(styleSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(spannable);

            } else {

                // The scattered case styles every matching character, ignoring case, with new span
                // objects for each.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                for (int i = 0; i < keyword.length(); i++) {

                    String ch = String.valueOf(keyword.charAt(i));
                    for (int j = 0; j < text.length(); j++) {

                        String str = String.valueOf(text.charAt(j));
                        if (ch.equalsIgnoreCase(str)) {

                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(colorSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(styleSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                tv.setText(builder);
            }
        } catch (Exception e) {

            e.printStackTrace();
            tv.setText(text);
        }
    }


    /**
     * 给相同的关键字加上高亮（不同的关键字格式不同）
     *
     * @param color:字体颜色
     */
    public static void highlightKeywordColor(TextView tv ,String text, String keyword,int color) {

        // Same path again with colour only; no bold or size spans are added.
        if (StringUtils.isBlank(text) || StringUtils.isBlank(keyword)) {

            return;
        }

        try {
            boolean isContainChar = false;
            for (int i = 0; i < keyword.length(); i++) {

                String c = String.valueOf(keyword.charAt(i));
                if (text.toLowerCase().contains(c.toLowerCase())) {

                    isContainChar = true;
                    break;
                }
            }
            if (!isContainChar) {

                tv.setText(text);
            } else if (text.equalsIgnoreCase(keyword) || text.toLowerCase().contains(keyword.toLowerCase())) {

                Spannable spannable = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                int index = text.toLowerCase().indexOf(keyword.toLowerCase());
                int length = keyword.length();

                spannable.setSpan(colorSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(spannable);

            } else {

                // Each character matching any keyword character gets its own colour span.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                for (int i = 0; i < keyword.length(); i++) {

                    String ch = String.valueOf(keyword.charAt(i));
                    for (int j = 0; j < text.length(); j++) {

                        String str = String.valueOf(text.charAt(j));
                        if (ch.equalsIgnoreCase(str)) {

                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            builder.setSpan(colorSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                tv.setText(builder);
            }
        } catch (Exception e) {

            e.printStackTrace();
            tv.setText(text);
        }
    }



    /**
     * 在字符串中，标记匹配到的关键字
     *
     * @param color:字体颜色
     * @param textSize  ， 以 sp 为单位
     */
    public static void highlightText(TextView tv, String text, String keyword,int color , int textSize ) {

        // Blank text or keyword returns without touching tv.
        if (StringUtils.isBlank(text) || StringUtils.isBlank(keyword)) {

            return;
        }

            // Matching here is case-sensitive, unlike the highlightKeyword variants. When keyword
            // does not occur, tv keeps whatever text it already had.
            boolean isEqual = text.equals(keyword) ;

            boolean isContained = text.contains(keyword) ;  // 包含
            // The equal and contained branches build the same spans, and only the first occurrence
            // is marked.
            if (isEqual ) {

                Spannable spannable = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                int sStart = text.indexOf(keyword);
                int length = keyword.length();
                int sEnd = sStart + length;

                spannable.setSpan(colorSpan, sStart, sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A positive textSize adds an absolute size in pixels, converted from sp by
                // ScreenUtils.spToPx. Zero or negative keeps the view's own size.
                if(textSize>0) {
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ScreenUtils.spToPx(textSize));
                    spannable.setSpan(ass, sStart, sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tv.setText(spannable);

            } else if (isContained) {


                Spannable spannable = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                int sStart = text.indexOf(keyword);
                int length = keyword.length();
                int sEnd = sStart + length;

                spannable.setSpan(colorSpan, sStart, sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if(textSize>0) {
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ScreenUtils.spToPx(textSize));
                    spannable.setSpan(ass, sStart, sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tv.setText(spannable);
            }

    }




    public static void showKeyboard(final View view)
    {
        if(view == null)
        {
            return;
        }
        // Opens the keyboard after a 200 ms delay on a Timer thread. The task cancels its timer so
        // that thread ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager input = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 passes no show flags. The call runs on the Timer thread, not the view's
                // UI thread.
                input.showSoftInput(view, 0);  // 打开键盘
            }
        }, 200);
    }


}
