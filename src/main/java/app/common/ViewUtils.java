/*
 * Shared view helpers for image loading, text highlighting, keyboard control and simple
 * animations. Every image path first passes the URL through DomainManager.rewriteUrl, then hands
 * it to Glide with the context from AppSession. loadBlurredImage also intercepts the decoded
 * bitmap, blurs a copy with RenderScript and sets that copy on the view. The three highlightChars
 * variants share one case-insensitive matching scheme and differ only in the spans they attach,
 * while highlightText does an exact, case-sensitive match. Most helpers return without effect on a
 * null view or blank input rather than throwing.
 */
package app.common;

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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.DomainManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hk.zalratec.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 对视图的一些共性操作
 */

public final class ViewUtils {
    /**
     * 加载视图
     */
    public static void loadBlurredImage(final ImageView imageView, String url, int failRes) {
        // A null view returns at once, so no request is started and no target holds a reference to
        // anything.
        if (imageView == null) {
            return;
        }
        // An empty or null URL shows the fallback resource immediately without any network
        // request, matching the onLoadFailed path below.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(failRes);
        } else {
            String domainUrl = DomainManager.getInstance().rewriteUrl(url);
            // The url's path and query are loaded from the current CDN domain.
            Glide.with(AppSession.getInstance().getContext()).asBitmap().load(domainUrl).into(new SimpleTarget<Bitmap>() {
                // Receives the decoded, unblurred bitmap; the blur is applied here rather than
                // through a Glide transformation.
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Guards against a null bitmap, in which case the view keeps whatever it
                    // already shows.
                    if (resource == null) {
                        return;
                    }
                    // blurBitmap returns a new bitmap, so the one Glide owns is not modified.
                    Bitmap bitmap = blurBitmap(resource, AppSession.getInstance().getContext());
                    // Posting defers setImageBitmap to the view's own message queue; the ImageView
                    // stays referenced by this target until that runs.
                    imageView.post(() -> setBitmapToView(imageView, bitmap));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load shows the same failRes used for an empty URL, so callers see
                    // one fallback for both cases.
                    imageView.setImageResource(failRes);
                }
            });
        }
    }

    private static void setBitmapToView(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Copies the source into a fresh bitmap of the same size, runs RenderScript's intrinsic blur
     * over that copy, and returns it. The input bitmap is left unchanged.
     */
    private static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        // ARGB_8888 stores four 8-bit channels per pixel, which matches the Element.U8_4 the blur
        // script is created with below.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // A new RenderScript context is created per call from the application context and
        // destroyed before returning, so no RenderScript state outlives one blur.
        RenderScript rs = RenderScript.create(context.getApplicationContext());
        // Input and output allocations share one type, the outBitmap's dimensions and format,
        // because the intrinsic writes one output pixel per input pixel.
        Allocation blurInput = Allocation.createFromBitmap(rs, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation blurOutput = Allocation.createTyped(rs, blurInput.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setInput(blurInput);
        // 25 is the largest radius ScriptIntrinsicBlur accepts; its valid range is greater than 0
        // up to 25.
        blurScript.setRadius(25);
        blurScript.forEach(blurOutput);
        // Writes the blurred pixels back into outBitmap, which doubles as the result.
        blurOutput.copyTo(outBitmap);
        // Allocations created from rs must not be used after destroy, which is why the copy into
        // outBitmap happens first.
        rs.destroy();
        return outBitmap;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(View view) {
        // A null view is ignored, since its context and window token are needed below.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides whatever soft keyboard is attached to the view's window; flags 0 applies no hide
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void loadImage(ImageView imageView, String url) {
        // A blank URL leaves the view's current image untouched; asBitmap decodes a static bitmap,
        // and centerCrop fills the view's bounds and crops any overflow.
        if (imageView != null && !StringUtils.isBlank(url)) {
            String domainUrl = DomainManager.getInstance().rewriteUrl(url);
            Glide.with(AppSession.getInstance().getContext()).asBitmap().load(domainUrl).centerCrop().into(imageView);
        }
    }

    public static void loadImageWithPlaceholder(ImageView iv, String url) {
        if (iv != null && !StringUtils.isBlank(url)) {
            String domainUrl = DomainManager.getInstance().rewriteUrl(url);
            // ic_book_default shows while loading; dontAnimate turns off Glide's default
            // transition so the image replaces the placeholder at once.
            Glide.with(AppSession.getInstance().getContext()).load(domainUrl).centerCrop().placeholder(R.drawable.ic_book_default).dontAnimate().into(iv);
        }

    }

    public static void loadImageNoPlaceholder(ImageView iv, String url) {
        if (iv != null && !StringUtils.isBlank(url)) {
            String domainUrl = DomainManager.getInstance().rewriteUrl(url);
            // Same as the placeholder variant but the view keeps its previous content until the
            // image arrives.
            Glide.with(AppSession.getInstance().getContext()).load(domainUrl).centerCrop().dontAnimate().into(iv);
        }
    }

    public static void fadeIn(Context context, View view) {
        // Fades from 10% to full opacity over 1500 ms with a linear interpolator, so the view is
        // never fully transparent at the start.
        AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
        fadeIn.setDuration(1500);
        fadeIn.setInterpolator(context, android.R.interpolator.linear);
        view.startAnimation(fadeIn);
    }

    public static void shake(EditText editText) {
        // Loads the R.anim.shake animation with the AppSession context on each call; editText must
        // not be null.
        Animation shake = AnimationUtils.loadAnimation(AppSession.getInstance().getContext(), R.anim.shake);
        editText.startAnimation(shake);
    }

    /**
     * Highlights matches of patternStr inside src with colour, bold and a 1.5x size. If the whole
     * pattern occurs, ignoring case, its first occurrence is styled. Otherwise each character of
     * src equal, ignoring case, to any pattern character is styled on its own. If no pattern
     * character occurs at all, plain src is shown.
     */
    public static void highlightCharsWithSize(TextView textView, String src, String patternStr, @ColorInt int color) {
        // Blank src or pattern returns without touching textView, so it keeps its previous text.
        if (StringUtils.isBlank(src) || StringUtils.isBlank(patternStr)) {
            return;
        }
        try {
            boolean isPatternStrContainSrc = false;
            // Sets the flag as soon as any single pattern character appears in src, ignoring case;
            // for src "Hello" and pattern "xo", 'x' misses and 'o' hits, so the flag becomes true.
            for (int i = 0; i < patternStr.length(); i++) {
                char oneCh = patternStr.charAt(i);
                if (src.toLowerCase().contains(String.valueOf(oneCh).toLowerCase())) {
                    isPatternStrContainSrc = true;
                    break;
                }
            }
            if (isPatternStrContainSrc) {
                // equalsIgnoreCase implies the contains check, so the contains test alone decides
                // this branch.
                if (src.equalsIgnoreCase(patternStr) || src.toLowerCase().contains(patternStr.toLowerCase())) {
                    SpannableString ss = new SpannableString(src);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    // RelativeSizeSpan 1.5 draws the matched text at 1.5 times the TextView's
                    // current text size.
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
                    // indexOf on both lowercased strings gives the first match only; for src
                    // "Hello World" and pattern "wor", start is 6 and end 9, so "Wor" is styled.
                    int start = src.toLowerCase().indexOf(patternStr.toLowerCase());
                    int end = start + patternStr.length();
                    ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                } else {
                    SpannableStringBuilder msp = new SpannableStringBuilder(src);
                    // Marks characters one at a time; for src "Hello" and pattern "lox", 'l'
                    // styles indexes 2 and 3, 'o' styles 4, and 'x' styles nothing, so "llo" is
                    // highlighted.
                    for (int patternIndex = 0; patternIndex < patternStr.length(); patternIndex++) {
                        String patternChar = String.valueOf(patternStr.charAt(patternIndex));
                        for (int srcIndex = 0; srcIndex < src.length(); srcIndex++) {
                            char srcChar = src.charAt(srcIndex);
                            if (patternChar.equalsIgnoreCase(String.valueOf(srcChar))) {
                                int start = srcIndex;
                                // Each span covers one character, start inclusive and end
                                // exclusive.
                                int end = start + 1;
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
                                msp.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                msp.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                msp.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    textView.setText(msp);
                }
            } else {
                textView.setText(src);
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(src);
        }
    }

    /**
     * Same matching as highlightCharsWithSize but attaches only the colour and bold spans, so the
     * text size stays unchanged.
     */
    public static void highlightCharsBold(TextView textView, String src, String patternStr, @ColorInt int color) {
        if (StringUtils.isBlank(src) || StringUtils.isBlank(patternStr)) {
            return;
        }
        try {
            boolean isPatternStrContainSrc = false;
            for (int i = 0; i < patternStr.length(); i++) {
                char oneCh = patternStr.charAt(i);
                if (src.toLowerCase().contains(String.valueOf(oneCh).toLowerCase())) {
                    isPatternStrContainSrc = true;
                    break;
                }
            }
            if (isPatternStrContainSrc) {

                // Whole-pattern match, first occurrence only, case ignored.
                if (src.equalsIgnoreCase(patternStr) || src.toLowerCase().contains(patternStr.toLowerCase())) {
                    SpannableString ss = new SpannableString(src);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    int start = src.toLowerCase().indexOf(patternStr.toLowerCase());
                    int end = start + patternStr.length();
                    ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                } else {
                    SpannableStringBuilder msp = new SpannableStringBuilder(src);
                    for (int patternIndex = 0; patternIndex < patternStr.length(); patternIndex++) {
                        String patternChar = String.valueOf(patternStr.charAt(patternIndex));
                        for (int srcIndex = 0; srcIndex < src.length(); srcIndex++) {
                            char srcChar = src.charAt(srcIndex);
                            if (patternChar.equalsIgnoreCase(String.valueOf(srcChar))) {
                                int start = srcIndex;
                                int end = start + 1;
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                msp.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                msp.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    textView.setText(msp);
                }
            } else {
                textView.setText(src);
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(src);
        }
    }

    /**
     * Same matching as the other highlightChars variants but attaches only the colour span.
     */
    public static void highlightChars(TextView textView, String src, String patternStr, @ColorInt int color) {
        if (StringUtils.isBlank(src) || StringUtils.isBlank(patternStr)) {
            return;
        }
        try {
            boolean isPatternStrContainSrc = false;
            for (int i = 0; i < patternStr.length(); i++) {
                char oneCh = patternStr.charAt(i);
                if (src.toLowerCase().contains(String.valueOf(oneCh).toLowerCase())) {
                    isPatternStrContainSrc = true;
                    break;
                }
            }
            if (isPatternStrContainSrc) {
                if (src.equalsIgnoreCase(patternStr) || src.toLowerCase().contains(patternStr.toLowerCase())) {
                    SpannableString ss = new SpannableString(src);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    int start = src.toLowerCase().indexOf(patternStr.toLowerCase());
                    int end = start + patternStr.length();
                    ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                } else {
                    SpannableStringBuilder msp = new SpannableStringBuilder(src);
                    for (int patternIndex = 0; patternIndex < patternStr.length(); patternIndex++) {
                        String patternChar = String.valueOf(patternStr.charAt(patternIndex));
                        for (int srcIndex = 0; srcIndex < src.length(); srcIndex++) {
                            char srcChar = src.charAt(srcIndex);
                            if (patternChar.equalsIgnoreCase(String.valueOf(srcChar))) {
                                int start = srcIndex;
                                int end = start + 1;
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                                msp.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    textView.setText(msp);
                }
            } else {
                textView.setText(src);
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(src);
        }
    }

    /**
     * Colours the first exact, case-sensitive occurrence of patternStr and, when size is positive,
     * sets it to size sp. If the pattern is absent, or either string is blank, textView is not
     * updated and keeps its previous text.
     */
    public static void highlightText(TextView textView, String src, String patternStr, @ColorInt int color, int size) {
        if (StringUtils.isBlank(src) || StringUtils.isBlank(patternStr)) {
            return;
        }
        boolean isSrcContainPattern = false;
        // src.equals is covered by contains, so this is a plain substring test; "Total 30" with
        // "30" matches at 6..8.
        if (src.equals(patternStr) || src.contains(patternStr)) {
            isSrcContainPattern = true;
        }
        if (isSrcContainPattern) {
            SpannableString ss = new SpannableString(src);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            int start = src.indexOf(patternStr);
            int end = start + patternStr.length();
            ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (size > 0) {
                // size is treated as sp and converted to pixels by DisplayUtils.spToPx, because
                // AbsoluteSizeSpan takes pixels by default.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(size));
                ss.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
        }
    }

    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        // Delays showSoftInput by 200 ms on the Timer's background thread; the task cancels its
        // own Timer first so that thread ends after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 requests the keyboard with no SHOW_IMPLICIT or SHOW_FORCED hint.
                inputManager.showSoftInput(view, 0);
            }
        }, 200);
    }


}
