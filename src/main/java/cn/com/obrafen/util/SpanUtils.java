/*
 * Builds styled text with Android spans. buildAgreement appends its pieces in order and attaches
 * each clickable span to exactly the range its piece occupies. The spanWith methods cover the
 * whole string with size and colour spans, plus bold when asked.
 */
package cn.com.obrafen.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Styled text pieces.
 */
public class SpanUtils {

    private static final String AGREE = "我已閱讀並同意";
    private static final String AGREEMENT = "《用戶協議》";
    private static final String AND = "和";
    private static final String PRIVACY = "《隱私政策》";

    /**
     * "I have read and agree to <user agreement> and <privacy policy>": each title opens its page, and the
     * leading words act on the agreement check box.
     */
    public static SpannableStringBuilder buildAgreement(ClickableSpan agreement, ClickableSpan privacy,
                                                        ClickableSpan check) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, AGREE, check);
        append(builder, AGREEMENT, agreement);
        // The connecting word gets no span, so tapping it does nothing.
        builder.append(AND);
        append(builder, PRIVACY, privacy);
        return builder;
    }

    /** BuyGreenActivity's name for spanWithHexColor. */
    public static Spannable buildStyledSpanByHex(String text, int sizeDp, String hexColor, boolean bold) {
        return spanWithHexColor(text, sizeDp, hexColor, bold);
    }

    private static void append(SpannableStringBuilder builder, String text, ClickableSpan span) {
        // The range is measured around the append, so each span covers only its own piece. AGREE
        // is 7 characters, so the agreement's span runs from 7 to 13.
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE stops the span from spreading onto text appended later at either
        // edge.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The text in sizeDp and the colour "#rrggbb", bold when asked. */
    public static Spannable spanWithHexColor(String text, int sizeDp, String hexColor, boolean bold) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one without the leading "#".
        return spanWithColor(text, sizeDp, Color.parseColor(hexColor), bold);
    }

    public static Spannable spanWithColor(String text, int sizeDp, int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        // The true flag makes the size density-independent pixels rather than raw pixels, so the
        // text looks the same on every screen density.
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
