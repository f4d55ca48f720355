/*
 * Binds a two-text row layout, in which the label and value TextViews show two nullable String
 * variables. Each setter stores its string, sets its own dirty bit and asks for a rebind;
 * executeBindings then writes only the TextViews whose bits are set. No observable fields are
 * watched, so the text changes only through the setters or invalidateAll.
 */
package com.torvatec.wallbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.wallbox.R;

public class DeviceInfoRowBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView label;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView value;
    // variables
    @Nullable
    private String mValue;
    @Nullable
    private String mLabel;

    public DeviceInfoRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots: the row tracks no LiveData or observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // With no id map, every view is found by its binding tag: index 0 is the root, 1 the label
        // and 2 the value.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.value = (TextView) bindings[2];
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit and lies in both text masks, 0x6 and 0x5, so a full
                // invalidation rewrites both TextViews. Assigning it also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 sets the value text and id 7 the label; any other id returns false. A non-String
        // variable fails the cast.
        if (9 == variableId) {
            setValue((String) variable);
        }
        else if (7 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValue(@Nullable String Value) {
        // Bit 0x1 lies only in mask 0x5, so a new value leaves the label untouched.
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public String getValue() {
        return mValue;
    }
    public void setLabel(@Nullable String Label) {
        // Bit 0x2 lies only in mask 0x6. Example: setLabel on a bound row sets 0x2; in the next
        // pass 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so only the label text changes.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String label = mLabel;

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.value, value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DeviceInfoRowBinding)DataBindingUtil.<DeviceInfoRowBinding>inflate(inflater, R.layout.device_info_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.device_info_row, null, false), bindingComponent);
    }
    @NonNull
    public static DeviceInfoRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceInfoRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the device_info_row layout marker is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/device_info_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceInfoRowBinding(bindingComponent, view);
    }
}
