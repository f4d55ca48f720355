/*
 * Binds the device-info fragment layout to two view models. LiveInfoViewModel supplies read-only
 * charger data (serial, firmware, RFID, cost, lifetime energy and max amperage).
 * DeviceInfoViewModel supplies the editable name and IP and the device image. The constructor maps
 * the inflated view tree into fields, including four nested DeviceInfoRowBinding rows, and then
 * invalidates everything. Setters, LiveData observers and the onChange handlers only set bits in
 * the shared mDirtyFlags word and request a rebind; executeBindings later takes and clears that
 * word under the lock, re-reads only the LiveData whose bits are set and pushes the results into
 * the views and rows, while name and IP edits flow back through two inverse listeners.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel;
import com.torvatec.wallbox.viewmodel.LiveInfoViewModel;

import java.io.File;

/**
 * Implements OnClickListener.Listener so that each of the five click listeners built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class FragmentDeviceInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the four device_info_row includes placed inside the view at binding index 1;
     * mapBindings reads it once in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 13 to 20 for views that have ids but no bound expressions, so
     * mapBindings still stores them in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 21 to match the array length passed to mapBindings; indices 0 to 20 are all used.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Slots 9, 10, 11 and 12 receive the included row bindings, which the constructor reads as
        // maxAmperageLayout, lifetimeEnergyLayout, serialNumberLayout and firmwareVersionLayout,
        // in that order.
        sIncludes.setIncludes(1, 
            new String[] {"device_info_row", "device_info_row", "device_info_row", "device_info_row"},
            new int[] {9, 10, 11, 12},
            new int[] {R.layout.device_info_row, R.layout.device_info_row,
                R.layout.device_info_row, R.layout.device_info_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_image_edit_button, 13);
        sViewsWithIds.put(R.id.device_name_label, 14);
        sViewsWithIds.put(R.id.device_ip_label, 15);
        sViewsWithIds.put(R.id.device_cost_layout, 16);
        sViewsWithIds.put(R.id.device_cost_label, 17);
        sViewsWithIds.put(R.id.device_rfid_layout, 18);
        sViewsWithIds.put(R.id.device_rfid_label, 19);
        sViewsWithIds.put(R.id.web_config_layout, 20);
    }
    // views
    @NonNull
    public final TextView deviceCost;
    @NonNull
    public final TextView deviceCostLabel;
    @NonNull
    public final LinearLayout deviceCostLayout;
    @NonNull
    public final ImageView deviceInfoImage;
    @NonNull
    public final ImageView deviceInfoImageEditButton;
    @NonNull
    public final EditText deviceIp;
    @NonNull
    public final TextView deviceIpLabel;
    @NonNull
    public final EditText deviceName;
    @NonNull
    public final TextView deviceNameLabel;
    @NonNull
    public final TextView deviceRfid;
    @NonNull
    public final TextView deviceRfidLabel;
    @NonNull
    public final LinearLayout deviceRfidLayout;
    /**
     * The four row bindings are marked Nullable, but invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings call them without null checks, so the layout must
     * contain all four includes.
     */
    @Nullable
    public final DeviceInfoRowBinding firmwareVersionLayout;
    @Nullable
    public final DeviceInfoRowBinding lifetimeEnergyLayout;
    @Nullable
    public final DeviceInfoRowBinding maxAmperageLayout;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Unnamed TextView at index 7 whose clicks go through mCallback4 to onWebConfigClicked.
     */
    @NonNull
    private final TextView mboundView7;
    @Nullable
    public final DeviceInfoRowBinding serialNumberLayout;
    @NonNull
    public final TextView supportText;
    @NonNull
    public final LinearLayout webConfigLayout;
    // variables
    @Nullable
    private LiveInfoViewModel mLiveInfoVm;
    /**
     * Read by the inverse listeners, by click case 1 and by executeBindings; each of them copies
     * it into a local first, so a concurrent setViewModel cannot change it between the null check
     * and the use.
     */
    @Nullable
    private DeviceInfoViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener deviceIpandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change of deviceIp once executeBindings has installed the watcher, and
        // copies the current text into viewModel.currentIp. If the view model or its currentIp is
        // null, the typed text is dropped. Setting the value fires the slot-4 observer, which sets
        // flag 0x10 and leads to a setText back into deviceIp with the same string.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentIp
            //         is viewModel.getCurrentIp().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(deviceIp);
            // localize variables for thread safety
            // viewModel
            com.torvatec.wallbox.viewmodel.DeviceInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentIp
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentIp = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // getCurrentIp is fetched on every change rather than cached, so the text always
                // goes to the LiveData that the current view model returns.
                viewModelCurrentIp = viewModel.getCurrentIp();

                if (viewModelCurrentIp != null) {
                    viewModelCurrentIp.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener deviceNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path as the IP listener, but for deviceName and viewModel.currentName, which is
        // observed on slot 3 under flag 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentName
            //         is viewModel.getCurrentName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(deviceName);
            // localize variables for thread safety
            // viewModel
            com.torvatec.wallbox.viewmodel.DeviceInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentName
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCurrentName = viewModel.getCurrentName();

                if (viewModelCurrentName != null) {
                    viewModelCurrentName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callback functions
    @Nullable
    private final View.OnClickListener mCallback2; // onCostEstimationClicked
    /**
     * Each listener carries the number in its field name as its source id, and that id selects the
     * branch in _internalCallbackOnClick, so renumbering a listener means changing the switch as
     * well.
     */
    @Nullable
    private final View.OnClickListener mCallback1; // onImageClicked
    @Nullable
    private final View.OnClickListener mCallback5; // onSupportLinkClicked
    @Nullable
    private final View.OnClickListener mCallback4; // onWebConfigClicked
    @Nullable
    private final View.OnClickListener mCallback3; // onRfidClicked
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * The 15 passed to super is the number of local observer slots, matching localFieldId 0 to 14
     * in onFieldChange. Views are taken from fixed indices in the mapped array, and invalidateAll
     * at the end replaces the initial -1 dirty word with 0x20000, so the first executeBindings
     * runs every block.
     */
    public FragmentDeviceInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 15);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.deviceCost = (TextView) bindings[5];
        // Tags are cleared only on views at bound indices 0 to 8; views found only by id, such as
        // deviceCostLabel, keep theirs.
        this.deviceCost.setTag(null);
        this.deviceCostLabel = (TextView) bindings[17];
        this.deviceCostLayout = (LinearLayout) bindings[16];
        this.deviceInfoImage = (ImageView) bindings[2];
        this.deviceInfoImage.setTag(null);
        this.deviceInfoImageEditButton = (ImageView) bindings[13];
        this.deviceIp = (EditText) bindings[4];
        this.deviceIp.setTag(null);
        this.deviceIpLabel = (TextView) bindings[15];
        this.deviceName = (EditText) bindings[3];
        this.deviceName.setTag(null);
        this.deviceNameLabel = (TextView) bindings[14];
        this.deviceRfid = (TextView) bindings[6];
        this.deviceRfid.setTag(null);
        this.deviceRfidLabel = (TextView) bindings[19];
        this.deviceRfidLayout = (LinearLayout) bindings[18];
        this.firmwareVersionLayout = (DeviceInfoRowBinding) bindings[12];
        // setContainedBinding links the row to this binding as its parent; each of the four rows
        // gets the same call.
        setContainedBinding(this.firmwareVersionLayout);
        this.lifetimeEnergyLayout = (DeviceInfoRowBinding) bindings[10];
        setContainedBinding(this.lifetimeEnergyLayout);
        this.maxAmperageLayout = (DeviceInfoRowBinding) bindings[9];
        setContainedBinding(this.maxAmperageLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.serialNumberLayout = (DeviceInfoRowBinding) bindings[11];
        setContainedBinding(this.serialNumberLayout);
        this.supportText = (TextView) bindings[8];
        this.supportText.setTag(null);
        this.webConfigLayout = (LinearLayout) bindings[20];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Assigns 0x20000 rather than ORing it. Every block mask in executeBindings contains that bit,
     * so one pass refreshes all values, listeners and labels, and any per-field bits set before it
     * are not needed. The four rows are invalidated too, and then a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        maxAmperageLayout.invalidateAll();
        lifetimeEnergyLayout.invalidateAll();
        serialNumberLayout.invalidateAll();
        firmwareVersionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own dirty word is non-zero or if any row still has
     * pending bindings; the rows are checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (maxAmperageLayout.hasPendingBindings()) {
            return true;
        }
        if (lifetimeEnergyLayout.hasPendingBindings()) {
            return true;
        }
        if (serialNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (firmwareVersionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 8 routes to setLiveInfoVm and id 10 to setViewModel. Any other id returns false
     * and leaves the binding untouched, while a value of the wrong type for a known id fails in
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setLiveInfoVm((LiveInfoViewModel) variable);
        }
        else if (10 == variableId) {
            setViewModel((DeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8000, which every LiveInfoViewModel block mask contains, so swapping the view
     * model re-reads and re-registers all seven of its LiveData on the next pass. Null is
     * accepted: the blocks then register null, which drops the old observers. The serial, firmware
     * and RFID text become null, the cost is formatted from 0 and the RFID view is disabled.
     */
    public void setLiveInfoVm(@Nullable LiveInfoViewModel LiveInfoVm) {
        this.mLiveInfoVm = LiveInfoVm;
        synchronized(this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public LiveInfoViewModel getLiveInfoVm() {
        return mLiveInfoVm;
    }

    /**
     * Sets 0x10000, which is in the masks of the name, IP and image blocks only. The inverse
     * listeners and the image click see the new model at once, because they read mViewModel on
     * each call.
     */
    public void setViewModel(@Nullable DeviceInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public DeviceInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the owner here and forwards it to the four rows, so the rows' own bindings observe
     * under the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        maxAmperageLayout.setLifecycleOwner(lifecycleOwner);
        lifetimeEnergyLayout.setLifecycleOwner(lifecycleOwner);
        serialNumberLayout.setLifecycleOwner(lifecycleOwner);
        firmwareVersionLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the observable registered on slot localFieldId changes. For the LiveData slots
     * these are the numbers passed to updateLiveDataRegistration in executeBindings; for example,
     * slot 5 is liveInfoVm.cost. An unknown slot returns false. The unchecked casts assume each
     * slot only ever holds the type listed for it here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveInfoVmSerial((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeFirmwareVersionLayout((DeviceInfoRowBinding) object, fieldId);
            case 2 :
                return onChangeLiveInfoVmRfidEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentName((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentIp((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeLiveInfoVmCost((LiveData<Float>) object, fieldId);
            case 6 :
                return onChangeLiveInfoVmFirmware((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelImageFile((MediatorLiveData<File>) object, fieldId);
            case 8 :
                return onChangeMaxAmperageLayout((DeviceInfoRowBinding) object, fieldId);
            case 9 :
                return onChangeViewModelGalleryImageUri((MediatorLiveData<Uri>) object, fieldId);
            case 10 :
                return onChangeSerialNumberLayout((DeviceInfoRowBinding) object, fieldId);
            case 11 :
                return onChangeLiveInfoVmLifetimeEnergy((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeLiveInfoVmRfidText((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeLifetimeEnergyLayout((DeviceInfoRowBinding) object, fieldId);
            case 14 :
                return onChangeLiveInfoVmMaxAmperage((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler has this shape: only fieldId 0 counts as a change, in which case it
     * ORs one bit under the lock and returns true so a rebind is scheduled; otherwise it returns
     * false and leaves the flags unchanged. Here slot 0 sets 0x1, which the serial block mask
     * 0x28001 tests.
     */
    private boolean onChangeLiveInfoVmSerial(LiveData<String> LiveInfoVmSerial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for the firmware row. No block mask in executeBindings tests this bit, so it only
     * keeps hasPendingBindings true until the next pass clears the word, while the row itself is
     * refreshed by executeBindingsOn at the end of that pass.
     */
    private boolean onChangeFirmwareVersionLayout(DeviceInfoRowBinding FirmwareVersionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, tested by 0x28004, which re-reads rfidEnabled and re-applies setEnabled on
     * deviceRfid.
     */
    private boolean onChangeLiveInfoVmRfidEnabled(LiveData<Boolean> LiveInfoVmRfidEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, tested by 0x30008 for the name field.
     */
    private boolean onChangeViewModelCurrentName(MutableLiveData<String> ViewModelCurrentName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, tested by 0x30010; the inverse IP listener's setValue comes back through
     * here.
     */
    private boolean onChangeViewModelCurrentIp(MutableLiveData<String> ViewModelCurrentIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, and mask 0x28020 rebuilds the whole cost string.
     */
    private boolean onChangeLiveInfoVmCost(LiveData<Float> LiveInfoVmCost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, tested by 0x28040 for the firmware row value.
     */
    private boolean onChangeLiveInfoVmFirmware(LiveData<String> LiveInfoVmFirmware, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which shares mask 0x30280 with the gallery URI, so a change to either one
     * re-reads both.
     */
    private boolean onChangeViewModelImageFile(MediatorLiveData<File> ViewModelImageFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Row slot 8 sets 0x100, which, like 0x2, is not tested by any block mask.
     */
    private boolean onChangeMaxAmperageLayout(DeviceInfoRowBinding MaxAmperageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which is part of 0x30280 together with the image file.
     */
    private boolean onChangeViewModelGalleryImageUri(MediatorLiveData<Uri> ViewModelGalleryImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Row slot 10 sets 0x400, which is also outside every block mask.
     */
    private boolean onChangeSerialNumberLayout(DeviceInfoRowBinding SerialNumberLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, tested by 0x28800 for the lifetime energy row.
     */
    private boolean onChangeLiveInfoVmLifetimeEnergy(LiveData<String> LiveInfoVmLifetimeEnergy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, tested by 0x29000 for the RFID text.
     */
    private boolean onChangeLiveInfoVmRfidText(LiveData<String> LiveInfoVmRfidText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Row slot 13 sets 0x2000, which is outside every block mask.
     */
    private boolean onChangeLifetimeEnergyLayout(DeviceInfoRowBinding LifetimeEnergyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000, tested by 0x2c000 for the max amperage row.
     */
    private boolean onChangeLiveInfoVmMaxAmperage(LiveData<Integer> LiveInfoVmMaxAmperage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty word and zeroes it under the lock, then works on the copy, so a change
     * arriving during this pass sets fresh bits and schedules another pass instead of being lost.
     * Each block mask is its own field bit, plus its view-model bit, plus 0x20000. For example,
     * 0x28001 = 0x20000 | 0x8000 | 0x1, so the serial is re-read after a full invalidation, after
     * a new LiveInfoViewModel is set, or after a serial change. Values are computed first, and the
     * views are set afterwards under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveInfoVmCostTextWithSlash = null;
        java.lang.String liveInfoVmSerialGetValue = null;
        java.lang.String liveInfoVmMaxAmperageText = null;
        java.lang.String liveInfoVmLifetimeEnergyValue = null;
        java.lang.String bmwViewBindingsDeviceInfoKWh = null;
        java.io.File viewModelImageFileGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmRfidEnabledGetValue = false;
        android.arch.lifecycle.LiveData<java.lang.String> liveInfoVmRfidText = null;
        android.arch.lifecycle.MediatorLiveData<android.net.Uri> viewModelGalleryImageUri = null;
        android.net.Uri viewModelGalleryImageUriGetValue = null;
        java.lang.String liveInfoVmFirmwareGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> liveInfoVmLifetimeEnergy = null;
        float androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmCostGetValue = 0f;
        android.arch.lifecycle.MediatorLiveData<java.io.File> viewModelImageFile = null;
        java.lang.Integer liveInfoVmMaxAmperageGetValue = null;
        java.lang.Boolean liveInfoVmRfidEnabledGetValue = null;
        java.lang.String liveInfoVmRfidTextGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.Integer> liveInfoVmMaxAmperage = null;
        android.arch.lifecycle.LiveData<java.lang.String> liveInfoVmFirmware = null;
        java.lang.String liveInfoVmCostText = null;
        java.lang.String liveInfoVmLifetimeEnergy1 = null;
        java.lang.Float liveInfoVmCostGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> liveInfoVmSerial = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> liveInfoVmRfidEnabled = null;
        java.lang.String viewModelCurrentName = null;
        java.lang.String viewModelCurrentIp = null;
        // Both view models are copied to locals once, so every block in this pass sees the same
        // objects even if a setter runs meanwhile.
        com.torvatec.wallbox.viewmodel.LiveInfoViewModel liveInfoVm = mLiveInfoVm;
        android.arch.lifecycle.LiveData<java.lang.Float> liveInfoVmCost = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentName1 = null;
        com.torvatec.wallbox.viewmodel.DeviceInfoViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentIp1 = null;

        // Re-fetches the LiveData from the view model and re-registers slot 0 before reading it.
        // Registering replaces the previous observer on that slot, and a null LiveData only clears
        // the slot, leaving the value null.
        if ((dirtyFlags & 0x28001L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.serial
                    liveInfoVmSerial = liveInfoVm.getSerial();
                }
            updateLiveDataRegistration(0, liveInfoVmSerial);


            if (liveInfoVmSerial != null) {
                // read liveInfoVm.serial.getValue()
                liveInfoVmSerialGetValue = liveInfoVmSerial.getValue();
            }
        }
        // safeUnbox turns a null Boolean into false, so the RFID view ends up disabled when there
        // is no view model, no LiveData or no value yet.
        if ((dirtyFlags & 0x28004L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.rfidEnabled
                    liveInfoVmRfidEnabled = liveInfoVm.getRfidEnabled();
                }
            updateLiveDataRegistration(2, liveInfoVmRfidEnabled);


            if (liveInfoVmRfidEnabled != null) {
                // read liveInfoVm.rfidEnabled.getValue()
                liveInfoVmRfidEnabledGetValue = liveInfoVmRfidEnabled.getValue();
            }


            // read android.databinding.ViewDataBinding.safeUnbox(liveInfoVm.rfidEnabled.getValue())
            androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmRfidEnabledGetValue = android.databinding.ViewDataBinding.safeUnbox(liveInfoVmRfidEnabledGetValue);
        }
        // Mask 0x30008 ties the name to the DeviceInfoViewModel bit 0x10000 rather than to the
        // LiveInfoViewModel bit.
        if ((dirtyFlags & 0x30008L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentName
                    viewModelCurrentName1 = viewModel.getCurrentName();
                }
            updateLiveDataRegistration(3, viewModelCurrentName1);


            if (viewModelCurrentName1 != null) {
                // read viewModel.currentName.getValue()
                viewModelCurrentName = viewModelCurrentName1.getValue();
            }
        }
        // Same pattern for the IP on slot 4, re-read when 0x10, 0x10000 or 0x20000 is set.
        if ((dirtyFlags & 0x30010L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentIp
                    viewModelCurrentIp1 = viewModel.getCurrentIp();
                }
            updateLiveDataRegistration(4, viewModelCurrentIp1);


            if (viewModelCurrentIp1 != null) {
                // read viewModel.currentIp.getValue()
                viewModelCurrentIp = viewModelCurrentIp1.getValue();
            }
        }
        // Builds the cost label from formatCost(context, cost, true), then " / ", then the
        // R.string.kWh text. A null cost unboxes to 0f and is still formatted, so the label is
        // never null. For example, if formatCost returns X for 0.25f, the view shows X / followed
        // by the kWh string.
        if ((dirtyFlags & 0x28020L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.cost
                    liveInfoVmCost = liveInfoVm.getCost();
                }
            updateLiveDataRegistration(5, liveInfoVmCost);


            if (liveInfoVmCost != null) {
                // read liveInfoVm.cost.getValue()
                liveInfoVmCostGetValue = liveInfoVmCost.getValue();
            }


            // read android.databinding.ViewDataBinding.safeUnbox(liveInfoVm.cost.getValue())
            androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmCostGetValue = android.databinding.ViewDataBinding.safeUnbox(liveInfoVmCostGetValue);


            // read UnitFormatterKt.formatCost(getRoot().getContext(), android.databinding.ViewDataBinding.safeUnbox(liveInfoVm.cost.getValue()), true)
            liveInfoVmCostText = com.torvatec.wallbox.utils.UnitFormatterKt.formatCost(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmCostGetValue, true);


            // read com.torvatec.wallbox.utils.UnitFormatterKt.formatCost(getRoot().getContext(), android.databinding.ViewDataBinding.safeUnbox(liveInfoVm.cost.getValue()), true) + " / "
            liveInfoVmCostTextWithSlash = (liveInfoVmCostText) + (" / ");


            // read getRoot().getContext().getString(R.string.kWh)
            bmwViewBindingsDeviceInfoKWh = getRoot().getContext().getString(R.string.kWh);


            // read com.torvatec.wallbox.utils.UnitFormatterKt.formatCost(getRoot().getContext(), android.databinding.ViewDataBinding.safeUnbox(liveInfoVm.cost.getValue()), true) + " / " + getRoot().getContext().getString(R.string.kWh)
            bmwViewBindingsDeviceInfoKWh = liveInfoVmCostTextWithSlash + bmwViewBindingsDeviceInfoKWh;
        }
        // The firmware string is passed to the row unchanged, so a null value reaches setValue as
        // null.
        if ((dirtyFlags & 0x28040L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.firmware
                    liveInfoVmFirmware = liveInfoVm.getFirmware();
                }
            updateLiveDataRegistration(6, liveInfoVmFirmware);


            if (liveInfoVmFirmware != null) {
                // read liveInfoVm.firmware.getValue()
                liveInfoVmFirmwareGetValue = liveInfoVmFirmware.getValue();
            }
        }
        // Appends the kWh string only when a value exists: "1520" becomes "1520" followed by the
        // R.string.kWh text, while a null value leaves the row value null instead of showing the
        // unit alone.
        if ((dirtyFlags & 0x28800L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.lifetimeEnergy
                    liveInfoVmLifetimeEnergy = liveInfoVm.getLifetimeEnergy();
                }
            updateLiveDataRegistration(11, liveInfoVmLifetimeEnergy);


            if (liveInfoVmLifetimeEnergy != null) {
                // read liveInfoVm.lifetimeEnergy.getValue()
                liveInfoVmLifetimeEnergy1 = liveInfoVmLifetimeEnergy.getValue();
            }


            if (liveInfoVmLifetimeEnergy1 != null) {
                // read (liveInfoVm.lifetimeEnergy.getValue()) + (getRoot().getResources().getString(R.string.kWh))
                liveInfoVmLifetimeEnergyValue = liveInfoVmLifetimeEnergy1 + (getRoot().getResources().getString(R.string.kWh));
            }
        }
        // The RFID text and its enabled state use separate slots (12 and 2), so each can change
        // without re-reading the other.
        if ((dirtyFlags & 0x29000L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.rfidText
                    liveInfoVmRfidText = liveInfoVm.getRfidText();
                }
            updateLiveDataRegistration(12, liveInfoVmRfidText);


            if (liveInfoVmRfidText != null) {
                // read liveInfoVm.rfidText.getValue()
                liveInfoVmRfidTextGetValue = liveInfoVmRfidText.getValue();
            }
        }
        // Passes the Integer value as the single format argument of R.string.current_in_amps; this
        // block runs on 0x4000, 0x8000 or 0x20000.
        if ((dirtyFlags & 0x2c000L) != 0) {



                if (liveInfoVm != null) {
                    // read liveInfoVm.maxAmperage
                    liveInfoVmMaxAmperage = liveInfoVm.getMaxAmperage();
                }
            updateLiveDataRegistration(14, liveInfoVmMaxAmperage);


            if (liveInfoVmMaxAmperage != null) {
                // read liveInfoVm.maxAmperage.getValue()
                liveInfoVmMaxAmperageGetValue = liveInfoVmMaxAmperage.getValue();
            }


            // read getRoot().getResources().getString(R.string.current_in_amps, liveInfoVm.maxAmperage.getValue())
            liveInfoVmMaxAmperageText = getRoot().getResources().getString(R.string.current_in_amps, liveInfoVmMaxAmperageGetValue);
        }
        // The image file and gallery URI are fetched, registered on slots 7 and 9, and read
        // together because the image adapter takes both in one call.
        if ((dirtyFlags & 0x30280L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageFile
                    viewModelImageFile = viewModel.getImageFile();
                    // read viewModel.galleryImageUri
                    viewModelGalleryImageUri = viewModel.getGalleryImageUri();
                }
            updateLiveDataRegistration(7, viewModelImageFile);
            updateLiveDataRegistration(9, viewModelGalleryImageUri);


            if (viewModelImageFile != null) {
                // read viewModel.imageFile.getValue()
                viewModelImageFileGetValue = viewModelImageFile.getValue();
            }
            if (viewModelGalleryImageUri != null) {
                // read viewModel.galleryImageUri.getValue()
                viewModelGalleryImageUriGetValue = viewModelGalleryImageUri.getValue();
            }
        }
        // Runs only on a full invalidation. It installs the five click listeners, the two text
        // watchers that feed the inverse listeners, the fixed row labels from string resources and
        // the support text colouring. None of this reads a view-model value, so ordinary updates
        // do not repeat it.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.deviceCost.setOnClickListener(mCallback2);
            this.deviceInfoImage.setOnClickListener(mCallback1);
            // The watcher gets only the inverse listener; the three text-change callbacks are
            // passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceIp, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceIpandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceNameandroidTextAttrChanged);
            this.deviceRfid.setOnClickListener(mCallback3);


            // read getRoot().getContext().getString(R.string.firmware_version)
            this.firmwareVersionLayout.setLabel(getRoot().getContext().getString(R.string.firmware_version));
            // read getRoot().getContext().getString(R.string.lifetime_energy)
            this.lifetimeEnergyLayout.setLabel(getRoot().getContext().getString(R.string.lifetime_energy));
            // read getRoot().getContext().getString(R.string.max_rate)
            this.maxAmperageLayout.setLabel(getRoot().getContext().getString(R.string.max_rate));
            this.mboundView7.setOnClickListener(mCallback4);


            // read getRoot().getContext().getString(R.string.serial_number)
            this.serialNumberLayout.setLabel(getRoot().getContext().getString(R.string.serial_number));
            this.supportText.setOnClickListener(mCallback5);
            // Hands the two support string resources and R.color.primaryBlue to setSubstringColor
            // for supportText.
            com.torvatec.wallbox.ui.charging.binding.TextViewBindingAdapter.setSubstringColor(this.supportText, R.string.device_info_device_support, R.string.device_info_documentation, R.color.primaryBlue);
        }
        // The setter phase uses the same masks as the read phase, so a view is touched only when
        // the value it shows was recomputed in this pass.
        if ((dirtyFlags & 0x28020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceCost, bmwViewBindingsDeviceInfoKWh);
        }
        if ((dirtyFlags & 0x30280L) != 0) {
            // Both the file and the URI may be null here; the trailing false is passed through
            // unchanged.
            com.torvatec.wallbox.ui.charging.binding.WallboxImageBindingAdapter.setImageFile(this.deviceInfoImage, viewModelImageFileGetValue, viewModelGalleryImageUriGetValue, false);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the new text matches what
            // it already shows, so the round trip from the inverse IP listener does not rewrite
            // the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIp, viewModelCurrentIp);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelCurrentName);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceRfid, liveInfoVmRfidTextGetValue);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            this.deviceRfid.setEnabled(androidxDatabindingViewDataBindingSafeUnboxLiveInfoVmRfidEnabledGetValue);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            this.firmwareVersionLayout.setValue(liveInfoVmFirmwareGetValue);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
            this.lifetimeEnergyLayout.setValue(liveInfoVmLifetimeEnergyValue);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {
            this.maxAmperageLayout.setValue(liveInfoVmMaxAmperageText);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            this.serialNumberLayout.setValue(liveInfoVmSerialGetValue);
        }
        // Runs the four rows' pending bindings after their labels and values were set above, so
        // the row views update in this same pass; these calls do not depend on the dirty flags.
        executeBindingsOn(maxAmperageLayout);
        executeBindingsOn(lifetimeEnergyLayout);
        executeBindingsOn(serialNumberLayout);
        executeBindingsOn(firmwareVersionLayout);
    }
    /**
     * Dispatches a click by the source id given to each listener in the constructor. Id 1 calls
     * viewModel.onImageClicked; ids 2 to 5 call onCostEstimationClicked, onRfidClicked,
     * onWebConfigClicked and onSupportLinkClicked on liveInfoVm. Each branch reads the field into
     * a local once and does nothing when it is null. An unknown id is ignored, and the clicked
     * view is not used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // liveInfoVm != null
                boolean liveInfoVmJavaLangObjectNull = false;
                // liveInfoVm
                com.torvatec.wallbox.viewmodel.LiveInfoViewModel liveInfoVm = mLiveInfoVm;



                liveInfoVmJavaLangObjectNull = (liveInfoVm) != (null);
                if (liveInfoVmJavaLangObjectNull) {




                    liveInfoVm.onCostEstimationClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvatec.wallbox.viewmodel.DeviceInfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onImageClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // liveInfoVm != null
                boolean liveInfoVmJavaLangObjectNull = false;
                // liveInfoVm
                com.torvatec.wallbox.viewmodel.LiveInfoViewModel liveInfoVm = mLiveInfoVm;



                liveInfoVmJavaLangObjectNull = (liveInfoVm) != (null);
                if (liveInfoVmJavaLangObjectNull) {




                    liveInfoVm.onSupportLinkClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // liveInfoVm != null
                boolean liveInfoVmJavaLangObjectNull = false;
                // liveInfoVm
                com.torvatec.wallbox.viewmodel.LiveInfoViewModel liveInfoVm = mLiveInfoVm;



                liveInfoVmJavaLangObjectNull = (liveInfoVm) != (null);
                if (liveInfoVmJavaLangObjectNull) {




                    liveInfoVm.onWebConfigClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // liveInfoVm != null
                boolean liveInfoVmJavaLangObjectNull = false;
                // liveInfoVm
                com.torvatec.wallbox.viewmodel.LiveInfoViewModel liveInfoVm = mLiveInfoVm;



                liveInfoVmJavaLangObjectNull = (liveInfoVm) != (null);
                if (liveInfoVmJavaLangObjectNull) {




                    liveInfoVm.onRfidClicked();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component and otherwise behaves like the four-argument form.
     */
    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil.inflate, which inflates R.layout.fragment_device_info, attaches
     * it to root when attachToRoot is true and returns this binding for it.
     */
    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.torvatec.wallbox.databinding.FragmentDeviceInfoBinding>inflate(inflater, com.torvatec.wallbox.R.layout.fragment_device_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting view directly.
     */
    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torvatec.wallbox.R.layout.fragment_device_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is exactly layout/fragment_device_info_0. Any other tag,
     * including null, throws a RuntimeException naming the tag found, so a view from another
     * layout is never bound here.
     */
    @NonNull
    public static FragmentDeviceInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_device_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeviceInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): liveInfoVm.serial
        flag 1 (0x2L): firmwareVersionLayout
        flag 2 (0x4L): liveInfoVm.rfidEnabled
        flag 3 (0x8L): viewModel.currentName
        flag 4 (0x10L): viewModel.currentIp
        flag 5 (0x20L): liveInfoVm.cost
        flag 6 (0x40L): liveInfoVm.firmware
        flag 7 (0x80L): viewModel.imageFile
        flag 8 (0x100L): maxAmperageLayout
        flag 9 (0x200L): viewModel.galleryImageUri
        flag 10 (0x400L): serialNumberLayout
        flag 11 (0x800L): liveInfoVm.lifetimeEnergy
        flag 12 (0x1000L): liveInfoVm.rfidText
        flag 13 (0x2000L): lifetimeEnergyLayout
        flag 14 (0x4000L): liveInfoVm.maxAmperage
        flag 15 (0x8000L): liveInfoVm
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
