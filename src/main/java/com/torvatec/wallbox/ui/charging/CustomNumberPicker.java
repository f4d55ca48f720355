/*
 * Styles a standard NumberPicker from layout attributes and theme resources. The two constructors
 * that receive an AttributeSet read the range, wrapping and a display format, then set the divider
 * colour and block focus; the code-only constructor skips all of that and keeps the platform
 * defaults. Whichever constructor runs, every EditText added as a child gets a fixed size,
 * typeface and colour. The divider is swapped by reflection on a private NumberPicker field.
 */
package com.torvatec.wallbox.ui.charging;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.torvatec.wallbox.R;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * NumberPicker with custom style.
 */
@SuppressWarnings("WeakerAccess")
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        processAttributeSet(context, attributeSet);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttributeSet(context, attrs);
    }

    private void processAttributeSet(Context context, AttributeSet attrs) {
        // Attributes missing from the layout fall back to the defaults below, so a picker that
        // declares neither minValue nor maxValue gets the range 0 to 0, and one without loopWheel
        // wraps.
        TypedArray a = context.getTheme()
                              .obtainStyledAttributes(attrs, R.styleable.CustomNumberPicker, 0, 0);
        try {
            setMinValue(a.getInteger(R.styleable.CustomNumberPicker_minValue, 0));
            setMaxValue(a.getInteger(R.styleable.CustomNumberPicker_maxValue, 0));
            setWrapSelectorWheel(a.getBoolean(R.styleable.CustomNumberPicker_loopWheel, true));
            // Read once here and captured by the formatter lambda; for example, format "%02d"
            // shows value 5 as "05", while a null format shows plain "5".
            String format = a.getString(R.styleable.CustomNumberPicker_format);
            setFormatter(value -> format == null
                                  ? String.valueOf(value)
                                  : String.format(format, value));
            setDividerColor(ContextCompat.getColor(context, R.color.separatorGray));
            // Stops the inner text field from taking focus, so the value is changed through the
            // wheel rather than typed.
            setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        } finally {
            a.recycle();
        }
    }

    /*
     * Override View add methods so the picker's text field gets the custom text style.
     */

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * Only EditText children are restyled; any other child added to the picker keeps its own look.
     */
    private void updateView(View view) {
        if (view instanceof EditText) {
            EditText editText = ((EditText) view);
            // COMPLEX_UNIT_PX because getDimension already returns pixels; the default unit would
            // scale the size a second time.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
            editText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            editText.setTextColor(ContextCompat.getColor(getContext(), R.color.displayBlack));
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void setDividerColor(int color) {
        // Scans only the fields declared on NumberPicker itself; if none has this name, the loop
        // ends with no change and nothing logged.
        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if ("mSelectionDivider".equals(pf.getName())) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(color));
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    Timber.e("Error on setDividerColor: %s", e);
                }
                // Stops after the first match, whether or not the assignment succeeded.
                break;
            }
        }
    }
}
