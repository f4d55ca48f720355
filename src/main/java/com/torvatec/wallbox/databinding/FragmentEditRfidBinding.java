/*
 * Connects the RFID editing layout to an EditRFIDViewModel. It finds the views once at
 * construction and records in a bit mask which inputs changed, so that executeBindings updates
 * only the views those inputs feed. The mask bits are 0x1 for rfidTag, 0x2 for rfidTagValid, 0x4
 * for the included color selector, 0x8 for wallboxName, 0x10 for a new view model and 0x20 for a
 * full refresh. Text typed into rfidCode flows back into rfidTag through an inverse listener.
 * Clicks on the info and save buttons are routed by source id to the view model.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torvatec.wallbox.R;

public class FragmentEditRfidBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Eight binding slots in all; the layout at slot 1 includes color_selector, whose binding
     * lands in slot 6.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] {"color_selector"},
                new int[] {6},
                new int[] {com.torvatec.wallbox.R.layout.color_selector});
        // rfidTitle carries no binding tag, so it is located by its id and placed in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvatec.wallbox.R.id.rfid_title, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView infoButton;
    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout0;
    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout1;
    @NonNull
    public final android.widget.EditText rfidCode;
    @Nullable
    public final com.torvatec.wallbox.databinding.ColorSelectorBinding rfidColorSelector;
    @NonNull
    public final android.widget.TextView rfidInstructions;
    @NonNull
    public final android.widget.TextView rfidTitle;
    @NonNull
    public final android.widget.Button saveButton;
    @Nullable
    private final android.view.View.OnClickListener infoButtonCallback;
    @Nullable
    private final android.view.View.OnClickListener saveButtonCallback;
    // variables
    @Nullable
    private com.torvatec.wallbox.viewmodel.EditRFIDViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces this
     * with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x20 alone is enough because every mask tested in executeBindings (0x31,
                // 0x32, 0x30, 0x38, 0x20) contains it. The included selector binding is
                // invalidated as well so it fully refreshes too.
                mDirtyFlags = 0x20L;
        }
        rfidColorSelector.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rfidColorSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the viewModel variable, the same id announced by notifyPropertyChanged
        // in setViewModel. Any other id returns false so the caller can tell the variable was not
        // accepted.
        if (10 == variableId) {
            setViewModel((com.torvatec.wallbox.viewmodel.EditRFIDViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of the four value masks but not of 0x20. A new view model therefore
     * re-reads all its fields, while the click and text listeners attached at the first bind stay
     * in place.
     */
    public void setViewModel(@Nullable com.torvatec.wallbox.viewmodel.EditRFIDViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.torvatec.wallbox.viewmodel.EditRFIDViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Forwards the owner to the included binding so its LiveData observations follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rfidColorSelector.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0, 1 and 3 are the LiveData registered in executeBindings; slot 2 is the included
     * color selector binding. An unknown slot returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRfidTag((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRfidTagValid((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRfidColorSelector((com.torvatec.wallbox.databinding.ColorSelectorBinding) object, fieldId);
            case 3 :
                return onChangeViewModelWallboxName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks rfidTag dirty. A true result tells the caller
     * that a rebind is needed.
     */
    private boolean onChangeViewModelRfidTag(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelRfidTag, int fieldId) {
        if (fieldId == com.torvatec.wallbox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRfidTagValid(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelRfidTagValid, int fieldId) {
        if (fieldId == com.torvatec.wallbox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x4. A change here still triggers a pass, but in that pass
     * only the final executeBindingsOn call on the selector does work.
     */
    private boolean onChangeRfidColorSelector(com.torvatec.wallbox.databinding.ColorSelectorBinding RfidColorSelector, int fieldId) {
        if (fieldId == com.torvatec.wallbox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWallboxName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelWallboxName, int fieldId) {
        if (fieldId == com.torvatec.wallbox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRfidTagGetValue = null;
        com.torvatec.wallbox.viewmodel.EditRFIDViewModel viewModel = this.viewModel;
        boolean viewModelRfidTagValidGetValueSafeUnbox = false;
        com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModelSelectorViewModel = null;
        java.lang.String rfidInstructionsResourcesGetStringRfidSubtitleTextViewModelWallboxNameGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelRfidTagValid = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelWallboxName = null;
        java.lang.String viewModelWallboxNameGetValue = null;
        java.lang.Boolean viewModelRfidTagValidGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelRfidTag = null;

        // 0x31 = rfidTag (0x1) | viewModel (0x10) | all (0x20). Registration runs even when the
        // LiveData is null, so slot 0 always follows whatever the current view model holds.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rfidTag
                    viewModelRfidTag = viewModel.getRfidTag();
                }
                updateLiveDataRegistration(0, viewModelRfidTag);


                if (viewModelRfidTag != null) {
                    // read viewModel.rfidTag.getValue()
                    viewModelRfidTagGetValue = viewModelRfidTag.getValue();
                }
        }
        // 0x32 = rfidTagValid | viewModel | all. safeUnbox turns a null Boolean into false, so the
        // save button stays disabled while validity is unknown or there is no view model.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rfidTagValid
                    viewModelRfidTagValid = viewModel.getRfidTagValid();
                }
                updateLiveDataRegistration(1, viewModelRfidTagValid);


                if (viewModelRfidTagValid != null) {
                    // read viewModel.rfidTagValid.getValue()
                    viewModelRfidTagValidGetValue = viewModelRfidTagValid.getValue();
                }


                // read safeUnbox(viewModel.rfidTagValid.getValue())
                viewModelRfidTagValidGetValueSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelRfidTagValidGetValue);
        }
        // selectorViewModel is read with a plain getter and is not observed. It is re-read only
        // when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectorViewModel
                    viewModelSelectorViewModel = viewModel.getSelectorViewModel();
                }
        }
        // 0x38 = wallboxName | viewModel | all. The name, possibly null, is passed as the format
        // argument of the rfid_subtitle_text string resource.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.wallboxName
                    viewModelWallboxName = viewModel.getWallboxName();
                }
                updateLiveDataRegistration(3, viewModelWallboxName);


                if (viewModelWallboxName != null) {
                    // read viewModel.wallboxName.getValue()
                    viewModelWallboxNameGetValue = viewModelWallboxName.getValue();
                }


                // read @string/rfid_subtitle_text(viewModel.wallboxName.getValue())
                rfidInstructionsResourcesGetStringRfidSubtitleTextViewModelWallboxNameGetValue = rfidInstructions.getResources().getString(R.string.rfid_subtitle_text, viewModelWallboxNameGetValue);
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // refresh, which first happens from the constructor.
        if ((dirtyFlags & 0x20L) != 0) {

            this.infoButton.setOnClickListener(infoButtonCallback);
            // Only the after-change slot of the watcher is used: it calls the inverse listener
            // that copies the typed text into rfidTag.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rfidCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rfidCodeandroidTextAttrChanged);
            this.saveButton.setOnClickListener(saveButtonCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches.
            // When a user edit comes back through rfidTag, the field is therefore not reset and
            // the cursor does not jump.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rfidCode, viewModelRfidTagGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.rfidColorSelector.setViewModel(viewModelSelectorViewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rfidInstructions, rfidInstructionsResourcesGetStringRfidSubtitleTextViewModelWallboxNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Enables save only when rfidTagValid holds true.
            this.saveButton.setEnabled(viewModelRfidTagValidGetValueSafeUnbox);
        }
        // Runs after the selector has been given its view model, so the included layout binds the
        // current selector state in the same pass.
        executeBindingsOn(rfidColorSelector);
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvatec.wallbox.viewmodel.EditRFIDViewModel viewModel1 = null;



        // Source id 1 is infoButtonCallback and 2 is saveButtonCallback, as numbered in the
        // constructor. With no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel

                viewModel1 = viewModel;
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.onInfoButtonClicked();
                }
                break;
            }
            case 2: {
                // viewModel

                viewModel1 = viewModel;
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.onSaveButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * Reads the current text of rfidCode and stores it into viewModel.rfidTag. If the view model
     * or its rfidTag is null, the edit is dropped. The stored value marks bit 0x1 through
     * onChangeViewModelRfidTag. The rebind that follows writes identical text, which setText
     * skips.
     */
    private android.databinding.InverseBindingListener rfidCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.rfidTag.getValue()
            //         is viewModel.rfidTag.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(rfidCode);
            // localize variables for thread safety
            // viewModel
            com.torvatec.wallbox.viewmodel.EditRFIDViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.rfidTag
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelRfidTag = null;
            // viewModel.rfidTag != null
            boolean viewModelRfidTagJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.rfidTag
                viewModelRfidTag = viewModel1.getRfidTag();
                // viewModel.rfidTag != null
                viewModelRfidTagJavaLangObjectNull = (viewModelRfidTag) != (null);
                if (viewModelRfidTagJavaLangObjectNull) {




                    viewModelRfidTag.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    public static FragmentEditRfidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil create and attach the
        // binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditRfidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentEditRfidBinding>inflate(inflater, com.torvatec.wallbox.R.layout.fragment_edit_rfid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEditRfidBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditRfidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then hands the root to bind, which checks its
        // tag.
        return bind(inflater.inflate(com.torvatec.wallbox.R.layout.fragment_edit_rfid, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentEditRfidBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditRfidBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_edit_rfid_0"; a view from any other layout
        // fails here with a RuntimeException instead of a bad cast later.
        if (!"layout/fragment_edit_rfid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditRfidBinding(bindingComponent, view);
    }
    /**
     * The superclass is told about four observable slots (0–3). mapBindings walks the view tree
     * once and fills the eight-slot array that the fields are taken from.
     */
    public FragmentEditRfidBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.infoButton = (android.widget.ImageView) bindings[4];
        // Binding tags are cleared once the views are mapped so the views no longer carry them.
        // rfidTitle, found by id, has no tag to clear.
        this.infoButton.setTag(null);
        this.boundLayout0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.boundLayout0.setTag(null);
        this.boundLayout1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.boundLayout1.setTag(null);
        this.rfidCode = (android.widget.EditText) bindings[3];
        this.rfidCode.setTag(null);
        this.rfidColorSelector = (com.torvatec.wallbox.databinding.ColorSelectorBinding) bindings[6];
        // Registers the included binding as a child, so its changes reach onFieldChange as slot 2.
        setContainedBinding(this.rfidColorSelector);
        this.rfidInstructions = (android.widget.TextView) bindings[2];
        this.rfidInstructions.setTag(null);
        this.rfidTitle = (android.widget.TextView) bindings[7];
        this.saveButton = (android.widget.Button) bindings[5];
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        infoButtonCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        saveButtonCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind (0x20), which attaches the listeners and reads every view
        // model field.
        invalidateAll();
    }

}
