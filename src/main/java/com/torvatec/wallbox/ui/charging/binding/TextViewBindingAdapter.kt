package com.torvatec.wallbox.ui.charging.binding

import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextViewBindingAdapter {
    private const val DIMMED_ALPHA = 0.4f

    /** Sets the text from a string resource; null or 0 clears it. */
    @JvmStatic
    fun setTextId(view: TextView, resId: Int?) {
        // Resource id 0 would throw Resources.NotFoundException, so it clears the text instead.
        if (resId == null || resId == 0) view.text = "" else view.setText(resId)
    }

    /** Puts a drawable at the end of the text; null or 0 removes it. */
    @JvmStatic
    fun setDrawableEndId(view: TextView, drawableRes: Int?) {
        // 0 in the other slots also removes any start, top and bottom drawables.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes ?: 0, 0)
    }

    /** Dims the view while it is not activated. */
    @JvmStatic
    fun setActivatedAlpha(view: TextView, activated: Boolean?) {
        // Null counts as not activated: alpha is 1.0 when activated, else 0.4.
        view.alpha = if (activated == true) 1f else DIMMED_ALPHA
    }

    /** Shows the string with its substring coloured. */
    @JvmStatic
    fun setSubstringColor(view: TextView, stringRes: Int, substringRes: Int, colorRes: Int) {
        val text = view.context.getString(stringRes)
        val substring = view.context.getString(substringRes)
        val spannable = SpannableString(text)
        // Only the first occurrence is coloured. If the substring is not found, the text stays
        // plain.
        val start = text.indexOf(substring)
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, colorRes)),
                    start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }
}
