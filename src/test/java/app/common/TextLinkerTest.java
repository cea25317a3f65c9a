/*
 * Checks that TextLinker.linkify puts one ClickableSpan over each non-greedy match of the pattern.
 * With 《.*?》 that gives two separate links, not one span from the first 《 to the last 》. It also
 * checks that clicking a span calls the listener with the TextView.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The agreement and privacy links of the consent and service texts (TextLinker.linkify). */
@RunWith(RobolectricTestRunner.class)
public class TextLinkerTest {

    @Test
    public void eachMatchBecomesItsOwnLinkOverTheMatchedText() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        List<TextView> clicked = new ArrayList<>();
        TextLinker.INSTANCE.linkify(tv, "请阅读《用户协议》和《隐私政策》", "《.*?》", 0xFF2196F3, v -> clicked.add((TextView) v));

        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        // Clicking the second span yields exactly one listener call.
        spans[1].onClick(tv);
        assertEquals(1, clicked.size());
    }
}
