/*
 * Connects the charging_status layout to three view models. The charging-status view model's four
 * LiveData values set the visibility of one text view and the text id, alpha and visibility of a
 * second text view. The energy-progress and countdown-timer view models are passed on to two
 * included child bindings. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set, then runs both child bindings in the same pass.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torvatec.wallbox.R;

/**
 * Holds the views mapped from one inflated charging_status root, plus the three bound variables.
 * Every pending change is tracked as one bit of mDirtyFlags, using the bit layout listed in the
 * flag mapping at the end of the class.
 */
public class ChargingStatusBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the layouts included at the root and the binding slots their bindings occupy.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because every bound view comes from a tagged slot rather than from an id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the five binding slots that mapBindings fills in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under slot 0, the root. energy_progress_bar lands in slot 3 and
        // charging_countdown_timer in slot 4, which is why the constructor casts those two slots
        // to child binding types.
        sIncludes.setIncludes(0, new String[] {"energy_progress_bar", "charging_countdown_timer"}, new int[] {3, 4}, new int[] {R.layout.energy_progress_bar, R.layout.charging_countdown_timer});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView chargeUntilFullText;
    /**
     * Root FrameLayout taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Child binding for the included energy_progress_bar layout, taken from slot 3.
     */
    @Nullable
    private final com.torvatec.wallbox.databinding.EnergyProgressBarBinding mboundView01;
    /**
     * Child binding for the included charging_countdown_timer layout, taken from slot 4.
     */
    @Nullable
    private final com.torvatec.wallbox.databinding.ChargingCountdownTimerBinding mboundView02;
    /**
     * Text view in slot 2, which receives the status label's text id, alpha and visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.torvatec.wallbox.viewmodel.ChargingStatusViewModel mChargingStatusViewModel;
    /**
     * Not read by any view here; it is only forwarded to the slot 3 child binding.
     */
    @Nullable
    private com.torvatec.wallbox.viewmodel.EnergyProgressViewModel mEnergyProgressViewModel;
    /**
     * Forwarded unchanged to the slot 4 child binding.
     */
    @Nullable
    private com.torvatec.wallbox.viewmodel.CountdownTimerViewModel mCountdownTimerViewModel;

    public ChargingStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 4 is the number of LiveData observer slots. It matches localFieldId 0 to 3 in
        // onFieldChange and the slot ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4);
        // Walks the root view and returns an array of five entries: the root, the two text views
        // in slots 1 and 2, and the two included bindings in slots 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chargeUntilFullText = (android.widget.TextView) bindings[1];
        // Clears the tag that was only needed to locate this view during mapping.
        this.chargeUntilFullText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.torvatec.wallbox.databinding.EnergyProgressBarBinding) bindings[3];
        // Registers the included binding as contained by this one, so the two are treated as a
        // unit.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.torvatec.wallbox.databinding.ChargingCountdownTimerBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 (flag 7) is part of every mask tested in executeBindings: 0x9f, 0x91,
                // 0x92, 0x94, 0x98, 0xa0 and 0xc0 all contain it. Assigning it alone therefore
                // forces every branch to run.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so their own views are rebound in the same pass.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit. Only when it has none does it
        // check the two children in turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates without a parent and without attaching. bind then checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.charging_status, null, false), component);
    }

    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // DataBindingUtil creates the binding for this layout id, and the result is cast to this
        // type.
        return (com.torvatec.wallbox.databinding.ChargingStatusBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.charging_status, root, attachToRoot, component);
    }

    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.torvatec.wallbox.databinding.ChargingStatusBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent component) {
        // Only a root tagged "layout/charging_status_0" is accepted. Any other tag, including
        // null, reaches the RuntimeException below, because equals on the literal returns false
        // for null.
        if ("layout/charging_status_0".equals(view.getTag())) {
            return new com.torvatec.wallbox.databinding.ChargingStatusBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // getters
    @Nullable
    public com.torvatec.wallbox.viewmodel.ChargingStatusViewModel getChargingStatusViewModel() {
        return mChargingStatusViewModel;
    }
    @Nullable
    public com.torvatec.wallbox.viewmodel.EnergyProgressViewModel getEnergyProgressViewModel() {
        return mEnergyProgressViewModel;
    }
    @Nullable
    public com.torvatec.wallbox.viewmodel.CountdownTimerViewModel getCountdownTimerViewModel() {
        return mCountdownTimerViewModel;
    }
    // setters
    public void setChargingStatusViewModel(@Nullable com.torvatec.wallbox.viewmodel.ChargingStatusViewModel ChargingStatusViewModel) {
        // Sets bit 0x10 (flag 4), which appears in the 0x91, 0x92, 0x94 and 0x98 masks. Swapping
        // this view model therefore re-reads all four of its LiveData values and re-registers all
        // four observers.
        this.mChargingStatusViewModel = ChargingStatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of variable id 3, the same id setVariable maps to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setEnergyProgressViewModel(@Nullable com.torvatec.wallbox.viewmodel.EnergyProgressViewModel EnergyProgressViewModel) {
        // Bit 0x20 falls only inside the 0xa0 mask, so the next pass just hands the new value to
        // the slot 3 child.
        this.mEnergyProgressViewModel = EnergyProgressViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setCountdownTimerViewModel(@Nullable com.torvatec.wallbox.viewmodel.CountdownTimerViewModel CountdownTimerViewModel) {
        // Bit 0x40 falls only inside the 0xc0 mask, so the next pass just hands the new value to
        // the slot 4 child.
        this.mCountdownTimerViewModel = CountdownTimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both children, so their LiveData observers follow the same
        // lifecycle as this binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3, 6 and 5 route to the matching setters. A value of the wrong type throws
        // ClassCastException at the cast. An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (3 == variableId) {
            setChargingStatusViewModel((com.torvatec.wallbox.viewmodel.ChargingStatusViewModel) variable);
        }
        else if (6 == variableId) {
            setEnergyProgressViewModel((com.torvatec.wallbox.viewmodel.EnergyProgressViewModel) variable);
        }
        else if (5 == variableId) {
            setCountdownTimerViewModel((com.torvatec.wallbox.viewmodel.CountdownTimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slots
        // 0 to 3 map to dirty bits 0x1, 0x2, 0x4 and 0x8, and a true result tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeChargingStatusViewModelStatusLabelTextId((android.arch.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeChargingStatusViewModelChargeUntilFullVisibility((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeChargingStatusViewModelStatusLabelAlpha((android.arch.lifecycle.MediatorLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeChargingStatusViewModelStatusLabelVisibility((android.arch.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for the LiveData value as a whole. Any other field id is ignored and
     * returns false, leaving the flags untouched.
     */
    private boolean onChangeChargingStatusViewModelStatusLabelTextId(android.arch.lifecycle.MediatorLiveData<java.lang.Integer> ChargingStatusViewModelStatusLabelTextId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargingStatusViewModelChargeUntilFullVisibility(android.arch.lifecycle.LiveData<java.lang.Integer> ChargingStatusViewModelChargeUntilFullVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargingStatusViewModelStatusLabelAlpha(android.arch.lifecycle.MediatorLiveData<java.lang.Float> ChargingStatusViewModelStatusLabelAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargingStatusViewModelStatusLabelVisibility(android.arch.lifecycle.MediatorLiveData<java.lang.Integer> ChargingStatusViewModelStatusLabelVisibility, int fieldId) {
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
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // while this pass runs then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer chargingStatusViewModelStatusLabelTextIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelChargeUntilFullVisibilityGetValue = 0;
        com.torvatec.wallbox.viewmodel.ChargingStatusViewModel chargingStatusViewModel = mChargingStatusViewModel;
        com.torvatec.wallbox.viewmodel.EnergyProgressViewModel energyProgressViewModel = mEnergyProgressViewModel;
        com.torvatec.wallbox.viewmodel.CountdownTimerViewModel countdownTimerViewModel = mCountdownTimerViewModel;
        android.arch.lifecycle.MediatorLiveData<java.lang.Integer> chargingStatusViewModelStatusLabelTextId = null;
        int androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelVisibilityGetValue = 0;
        float androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelAlphaGetValue = 0f;
        java.lang.Integer chargingStatusViewModelStatusLabelVisibilityGetValue = null;
        java.lang.Float chargingStatusViewModelStatusLabelAlphaGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.Integer> chargingStatusViewModelChargeUntilFullVisibility = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.Float> chargingStatusViewModelStatusLabelAlpha = null;
        android.arch.lifecycle.MediatorLiveData<java.lang.Integer> chargingStatusViewModelStatusLabelVisibility = null;

        // 0x9f covers flags 0 to 4 and flag 7, the only cases that require reading the
        // charging-status view model's LiveData.
        if ((dirtyFlags & 0x9fL) != 0) {


            // 0x91 is flag 0 (the text id changed), flag 4 (the view model was swapped) or flag 7
            // (everything).
            if ((dirtyFlags & 0x91L) != 0) {
                        if (chargingStatusViewModel != null) {
                            // read chargingStatusViewModel.statusLabelTextId
                            chargingStatusViewModelStatusLabelTextId = chargingStatusViewModel.getStatusLabelTextId();
                        }
                        // Runs even when the LiveData is null. This moves slot 0's observer to
                        // whatever the view model now returns, or drops it when there is none.
                        updateLiveDataRegistration(0, chargingStatusViewModelStatusLabelTextId);


                        if (chargingStatusViewModelStatusLabelTextId != null) {
                            // read chargingStatusViewModel.statusLabelTextId.getValue()
                            chargingStatusViewModelStatusLabelTextIdGetValue = chargingStatusViewModelStatusLabelTextId.getValue();
                        }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                        if (chargingStatusViewModel != null) {
                            // read chargingStatusViewModel.chargeUntilFullVisibility
                            chargingStatusViewModelChargeUntilFullVisibility = chargingStatusViewModel.getChargeUntilFullVisibility();
                        }
                        updateLiveDataRegistration(1, chargingStatusViewModelChargeUntilFullVisibility);


                        // safeUnbox turns a null view model or a null value into 0, so in that
                        // case the text view receives visibility 0, which is View.VISIBLE.
                        androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelChargeUntilFullVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(chargingStatusViewModelChargeUntilFullVisibility != null ? chargingStatusViewModelChargeUntilFullVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x94L) != 0) {
                        if (chargingStatusViewModel != null) {
                            // read chargingStatusViewModel.statusLabelAlpha
                            chargingStatusViewModelStatusLabelAlpha = chargingStatusViewModel.getStatusLabelAlpha();
                        }
                        // Slot 2 observes the alpha LiveData, so that its changes set bit 0x4.
                        updateLiveDataRegistration(2, chargingStatusViewModelStatusLabelAlpha);


                        if (chargingStatusViewModelStatusLabelAlpha != null) {
                            // read chargingStatusViewModel.statusLabelAlpha.getValue()
                            chargingStatusViewModelStatusLabelAlphaGetValue = chargingStatusViewModelStatusLabelAlpha.getValue();
                        }


                        // read android.databinding.ViewDataBinding.safeUnbox(chargingStatusViewModel.statusLabelAlpha.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelAlphaGetValue = android.databinding.ViewDataBinding.safeUnbox(chargingStatusViewModelStatusLabelAlphaGetValue);
            }
            if ((dirtyFlags & 0x98L) != 0) {
                        if (chargingStatusViewModel != null) {
                            // read chargingStatusViewModel.statusLabelVisibility
                            chargingStatusViewModelStatusLabelVisibility = chargingStatusViewModel.getStatusLabelVisibility();
                        }
                        // Slot 3 observes the visibility LiveData, so that its changes set bit
                        // 0x8.
                        updateLiveDataRegistration(3, chargingStatusViewModelStatusLabelVisibility);


                        if (chargingStatusViewModelStatusLabelVisibility != null) {
                            // read chargingStatusViewModel.statusLabelVisibility.getValue()
                            chargingStatusViewModelStatusLabelVisibilityGetValue = chargingStatusViewModelStatusLabelVisibility.getValue();
                        }


                        // read android.databinding.ViewDataBinding.safeUnbox(chargingStatusViewModel.statusLabelVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(chargingStatusViewModelStatusLabelVisibilityGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x92L) != 0) {
            // api target 1

            this.chargeUntilFullText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelChargeUntilFullVisibilityGetValue);
        }
        // Runs for flag 5 or flag 7, and passes the view model on even when it is null.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            this.mboundView01.setViewModel(energyProgressViewModel);
        }
        // Runs for flag 6 or flag 7.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.mboundView02.setViewModel(countdownTimerViewModel);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // api target 1

            if(getBuildSdkInt() >= 11) {

                // Alpha is applied only when the build SDK is 11 or higher; otherwise the alpha
                // value is computed but not set.
                this.mboundView2.setAlpha(androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelAlphaGetValue);
            }
        }

        // Uses the unboxed value from the 0x98 branch above, whose mask matches this one.
        if ((dirtyFlags & 0x98L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxChargingStatusViewModelStatusLabelVisibilityGetValue);
        }
        // Passes the boxed Integer, which can be null, to the adapter together with the status
        // label view.
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 1

            com.torvatec.wallbox.ui.charging.binding.TextViewBindingAdapter.setTextId(this.mboundView2, chargingStatusViewModelStatusLabelTextIdGetValue);
        }
        // Children run after this binding has handed them their view models, so they bind the new
        // values within the same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chargingStatusViewModel.statusLabelTextId
        flag 1 (0x2L): chargingStatusViewModel.chargeUntilFullVisibility
        flag 2 (0x4L): chargingStatusViewModel.statusLabelAlpha
        flag 3 (0x8L): chargingStatusViewModel.statusLabelVisibility
        flag 4 (0x10L): chargingStatusViewModel
        flag 5 (0x20L): energyProgressViewModel
        flag 6 (0x40L): countdownTimerViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
