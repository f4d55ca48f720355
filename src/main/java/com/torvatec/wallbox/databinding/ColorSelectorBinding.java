/*
 * Binds a four-colour picker layout to a ColorSelectorViewModel. Each colour has a clickable
 * RelativeLayout and a marker ImageView whose visibility follows one of the view model's
 * LiveData<Boolean> values. Setting the view model, or a change in any of those LiveData values,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes those bits, re-reads
 * only the affected values and shows each matching marker as VISIBLE or GONE. Clicks go the other
 * way: each button's listener carries a source id, and _internalCallbackOnClick turns that id into
 * an RFIDCardColor and passes it to the view model. Instances come from the static inflate and
 * bind methods, which check the root view's tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.model.RFIDCardColor;
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel;

/**
 * Implementing the callback Listener lets the four click listeners built in the constructor send
 * clicks back into _internalCallbackOnClick, each with its own source id.
 */
public class ColorSelectorBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four plain colour ImageViews are found by resource id and placed in binding slots 9
        // to 12. Slots 0 to 8 hold the tagged views that carry bindings or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blue, 9);
        sViewsWithIds.put(R.id.green, 10);
        sViewsWithIds.put(R.id.red, 11);
        sViewsWithIds.put(R.id.white, 12);
    }
    // views
    @NonNull
    public final ImageView blue;
    @NonNull
    public final RelativeLayout blueButton;
    @NonNull
    public final ImageView blueSelected;
    @NonNull
    public final ImageView green;
    @NonNull
    public final RelativeLayout greenButton;
    @NonNull
    public final ImageView greenSelected;
    @NonNull
    public final ImageView red;
    @NonNull
    public final RelativeLayout redButton;
    @NonNull
    public final ImageView redSelected;
    @NonNull
    public final ImageView white;
    @NonNull
    public final RelativeLayout whiteButton;
    @NonNull
    public final ImageView whiteSelected;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private ColorSelectorViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener greenClickListener;
    /**
     * Each listener is built once in the constructor. It is attached to its button only in a pass
     * where bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener blueClickListener;
    @Nullable
    private final android.view.View.OnClickListener whiteClickListener;
    @Nullable
    private final android.view.View.OnClickListener redClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ColorSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 4 reserves one observer slot per colour LiveData. The slot numbers 0 to 3 given
        // to updateLiveDataRegistration in executeBindings must match the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings fills a 13-entry array: index 0 is the root LinearLayout, 1 to 8 are the
        // buttons and markers, and 9 to 12 are the id-mapped images.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.blue = (ImageView) bindings[9];
        this.blueButton = (RelativeLayout) bindings[1];
        // setTag(null) clears the layout's binding marker from each tagged view once it has been
        // found.
        this.blueButton.setTag(null);
        this.blueSelected = (ImageView) bindings[2];
        this.blueSelected.setTag(null);
        this.green = (ImageView) bindings[10];
        this.greenButton = (RelativeLayout) bindings[3];
        this.greenButton.setTag(null);
        this.greenSelected = (ImageView) bindings[4];
        this.greenSelected.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.red = (ImageView) bindings[11];
        this.redButton = (RelativeLayout) bindings[5];
        this.redButton.setTag(null);
        this.redSelected = (ImageView) bindings[6];
        this.redSelected.setTag(null);
        this.white = (ImageView) bindings[12];
        this.whiteButton = (RelativeLayout) bindings[7];
        this.whiteButton.setTag(null);
        this.whiteSelected = (ImageView) bindings[8];
        this.whiteSelected.setTag(null);
        // setRootTag links the root view back to this binding object.
        setRootTag(root);
        // listeners
        greenClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        blueClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        whiteClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        redClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // invalidateAll comes after every field is assigned, because the rebind it requests uses
        // all the view and listener fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value and leaves
                // only bit 0x20. That bit is in all four visibility masks (0x31, 0x32, 0x34, 0x38)
                // and is the only bit that attaches the click listeners, so a full invalidation
                // redoes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one this layout accepts; any other id returns false and
        // changes nothing. A variable of the wrong type fails the cast with ClassCastException.
        if (10 == variableId) {
            setViewModel((ColorSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ColorSelectorViewModel ViewModel) {
        // Bit 0x10 is in every colour mask, so a new view model (or null) makes the next pass
        // re-read and re-register all four LiveData values. The listeners are not reattached,
        // because 0x20 stays clear.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged(10) tells observers of this binding that variable 10 changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public ColorSelectorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 white, 1 red, 2 green,
        // 3 blue. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWhiteSelected((android.arch.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRedSelected((android.arch.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelGreenSelected((android.arch.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBlueSelected((android.arch.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWhiteSelected(android.arch.lifecycle.LiveData<Boolean> ViewModelWhiteSelected, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, counts, and returning true tells the
        // base class a rebind is needed. Bit 0x1 lies only in mask 0x31, so just the white marker
        // is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRedSelected(android.arch.lifecycle.LiveData<Boolean> ViewModelRedSelected, int fieldId) {
        // Follows the white handler; bit 0x2 lies only in mask 0x32, the red marker.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGreenSelected(android.arch.lifecycle.LiveData<Boolean> ViewModelGreenSelected, int fieldId) {
        // Follows the white handler; bit 0x4 lies only in mask 0x34, the green marker.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlueSelected(android.arch.lifecycle.LiveData<Boolean> ViewModelBlueSelected, int fieldId) {
        // Follows the white handler; bit 0x8 lies only in mask 0x38, the blue marker.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<Boolean> viewModelWhiteSelected = null;
        android.arch.lifecycle.LiveData<Boolean> viewModelRedSelected = null;
        boolean viewModelWhiteSelectedGetValue = false;
        boolean viewModelBlueSelectedGetValue = false;
        boolean viewModelGreenSelectedGetValue = false;
        int colorSelectorBlueInt8Vis = 0;
        int colorSelectorWhiteInt8Vis = 0;
        int colorSelectorGreenInt8Vis = 0;
        android.arch.lifecycle.LiveData<Boolean> viewModelBlueSelected = null;
        android.arch.lifecycle.LiveData<Boolean> viewModelGreenSelected = null;
        boolean viewModelRedSelectedGetValue = false;
        int colorSelectorRedInt8Vis = 0;
        com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModel = mViewModel;
        boolean viewModelWhiteSelectedGetValueJavaLangObjectNull = false;
        boolean viewModelRedSelectedGetValueJavaLangObjectNull = false;
        boolean viewModelBlueSelectedGetValueJavaLangObjectNull = false;
        boolean viewModelGreenSelectedGetValueJavaLangObjectNull = false;

        // Mask 0x31 combines white's own bit 0x1, the view model bit 0x10 and the initial bit
        // 0x20. Example: a LiveData update sets only 0x1, so 0x1 & 0x31 is nonzero here, while
        // 0x32, 0x34 and 0x38 each give zero and the other three colours are skipped.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.whiteSelected
                    viewModelWhiteSelected = viewModel.getWhiteSelected();
                }
                // Registering on every matching pass, even with null, keeps slot 0 tied to the
                // current view model's LiveData. A replaced or null view model therefore no longer
                // drives this slot.
                updateLiveDataRegistration(0, viewModelWhiteSelected);


                // A null view model, a null LiveData or a null value all leave the flag false, so
                // the marker ends up GONE. safeUnbox turns a null Boolean into false instead of
                // throwing.
                if (viewModelWhiteSelected != null) {
                    // read viewModel.whiteSelected.getValue()
                    viewModelWhiteSelectedGetValue = ViewDataBinding.safeUnbox(viewModelWhiteSelected.getValue());
                }


                // read ViewModel.whiteSelected.getValue() ? View.VISIBLE : View.GONE
                viewModelWhiteSelectedGetValueJavaLangObjectNull = (viewModelWhiteSelectedGetValue) ? true : false;
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelWhiteSelectedGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read ViewModel.whiteSelected.getValue() ? View.VISIBLE : View.GONE
                colorSelectorWhiteInt8Vis = ((viewModelWhiteSelectedGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Red repeats the white steps with its own bit 0x2 and observer slot 1.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.redSelected
                    viewModelRedSelected = viewModel.getRedSelected();
                }
                updateLiveDataRegistration(1, viewModelRedSelected);


                if (viewModelRedSelected != null) {
                    // read viewModel.redSelected.getValue()
                    viewModelRedSelectedGetValue = ViewDataBinding.safeUnbox(viewModelRedSelected.getValue());
                }


                // read ViewModel.redSelected.getValue() ? View.VISIBLE : View.GONE
                viewModelRedSelectedGetValueJavaLangObjectNull = (viewModelRedSelectedGetValue) ? true : false;
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelRedSelectedGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ViewModel.redSelected.getValue() ? View.VISIBLE : View.GONE
                colorSelectorRedInt8Vis = ((viewModelRedSelectedGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Green repeats the white steps with its own bit 0x4 and observer slot 2.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.greenSelected
                    viewModelGreenSelected = viewModel.getGreenSelected();
                }
                updateLiveDataRegistration(2, viewModelGreenSelected);


                if (viewModelGreenSelected != null) {
                    // read viewModel.greenSelected.getValue()
                    viewModelGreenSelectedGetValue = ViewDataBinding.safeUnbox(viewModelGreenSelected.getValue());
                }


                // read ViewModel.greenSelected.getValue() ? View.VISIBLE : View.GONE
                viewModelGreenSelectedGetValueJavaLangObjectNull = (viewModelGreenSelectedGetValue) ? true : false;
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelGreenSelectedGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewModel.greenSelected.getValue() ? View.VISIBLE : View.GONE
                colorSelectorGreenInt8Vis = ((viewModelGreenSelectedGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Blue repeats the white steps with its own bit 0x8 and observer slot 3.
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.blueSelected
                    viewModelBlueSelected = viewModel.getBlueSelected();
                }
                updateLiveDataRegistration(3, viewModelBlueSelected);


                if (viewModelBlueSelected != null) {
                    // read viewModel.blueSelected.getValue()
                    viewModelBlueSelectedGetValue = ViewDataBinding.safeUnbox(viewModelBlueSelected.getValue());
                }


                // read ViewModel.blueSelected.getValue() ? View.VISIBLE : View.GONE
                viewModelBlueSelectedGetValueJavaLangObjectNull = (viewModelBlueSelectedGetValue) ? true : false;
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelBlueSelectedGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read ViewModel.blueSelected.getValue() ? View.VISIBLE : View.GONE
                colorSelectorBlueInt8Vis = ((viewModelBlueSelectedGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are set only on the first pass or after invalidateAll. View model changes
            // need no reattachment, because the callback reads mViewModel at click time.
            this.blueButton.setOnClickListener(blueClickListener);
            this.greenButton.setOnClickListener(greenClickListener);
            this.redButton.setOnClickListener(redClickListener);
            this.whiteButton.setOnClickListener(whiteClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Each marker is written only when its mask matched above. Otherwise its visibility
            // variable still holds 0, which equals View.VISIBLE, and applying it would wrongly
            // show the marker.
            this.blueSelected.setVisibility(colorSelectorBlueInt8Vis);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.greenSelected.setVisibility(colorSelectorGreenInt8Vis);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.redSelected.setVisibility(colorSelectorRedInt8Vis);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.whiteSelected.setVisibility(colorSelectorWhiteInt8Vis);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId chosen in the constructor picks the colour. The view model is read at click
        // time, so a click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onColorClicked(RFIDCardColor.Blue);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onColorClicked(RFIDCardColor.Green);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onColorClicked(RFIDCardColor.Red);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onColorClicked(RFIDCardColor.White);
                }
                break;
            }
        }
    }
    @NonNull
    public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.color_selector into the optional parent and returns
        // the binding for its root.
        return (ColorSelectorBinding)DataBindingUtil.<ColorSelectorBinding>inflate(inflater, R.layout.color_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.color_selector, null, false), bindingComponent);
    }
    @NonNull
    public static ColorSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ColorSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the color_selector layout marker, such as a root from another
        // layout, is rejected with a RuntimeException that names the tag found.
        if (!"layout/color_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ColorSelectorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.whiteSelected
        flag 1 (0x2L): viewModel.redSelected
        flag 2 (0x4L): viewModel.greenSelected
        flag 3 (0x8L): viewModel.blueSelected
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.greenSelected.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.greenSelected.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.redSelected.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.redSelected.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.blueSelected.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.blueSelected.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.whiteSelected.getValue() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.whiteSelected.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
