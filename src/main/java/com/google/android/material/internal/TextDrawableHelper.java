package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;

/**
 * A class for drawables that need to draw text.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextDrawableHelper {

  /** A delegate to have {@link #onTextSizeChange()} called when the text paint changes. */
  public interface TextDrawableDelegate {
    /** Called when the text state changes. */
    void onTextSizeChange();

    @NonNull
    int[] getState();

    boolean onStateChange(int[] state);
  }

  // Does not hold text in order to avoid extra memory usage.
  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Held weakly so the helper never keeps its delegate alive; once it is collected, every callback
   * below is skipped.
   */
  @Nullable private WeakReference<TextDrawableDelegate> delegateRef = new WeakReference<>(null);
  @Nullable private typography.TextStyle textAppearance;
  // Default width measured with a call to Paint.measureText.
  private float textWidth;
  // Whether or not the text width may have changed since the previous time it was calculated.
  private boolean textWidthDirty = true;

  public TextDrawableHelper(@Nullable TextDrawableDelegate delegate) {
    setDelegate(delegate);
  }

  private float calculateTextWidth(@Nullable CharSequence text) {
    // Null text measures as 0 rather than throwing.
    return (text == null) ? 0 : textPaint.measureText(text, 0, text.length());
  }

  /**
   * Returns the current text appearance, or null if no text appearance is currently in use.
   */
  @Nullable
  public typography.TextStyle getTextAppearance() {
    return textAppearance;
  }

  /**
   * Returns the text paint to use for drawing.
   *
   * <p>Note: Modifying the text paint directly will not trigger a call back to the delegate set in
   * the constructor. Use {@link #j(Context)} or if modifying the text size
   * explicitly, use {@link #setTextSizeDirty(boolean)} followed by a manual call to {@link
   * TextDrawableDelegate#onTextSizeChange}.
   */
  @NonNull
  public TextPaint getTextPaint() {
    return textPaint;
  }

  /** Returns the width of the currently set text. */
  public float getTextWidth(String text) {
    // The cached width is returned for any text passed in, so callers must mark the size dirty
    // whenever the text itself changes.
    if (!textWidthDirty) {
      return textWidth;
    }
    textWidth = calculateTextWidth(text);
    textWidthDirty = false;
    return textWidth;
  }

  /** Tells the helper that the drawable delegate has changed and the callback should be updated. */
  public void setDelegate(@Nullable TextDrawableDelegate delegate) {
    delegateRef = new WeakReference<>(delegate);
  }

  /** Tells the helper that measured text size may have changed. */
  public void setTextSizeDirty(boolean dirty) {
    textWidthDirty = dirty;
  }

  /** Changes the text appearance for the helper's text paint. */
  public void setTextAppearance(@Nullable typography.TextStyle textAppearance, Context context) {
    // Compared by identity, so setting the same instance again skips both the paint update and the
    // delegate callbacks.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.applyMeasureState(context, textPaint, fontCallback);
        TextDrawableDelegate delegate = delegateRef.get();
        if (delegate != null) {
          // The delegate's drawable state is copied onto the paint before the draw state is
          // applied, so state-dependent values resolve against the current state.
          textPaint.drawableState = delegate.getState();
        }
        textAppearance.applyDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // This runs even when the appearance is cleared to null; the paint then keeps its previous
      // settings and the cached width stays valid.
      TextDrawableDelegate delegate = delegateRef.get();
      if (delegate != null) {
        delegate.onTextSizeChange();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  /**
   * Applies the draw state of the current text appearance to the text paint, calling {@link
   * TextDrawableDelegate#onTextSizeChange} through the font callback.
   */
  public void j(Context context) {
    // Requires a text appearance to have been set, since it is dereferenced without a null check.
    textAppearance.applyDrawState(context, textPaint, fontCallback);
  }

  private final typography.FontLoadCallback fontCallback =
      new typography.FontLoadCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          // A failed load still marks the width dirty and notifies the delegate, because the paint
          // may be left with a different typeface.
          textWidthDirty = true;
          TextDrawableDelegate delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextSizeChange();
          }
        }

        @Override
        public void onFontRetrieved(
            @NonNull Typeface tf, boolean isFallbackFont) {
          // Fallback fonts return early, leaving the cached width and the delegate untouched.
          if (isFallbackFont) {
            // Fallback font has been applied to the text appearance when the requested font was not
            // found; nothing to update.
            return;
          }
          textWidthDirty = true;
          TextDrawableDelegate delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextSizeChange();
          }
        }
      };
}
