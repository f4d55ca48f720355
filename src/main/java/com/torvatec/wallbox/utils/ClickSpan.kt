package com.torvatec.wallbox.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a text: [text] in [color], running [onClick] when tapped.
 */
class ClickSpan(val text: String, private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {

    /**
     * A tap runs only the given lambda.
     */
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // The span's own colour replaces the link colour, and there is no underline.
        ds.isUnderlineText = false
    }
}

/**
 * Makes the first occurrence of each span's text in this string tappable.
 */
fun String.addClickSpans(vararg spans: ClickSpan): SpannableString {
    // For example, "Read the terms" with a span for "terms" makes characters 9 to 13 tappable;
    // text that is not found is skipped.
    val spannable = SpannableString(this)
    spans.forEach { span ->
        val start = indexOf(span.text)
        if (start >= 0) spannable.setSpan(span, start, start + span.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
