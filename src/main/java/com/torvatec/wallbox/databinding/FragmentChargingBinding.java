/*
 * Binds the charging screen layout to six view models and keeps its views in step with them. A
 * view model arrives through a typed setter or setVariable, which sets a bit in mDirtyFlags and
 * asks for a rebind; LiveData changes arrive through onFieldChange and set their own bits the same
 * way. executeBindings later takes and clears those bits under the object's lock, recomputes only
 * the values whose bits are set, and writes them to the text views, the ring and the image. It
 * also passes three view models to the included status layout and one to the included charge
 * button layout. The static inflate and bind methods create instances from the fragment_charging
 * layout.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.ui.charging.binding.ChargingRingBindingAdapter;
import com.torvatec.wallbox.ui.charging.binding.WallboxImageBindingAdapter;
import com.torvatec.wallbox.utils.BindingAdapterUtilsKt;
import com.torvatec.wallbox.utils.UnitFormatterKt;
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel;
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel;
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel;
import com.torvatec.wallbox.viewmodel.ChargingViewModel;
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel;
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel;

import java.io.File;

public class FragmentChargingBinding extends ViewDataBinding {
    /**
     * Describes the two included layouts; its size of 16 matches the number of binding slots
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Maps the ids of views that have no binding expressions to their slots 8 to 15, so
     * mapBindings can find them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 8 mean that the object registered under local field id N changed (bit 1 << N).
     * Bits 9 to 14 mean that one of the six view models was replaced. Bit 15 (32768) means that
     * everything must be rebound. The initial -1 is replaced by 32768 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView amperageLabel;
    @NonNull
    public final TextView amperageValue;
    /**
     * Included layout in slot 7; executeBindings hands it the ChargeButtonViewModel whenever bit
     * 4096 or bit 32768 is set.
     */
    @Nullable
    public final ChargeButtonBinding chargeButtonLayout;
    /**
     * Its scale comes from ChargingRingViewModel.getRingScale and its color from getRingColor,
     * both set in executeBindings.
     */
    @NonNull
    public final ImageView chargingRing;
    /**
     * Included layout in slot 6; executeBindings hands it the status, countdown and energy
     * progress view models, each under its own dirty bit.
     */
    @Nullable
    public final ChargingStatusBinding chargingSessionIndicator;
    @NonNull
    public final ConstraintLayout chargingViewRoot;
    @NonNull
    public final TextView costLabel;
    @NonNull
    public final TextView costValue;
    @NonNull
    public final ConstraintLayout deviceContainer;
    @NonNull
    public final TextView energyValue;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline2;
    @Nullable
    private ChargeButtonViewModel mChargeButtonViewModel;
    @Nullable
    private ChargingRingViewModel mChargingRingViewModel;
    @Nullable
    private ChargingStatusViewModel mChargingStatusViewModel;
    /**
     * Source of five LiveData values (amperage, image file, status text color, cost, energy);
     * replacing it sets bit 512, which is part of all five masks.
     */
    @Nullable
    private ChargingViewModel mChargingViewModel;
    @Nullable
    private CountdownTimerViewModel mCountdownTimerViewModel;
    @Nullable
    private EnergyProgressViewModel mEnergyProgressViewModel;
    @NonNull
    public final TextView powerLabel;
    @NonNull
    public final View verticalDiv;
    @NonNull
    public final View verticalDiv2;
    /**
     * Shows the file from ChargingViewModel.getImageFile through WallboxImageBindingAdapter.
     */
    @NonNull
    public final ImageView wallboxImage;

    public FragmentChargingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of local field ids that can hold a change listener, matching cases 0
        // to 8 in onFieldChange.
        super(bindingComponent, root, 9);
        // Fills a 16-slot array: slot 0 is the root, slots 6 and 7 are the included bindings, and
        // slots 8 to 15 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        amperageLabel = (TextView) bindings[15];
        amperageValue = (TextView) bindings[3];
        // Views in slots 0 to 5 carry binding expressions; their tags are cleared once mapBindings
        // has located them.
        amperageValue.setTag(null);
        chargeButtonLayout = (ChargeButtonBinding) bindings[7];
        // Registers the include as a child binding of this one.
        setContainedBinding(chargeButtonLayout);
        chargingRing = (ImageView) bindings[1];
        chargingRing.setTag(null);
        chargingSessionIndicator = (ChargingStatusBinding) bindings[6];
        setContainedBinding(chargingSessionIndicator);
        chargingViewRoot = (ConstraintLayout) bindings[0];
        chargingViewRoot.setTag(null);
        costLabel = (TextView) bindings[13];
        costValue = (TextView) bindings[5];
        costValue.setTag(null);
        deviceContainer = (ConstraintLayout) bindings[8];
        energyValue = (TextView) bindings[4];
        energyValue.setTag(null);
        guideline = (Guideline) bindings[9];
        guideline2 = (Guideline) bindings[10];
        powerLabel = (TextView) bindings[14];
        verticalDiv = (View) bindings[12];
        verticalDiv2 = (View) bindings[11];
        wallboxImage = (ImageView) bindings[2];
        wallboxImage.setTag(null);
        setRootTag(root);
        // Runs last because it dereferences both included bindings, which have only just been
        // assigned above.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: bit 15 appears in every mask that executeBindings tests,
     * so this single bit forces every branch to run. Both included bindings must be non-null here.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768L;
        }
        this.chargingSessionIndicator.invalidateAll();
        this.chargeButtonLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding has
     * pending work; its own flags are read under the same lock the setters use.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chargingSessionIndicator.hasPendingBindings()) {
            return true;
        }
        if (this.chargeButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids map as follows: 1 ChargeButton, 2 ChargingRing, 3 ChargingStatus, 4 Charging, 5
     * CountdownTimer, 6 EnergyProgress. An unknown id returns false and changes nothing, and a
     * value of the wrong type fails on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setChargingViewModel((ChargingViewModel) variable);
        } else if (3 == variableId) {
            setChargingStatusViewModel((ChargingStatusViewModel) variable);
        } else if (6 == variableId) {
            setEnergyProgressViewModel((EnergyProgressViewModel) variable);
        } else if (1 == variableId) {
            setChargeButtonViewModel((ChargeButtonViewModel) variable);
        } else if (2 == variableId) {
            setChargingRingViewModel((ChargingRingViewModel) variable);
        } else if (5 == variableId) {
            setCountdownTimerViewModel((CountdownTimerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same steps: store the reference, set its own bit (here 512) under
     * the lock, notify observers with the matching variable id, and schedule a rebind. The views
     * change only when executeBindings runs.
     */
    public void setChargingViewModel(@Nullable ChargingViewModel ChargingViewModel) {
        this.mChargingViewModel = ChargingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ChargingViewModel getChargingViewModel() {
        return this.mChargingViewModel;
    }

    /**
     * Sets bit 1024, which executeBindings tests to pass this view model to
     * chargingSessionIndicator.
     */
    public void setChargingStatusViewModel(@Nullable ChargingStatusViewModel ChargingStatusViewModel) {
        this.mChargingStatusViewModel = ChargingStatusViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ChargingStatusViewModel getChargingStatusViewModel() {
        return this.mChargingStatusViewModel;
    }

    /**
     * Sets bit 2048; the only consumer is chargingSessionIndicator.
     */
    public void setEnergyProgressViewModel(@Nullable EnergyProgressViewModel EnergyProgressViewModel) {
        this.mEnergyProgressViewModel = EnergyProgressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public EnergyProgressViewModel getEnergyProgressViewModel() {
        return this.mEnergyProgressViewModel;
    }

    /**
     * Sets bit 4096; the only consumer is chargeButtonLayout.
     */
    public void setChargeButtonViewModel(@Nullable ChargeButtonViewModel ChargeButtonViewModel) {
        this.mChargeButtonViewModel = ChargeButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChargeButtonViewModel getChargeButtonViewModel() {
        return this.mChargeButtonViewModel;
    }

    /**
     * Sets bit 8192, which is part of both the ring scale mask (40962) and the ring color mask
     * (40964).
     */
    public void setChargingRingViewModel(@Nullable ChargingRingViewModel ChargingRingViewModel) {
        this.mChargingRingViewModel = ChargingRingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ChargingRingViewModel getChargingRingViewModel() {
        return this.mChargingRingViewModel;
    }

    /**
     * Sets bit 16384; the only consumer is chargingSessionIndicator.
     */
    public void setCountdownTimerViewModel(@Nullable CountdownTimerViewModel CountdownTimerViewModel) {
        this.mCountdownTimerViewModel = CountdownTimerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public CountdownTimerViewModel getCountdownTimerViewModel() {
        return this.mCountdownTimerViewModel;
    }

    /**
     * Forwards the owner to both included bindings so that their LiveData is observed with the
     * same lifecycle as this layout's.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chargingSessionIndicator.setLifecycleOwner(lifecycleOwner);
        this.chargeButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by the local field id under which executeBindings or a contained binding
     * registered the object; the casts rely on each id always being registered with the type
     * shown. Returning true lets the base class schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChargingViewModelAmperage((LiveData) object, fieldId);
            case 1:
                return onChangeChargingRingViewModelRingScale((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeChargingRingViewModelRingColor((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeChargingViewModelImageFile((MediatorLiveData) object, fieldId);
            case 4:
                return onChangeChargingViewModelStatusTextColorId((LiveData) object, fieldId);
            case 5:
                return onChangeChargingSessionIndicator((ChargingStatusBinding) object, fieldId);
            case 6:
                return onChangeChargingViewModelCost((LiveData) object, fieldId);
            case 7:
                return onChangeChargeButtonLayout((ChargeButtonBinding) object, fieldId);
            case 8:
                return onChangeChargingViewModelEnergy((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below follows the same pattern: for field id 0 it sets bit 1 << localFieldId
     * and reports a change, and it ignores any other field id. Here the bit is 1 for the amperage
     * LiveData.
     */
    private boolean onChangeChargingViewModelAmperage(LiveData<Integer> LiveDataInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 belongs to the ring scale and is tested through mask 40962 (32768 + 8192 + 2).
     */
    private boolean onChangeChargingRingViewModelRingScale(MediatorLiveData<Float> MediatorLiveDataFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 belongs to the ring color and is tested through mask 40964 (32768 + 8192 + 4).
     */
    private boolean onChangeChargingRingViewModelRingColor(MediatorLiveData<Integer> MediatorLiveDataInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 belongs to the image file and is tested through mask 33288 (32768 + 512 + 8).
     */
    private boolean onChangeChargingViewModelImageFile(MediatorLiveData<File> MediatorLiveDataFile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 belongs to the status text color and drives the color of three text views through
     * mask 33296.
     */
    private boolean onChangeChargingViewModelStatusTextColorId(LiveData<Integer> LiveDataInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 marks a change reported by the included status binding; its own bindings are flushed
     * by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeChargingSessionIndicator(ChargingStatusBinding ChargingStatusBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 belongs to the cost and is tested through mask 33344 (32768 + 512 + 64).
     */
    private boolean onChangeChargingViewModelCost(LiveData<Float> LiveDataFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 marks a change reported by the included charge button binding.
     */
    private boolean onChangeChargeButtonLayout(ChargeButtonBinding ChargeButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 belongs to the energy text and is tested through mask 33536 (32768 + 512 + 256).
     */
    private boolean onChangeChargingViewModelEnergy(LiveData<String> LiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String chargingViewModelAmperageText;
        float chargingRingViewModelRingScaleValue;
        int chargingViewModelStatusTextColorIdValue;
        String chargingViewModelCost;
        int chargingRingViewModelRingColorValue;
        File chargingViewModelImageFileValue;
        String chargingViewModelEnergyText;
        // Copying and clearing the flags in one locked step means that a change arriving while
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view models are read once into locals so that a setter running concurrently cannot
        // swap one halfway through the pass.
        ChargingViewModel chargingViewModel = this.mChargingViewModel;
        ChargingStatusViewModel chargingStatusViewModel = this.mChargingStatusViewModel;
        EnergyProgressViewModel energyProgressViewModel = this.mEnergyProgressViewModel;
        ChargeButtonViewModel chargeButtonViewModel = this.mChargeButtonViewModel;
        ChargingRingViewModel chargingRingViewModel = this.mChargingRingViewModel;
        CountdownTimerViewModel countdownTimerViewModel = this.mCountdownTimerViewModel;
        // 33625 is 32768 + 512 + 256 + 64 + 16 + 8 + 1, that is, full invalidation, a new
        // ChargingViewModel, or any of its five LiveData. For example, an amperage change alone
        // gives dirtyFlags = 1, so only the 33281 branch below recomputes, and the other values
        // stay null.
        if ((33625 & dirtyFlags) != 0) {
            if ((33281 & dirtyFlags) != 0) {
                LiveData<Integer> amperage = chargingViewModel != null ? chargingViewModel.getAmperage() : null;
                // Moves the observer for local id 0 onto the current LiveData, or drops it when
                // that LiveData is null, so that replacing the view model also moves what is
                // observed.
                updateLiveDataRegistration(0, amperage);
                // Formats the current_in_amps string with the Integer value, which is passed as
                // null when there is no LiveData.
                chargingViewModelAmperageText = this.amperageValue.getResources().getString(R.string.current_in_amps, new Object[]{amperage != null ? (Integer) amperage.getValue() : null});
            } else {
                chargingViewModelAmperageText = null;
            }
            if ((33288 & dirtyFlags) != 0) {
                MediatorLiveData<File> imageFile = chargingViewModel != null ? chargingViewModel.getImageFile() : null;
                updateLiveDataRegistration(3, imageFile);
                if (imageFile != null) {
                    chargingViewModelImageFileValue = (File) imageFile.getValue();
                } else {
                    chargingViewModelImageFileValue = null;
                }
            } else {
                chargingViewModelImageFileValue = null;
            }
            if ((33296 & dirtyFlags) != 0) {
                LiveData<Integer> statusTextColorId = chargingViewModel != null ? chargingViewModel.getStatusTextColorId() : null;
                updateLiveDataRegistration(4, statusTextColorId);
                Integer chargingViewModelStatusTextColorId;
                if (statusTextColorId != null) {
                    chargingViewModelStatusTextColorId = (Integer) statusTextColorId.getValue();
                } else {
                    chargingViewModelStatusTextColorId = null;
                }
                // safeUnbox turns a missing color id into 0.
                chargingViewModelStatusTextColorIdValue = ViewDataBinding.safeUnbox(chargingViewModelStatusTextColorId);
            } else {
                chargingViewModelStatusTextColorIdValue = 0;
            }
            if ((33344 & dirtyFlags) != 0) {
                LiveData<Float> cost = chargingViewModel != null ? chargingViewModel.getCost() : null;
                updateLiveDataRegistration(6, cost);
                Float chargingViewModelCostValue;
                if (cost != null) {
                    chargingViewModelCostValue = (Float) cost.getValue();
                } else {
                    chargingViewModelCostValue = null;
                }
                // A missing cost is unboxed to 0f before formatting, so the cost view shows the
                // formatted zero rather than empty text.
                chargingViewModelCost = UnitFormatterKt.formatCost(getRoot().getContext(), ViewDataBinding.safeUnbox(chargingViewModelCostValue));
            } else {
                chargingViewModelCost = null;
            }
            if ((33536 & dirtyFlags) != 0) {
                LiveData<String> energy = chargingViewModel != null ? chargingViewModel.getEnergy() : null;
                updateLiveDataRegistration(8, energy);
                String chargingViewModelEnergyValue;
                if (energy != null) {
                    chargingViewModelEnergyValue = (String) energy.getValue();
                } else {
                    chargingViewModelEnergyValue = null;
                }
                // The kWh suffix is appended only when a value exists; otherwise the energy view
                // is given null text.
                if (chargingViewModelEnergyValue != null) {
                    chargingViewModelEnergyText = chargingViewModelEnergyValue + this.energyValue.getResources().getString(R.string.kWh);
                } else {
                    chargingViewModelEnergyText = null;
                }
            } else {
                chargingViewModelEnergyText = null;
            }
        } else {
            chargingViewModelImageFileValue = null;
            chargingViewModelStatusTextColorIdValue = 0;
            chargingViewModelEnergyText = null;
            chargingViewModelCost = null;
            chargingViewModelAmperageText = null;
        }
        // Recomputes the ring scale for full invalidation, a new ChargingRingViewModel, or a scale
        // change; a missing value unboxes to 0f.
        if ((40962 & dirtyFlags) != 0) {
            MediatorLiveData<Float> ringScale = chargingRingViewModel != null ? chargingRingViewModel.getRingScale() : null;
            updateLiveDataRegistration(1, ringScale);
            chargingRingViewModelRingScaleValue = ViewDataBinding.safeUnbox(ringScale != null ? (Float) ringScale.getValue() : null);
        } else {
            chargingRingViewModelRingScaleValue = 0.0f;
        }
        if ((40964 & dirtyFlags) != 0) {
            MediatorLiveData<Integer> ringColor = chargingRingViewModel != null ? chargingRingViewModel.getRingColor() : null;
            updateLiveDataRegistration(2, ringColor);
            chargingRingViewModelRingColorValue = ViewDataBinding.safeUnbox(ringColor != null ? (Integer) ringColor.getValue() : null);
        } else {
            chargingRingViewModelRingColorValue = 0;
        }
        // Writes only under the mask that produced the text, so the null placeholders from skipped
        // branches never overwrite a view.
        if ((33281 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amperageValue, chargingViewModelAmperageText);
        }
        // A single color id is applied to all three value views.
        if ((33296 & dirtyFlags) != 0) {
            BindingAdapterUtilsKt.setTextColorId(this.amperageValue, chargingViewModelStatusTextColorIdValue);
            BindingAdapterUtilsKt.setTextColorId(this.costValue, chargingViewModelStatusTextColorIdValue);
            BindingAdapterUtilsKt.setTextColorId(this.energyValue, chargingViewModelStatusTextColorIdValue);
        }
        // 36864 is 32768 + 4096: the button layout is re-fed only on full invalidation or when its
        // view model is replaced.
        if ((dirtyFlags & 36864) != 0) {
            this.chargeButtonLayout.setViewModel(chargeButtonViewModel);
        }
        // setScaleX and setScaleY exist only from API 11, so on older builds the scale is skipped.
        if ((40962 & dirtyFlags) != 0 && getBuildSdkInt() >= 11) {
            this.chargingRing.setScaleX(chargingRingViewModelRingScaleValue);
            this.chargingRing.setScaleY(chargingRingViewModelRingScaleValue);
        }
        if ((40964 & dirtyFlags) != 0) {
            ChargingRingBindingAdapter.setRingColor(this.chargingRing, chargingRingViewModelRingColorValue);
        }
        // 33792 is 32768 + 1024, 49152 is 32768 + 16384, and 34816 is 32768 + 2048, so each of the
        // three view models of the status layout is forwarded only when its own bit or full
        // invalidation is set.
        if ((dirtyFlags & 33792) != 0) {
            this.chargingSessionIndicator.setChargingStatusViewModel(chargingStatusViewModel);
        }
        if ((dirtyFlags & 49152) != 0) {
            this.chargingSessionIndicator.setCountdownTimerViewModel(countdownTimerViewModel);
        }
        if ((dirtyFlags & 34816) != 0) {
            this.chargingSessionIndicator.setEnergyProgressViewModel(energyProgressViewModel);
        }
        if ((dirtyFlags & 33344) != 0) {
            TextViewBindingAdapter.setText(this.costValue, chargingViewModelCost);
        }
        if ((33536 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.energyValue, chargingViewModelEnergyText);
        }
        if ((33288 & dirtyFlags) != 0) {
            // The image file is passed with a null Uri and true.
            WallboxImageBindingAdapter.setImageFile(this.wallboxImage, chargingViewModelImageFileValue, (Uri) null, true);
        }
        // Flushes any pending bindings in the included layouts within this same pass, including
        // those just caused by the setters above.
        executeBindingsOn(this.chargingSessionIndicator);
        executeBindingsOn(this.chargeButtonLayout);
    }

    static {
        // Root slot 0 contains the charging_status include in slot 6 and the charge_button include
        // in slot 7.
        sIncludes.setIncludes(0, new String[]{"charging_status", "charge_button"}, new int[]{6, 7}, new int[]{R.layout.charging_status, R.layout.charge_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceContainer, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.vertical_div2, 11);
        sViewsWithIds.put(R.id.vertical_div, 12);
        sViewsWithIds.put(R.id.cost_label, 13);
        sViewsWithIds.put(R.id.power_label, 14);
        sViewsWithIds.put(R.id.amperage_label, 15);
    }

    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentChargingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_charging, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_charging, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentChargingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag is the layout tag of fragment_charging; any other view,
     * including one without a tag, gets a RuntimeException that names the tag it found.
     */
    @NonNull
    public static FragmentChargingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_charging_0".equals(view.getTag())) {
            return new FragmentChargingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
