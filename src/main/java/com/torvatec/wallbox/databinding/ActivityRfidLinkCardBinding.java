/*
 * Binds the RFID card-linking screen to an RFIDLinkCardViewModel. The view model's wallbox name
 * fills the instructions text, and its inputValid flag enables the link button. Its rfidTag
 * LiveData is bound both ways to rfidTagField: typed text flows back through an inverse listener.
 * Clicks on the info and link buttons arrive through two numbered callbacks and go to the view
 * model. The included color_selector layout is a nested binding that receives the view model's
 * selector view model. Changes are gathered as bits in mDirtyFlags and applied together in
 * executeBindings, which also runs the nested binding's pending work.
 */
package com.torvatec.wallbox.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torvatec.wallbox.R;

public class ActivityRfidLinkCardBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nine included-layout slots match the nine binding slots. The color_selector include
        // sits inside slot 1 (mboundView1), and its binding object is stored at slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"color_selector"},
            new int[] {6},
            new int[] {R.layout.color_selector});
        sViewsWithIds = new android.util.SparseIntArray();
        // textView8 and backButton are only looked up (slots 7 and 8). No listener or value is
        // bound to them here.
        sViewsWithIds.put(R.id.textView8, 7);
        sViewsWithIds.put(com.torvatec.iv.R.id.back_button, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView backButton;
    @Nullable
    public final com.torvatec.wallbox.databinding.ColorSelectorBinding rfidColorSelector;
    @NonNull
    public final android.widget.TextView rfidLinkInstructionsTextview;
    @NonNull
    public final android.widget.EditText rfidTagField;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.ImageView infoButton;
    @NonNull
    public final android.widget.Button linkCardButton;
    // variables
    @Nullable
    private com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback6 carries source id 1 (info button) and mCallback7 carries source id 2 (link
     * button). _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener rfidTagFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRfidTag()
            //         is viewModel.getRfidTag().setValue(text)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(rfidTagField);
            // localize variables for thread safety
            // viewModel.getRfidTag()
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelRfidTag = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel viewModel = mViewModel;
            // viewModel.getRfidTag() != null
            boolean viewModelRfidTagJavaLangObjectNull = false;
            // viewModel.getRfidTag().setValue(callbackArg0)
            java.lang.String viewModelRfidTagCallbackArg0 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRfidTag = viewModel.getRfidTag();

                viewModelRfidTagJavaLangObjectNull = (viewModelRfidTag) != (null);
                if (viewModelRfidTagJavaLangObjectNull) {




                    viewModelRfidTagCallbackArg0 = callbackArg0;
                    viewModelRfidTag.setValue(viewModelRfidTagCallbackArg0);
                }
            }
        }
    };


    public ActivityRfidLinkCardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 observed sources are local field ids 0 inputValid, 1 rfidTag, 2 the nested color
        // selector binding and 3 wallboxName, as listed in onFieldChange.
        super(bindingComponent, root, 4);
        // The array holds 9 slots: the root, the two tagged layouts, the four bound views and the
        // two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[8];
        this.infoButton = (android.widget.ImageView) bindings[4];
        this.infoButton.setTag(null);
        this.linkCardButton = (android.widget.Button) bindings[5];
        this.linkCardButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rfidColorSelector = (com.torvatec.wallbox.databinding.ColorSelectorBinding) bindings[6];
        // Registering the included binding as contained ties it to this binding, so its changes
        // are reported as local field 2.
        setContainedBinding(this.rfidColorSelector);
        this.rfidLinkInstructionsTextview = (android.widget.TextView) bindings[2];
        this.rfidLinkInstructionsTextview.setTag(null);
        this.rfidTagField = (android.widget.EditText) bindings[3];
        this.rfidTagField.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit, and only it attaches the click listeners and
                // the text watcher. The nested binding is invalidated as well, so both redraw
                // completely.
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
        // Pending work in the included color selector counts as pending work here too.
        if (rfidColorSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of every output mask (0x31, 0x30, 0x32, 0x38). A new view model
            // therefore refreshes all values, but it does not reattach the listeners, which only
            // 0x20 controls.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is also passed to the nested binding, so its LiveData is observed
        // under the same owner.
        rfidColorSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputValid((android.arch.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRfidTag((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRfidColorSelector((com.torvatec.wallbox.databinding.ColorSelectorBinding) object, fieldId);
            case 3 :
                return onChangeViewModelWallboxName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputValid(android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelInputValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRfidTag(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelRfidTag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRfidColorSelector(com.torvatec.wallbox.databinding.ColorSelectorBinding RfidColorSelector, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWallboxName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelWallboxName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelInputValidUnboxed = false;
        com.torvatec.wallbox.viewmodel.ColorSelectorViewModel viewModelSelectorViewModel = null;
        java.lang.String rfidLinkInstructionsText = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelInputValid = null;
        java.lang.Boolean viewModelInputValidGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelRfidTag = null;
        java.lang.String viewModelRfidTagGet = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelWallboxName = null;
        java.lang.String viewModelWallboxNameGet = null;
        com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel viewModel = mViewModel;

        // 0x3b is every bit except 0x4. A change reported only by the nested color selector skips
        // all the reads below.
        if ((dirtyFlags & 0x3bL) != 0) {


            // For example, a new inputValid value sets 0x1: 0x31 matches, so the value is re-read,
            // while 0x32 and 0x38 do not match and the tag and name are left alone.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getInputValid()
                        viewModelInputValid = viewModel.getInputValid();
                    }
                    updateLiveDataRegistration(0, viewModelInputValid);


                    if (viewModelInputValid != null) {
                        // read viewModel.getInputValid().getValue()
                        viewModelInputValidGetValue = viewModelInputValid.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.getInputValid().getValue())
                    viewModelInputValidUnboxed = android.databinding.ViewDataBinding.safeUnbox(viewModelInputValidGetValue);
            }
            if ((dirtyFlags & 0x30L) != 0) {



                    // read viewModel.getSelectorViewModel()
                    viewModelSelectorViewModel = ((viewModel) != (null)) ? (viewModel.getSelectorViewModel()) : (null);
            }
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getRfidTag()
                        viewModelRfidTag = viewModel.getRfidTag();
                    }
                    // Slot 1 must match case 1 in onFieldChange. Re-registering with a new or null
                    // LiveData drops the observer on the old one.
                    updateLiveDataRegistration(1, viewModelRfidTag);


                    if (viewModelRfidTag != null) {
                        // read viewModel.getRfidTag().getValue()
                        viewModelRfidTagGet = viewModelRfidTag.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getWallboxName()
                        viewModelWallboxName = viewModel.getWallboxName();
                    }
                    updateLiveDataRegistration(3, viewModelWallboxName);


                    if (viewModelWallboxName != null) {
                        // read viewModel.getWallboxName().getValue()
                        viewModelWallboxNameGet = viewModelWallboxName.getValue();
                    }

                    // read rfidLinkInstructionsTextview.getResources().getString(R.string.rfid_subtitle_text, viewModel.getWallboxName().getValue())
                    rfidLinkInstructionsText = rfidLinkInstructionsTextview.getResources().getString(com.torvatec.wallbox.R.string.rfid_subtitle_text, viewModelWallboxNameGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            this.infoButton.setOnClickListener(mCallback6);
            this.linkCardButton.setOnClickListener(mCallback7);
            // Only the inverse listener is supplied. Every text change in rfidTagField then calls
            // rfidTagFieldandroidTextAttrChanged, which pushes the text into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rfidTagField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rfidTagFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.linkCardButton.setEnabled(viewModelInputValidUnboxed);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The selector view model is handed over before executeBindingsOn below, so the nested
            // binding reads the new model in the same pass.
            this.rfidColorSelector.setViewModel(viewModelSelectorViewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rfidLinkInstructionsTextview, rfidLinkInstructionsText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // This writes the LiveData value into the field, which closes the round trip started
            // by the inverse listener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rfidTagField, viewModelRfidTagGet);
        }
        // The nested binding's pending changes run last, after this binding has set its inputs.
        executeBindingsOn(rfidColorSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.inputValid
        flag 1 (0x2L): viewModel.rfidTag
        flag 2 (0x4L): rfidColorSelector
        flag 3 (0x8L): viewModel.wallboxName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/


    // Listener impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the number given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // With no view model set, an info click is ignored.
                    viewModel.onInfoButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // With no view model set, a link click is ignored. The button is also disabled
                    // until inputValid becomes true.
                    viewModel.onLinkCardClicked();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityRfidLinkCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidLinkCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRfidLinkCardBinding)android.databinding.DataBindingUtil.<ActivityRfidLinkCardBinding>inflate(inflater, com.torvatec.wallbox.R.layout.activity_rfid_link_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRfidLinkCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidLinkCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torvatec.wallbox.R.layout.activity_rfid_link_card, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRfidLinkCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidLinkCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view causes a RuntimeException before
        // the constructor's casts run.
        if (!"layout/activity_rfid_link_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRfidLinkCardBinding(bindingComponent, view);
    }
}
