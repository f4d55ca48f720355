/*
 * Connects the RFID intro screen's views to an RFIDIntroViewModel and keeps one text view in step
 * with the view model's wallbox name. The constructor finds every view once through mapBindings.
 * setViewModel, and the LiveData change callbacks, record which inputs changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, then
 * rebuilds introBody's text from a string resource formatted with the current name. The static
 * inflate and bind methods all end in the constructor, and bind first checks the root view's
 * layout tag.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityRfidIntroBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that get a field but no bound expression are listed by id with their slot in the
        // bindings array (2 to 7). Slots 0 and 1 are the tagged root and introBody.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvatec.iv.R.id.go_link_button, 2);
        sViewsWithIds.put(com.torvatec.iv.R.id.skip_button, 3);
        sViewsWithIds.put(com.torvatec.wallbox.R.id.scrollView2, 4);
        sViewsWithIds.put(com.torvatec.wallbox.R.id.intro_title, 5);
        sViewsWithIds.put(com.torvatec.wallbox.R.id.imageView, 6);
        sViewsWithIds.put(com.torvatec.wallbox.R.id.textView3, 7);
    }
    // views
    @NonNull
    public final android.widget.Button goLinkButton;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView introBody;
    @NonNull
    public final android.widget.TextView introTitle;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ScrollView scrollView2;
    @NonNull
    public final android.widget.Button skipButton;
    @NonNull
    public final android.widget.TextView textView3;
    // variables
    @Nullable
    private com.torvatec.wallbox.viewmodel.RFIDIntroViewModel mViewModel;


    public ActivityRfidIntroBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed sources: local field id 0, the wallboxName LiveData,
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        // The array holds 8 slots, 0 to 7, which covers the root, introBody and the six ids mapped
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.goLinkButton = (android.widget.Button) bindings[2];
        this.imageView = (android.widget.ImageView) bindings[6];
        this.introBody = (android.widget.TextView) bindings[1];
        // The lookup tag is cleared once the view has been found, so it does not stay on the view.
        this.introBody.setTag(null);
        this.introTitle = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView2 = (android.widget.ScrollView) bindings[4];
        this.skipButton = (android.widget.Button) bindings[3];
        this.textView3 = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // The first frame needs every output, so the constructor marks the whole binding dirty.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag mapped to null, which marks everything dirty. It falls inside
                // executeBindings' 0x7 mask, so it alone forces the text to be rebuilt.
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
        // Only variable id 10 is accepted and passed to setViewModel. Any other id leaves the
        // binding unchanged and returns false.
        if (10 == variableId) {
            setViewModel((com.torvatec.wallbox.viewmodel.RFIDIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvatec.wallbox.viewmodel.RFIDIntroViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Setting 0x2 makes the next executeBindings read wallboxName again from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.torvatec.wallbox.viewmodel.RFIDIntroViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 matches the slot used in updateLiveDataRegistration(0, ...), so
                // a change to the observed name LiveData lands here.
                return onChangeViewModelWallboxName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWallboxName(MutableLiveData<String> ViewModelWallboxName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marking 0x1 is enough for the 0x7 mask in executeBindings to re-read the
                        // name. Returning true tells the base class a rebind is needed.
                        mDirtyFlags |= 0x1L;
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
            // The flags are copied and zeroed under the lock. A change that arrives while bindings
            // run then sets fresh bits for another pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String introBodyText = null;
        com.torvatec.wallbox.viewmodel.RFIDIntroViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelWallboxName = null;
        java.lang.String viewModelWallboxNameGet = null;

        // Any of the three bits sends this branch to recompute. For example, a new view model
        // (0x2) or a new name value (0x1) both give a nonzero result with 0x7.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.wallboxName()
                viewModelWallboxName = viewModel.getWallboxName();
            }
            // This registration runs even when the LiveData is null. A null here removes the
            // observer left from a previous view model.
            updateLiveDataRegistration(0, viewModelWallboxName);


            if (viewModelWallboxName != null) {
                // read viewModel.wallboxName().getValue()
                viewModelWallboxNameGet = viewModelWallboxName.getValue();
            }

            // read introBody.getResources().getString(R.string.rfid_requirement_explanation, viewModel.wallboxName().getValue())
            introBodyText = introBody.getResources().getString(com.torvatec.wallbox.R.string.rfid_requirement_explanation, viewModelWallboxNameGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.introBody, introBodyText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.wallboxName()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityRfidIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Each inflate overload that takes no component falls back to the default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRfidIntroBinding)android.databinding.DataBindingUtil.<ActivityRfidIntroBinding>inflate(inflater, com.torvatec.wallbox.R.layout.activity_rfid_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRfidIntroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torvatec.wallbox.R.layout.activity_rfid_intro, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRfidIntroBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRfidIntroBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag. It is rejected with a
        // RuntimeException before any casts in the constructor can fail.
        if (!"layout/activity_rfid_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRfidIntroBinding(bindingComponent, view);
    }
}
