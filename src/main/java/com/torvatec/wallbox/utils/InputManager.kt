/*
 * Wraps the system input method manager to show the keyboard for a view and to hide it for the
 * focused view of an activity.
 */
package com.torvatec.wallbox.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object InputManager {

    @JvmStatic
    fun showKeyboard(view: View) {
        // The soft keyboard opens for the view that has focus, so focus is requested first.
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun dismissKeyboard(activity: Activity?) {
        // A null activity, or no focused view, means there is no window token to hide from, so
        // nothing happens.
        val focused = activity?.currentFocus ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(focused.windowToken, 0)
    }

    private fun inputMethodManager(context: Context) =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
