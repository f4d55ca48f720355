/*
 * Keeps a charge button and its progress bar in step with two LiveData values of a view model.
 * Setting the view model, a LiveData change reported through onFieldChange, or invalidateAll each
 * set bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings later
 * takes and clears those bits, re-registers observers on the LiveData it reads and updates only
 * the views whose bits are set. Clicks reach the view model through the one OnClickListener built
 * in the constructor, which is attached on a full rebind. The constructor maps the views before
 * invalidateAll schedules the first pass.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.torvatec.wallbox.BR;
import com.torvatec.wallbox.R;
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel;

/**
 * Binds the charge button to a ChargeButtonViewModel: the label follows distinctState, the
 * progress indicator follows progressVisibility, and clicks go to onButtonClick.
 */
public class ChargeButtonBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final Button chargeButton;

  @NonNull
  public final ProgressBar chargeButtonProgress;

  @Nullable
  private ChargeButtonViewModel mViewModel;

  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Dirty bits: 0x1 distinctState changed, 0x2 progressVisibility changed, 0x4 view model
   * replaced, 0x8 full rebind.
   */
  private long mDirtyFlags = -1L;

  public ChargeButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observed fields: the LiveData slots 0 and 1 that executeBindings
    // registers.
    super(bindingComponent, root, 2);
    // Three views are mapped: index 0 is the root, 1 the button and 2 the progress bar.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.chargeButton = (Button) bindings[1];
    this.chargeButton.setTag(null);
    this.chargeButtonProgress = (ProgressBar) bindings[2];
    this.chargeButtonProgress.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of or-ing is enough, because 0x8 alone passes both the 0xd and 0xe
        // masks in executeBindings.
        mDirtyFlags = 0x8L;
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
    if (BR.viewModel == variableId) {
      // A value of another type makes this cast throw ClassCastException.
      setViewModel((ChargeButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ChargeButtonViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    // The new view model's LiveData is read and registered only in the next executeBindings,
    // through bit 0x4.
    super.requestRebind();
  }
  @Nullable
  public ChargeButtonViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is distinctState (bit 0x1) and slot 1 is progressVisibility (bit 0x2), matching the
    // ids given to updateLiveDataRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel(0x1L, fieldId);
      case 1 :
        return onChangeViewModel(0x2L, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(long flag, int fieldId) {
    // Only a whole-value change (BR._all) marks the bit; any other field id is ignored and
    // reported as unhandled.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change arriving during this pass
    // sets fresh bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChargeButtonViewModel viewModel = mViewModel;
    LiveData<ChargeButtonViewModel.State> ViewModelDistinctState = null;
    ChargeButtonViewModel.State ViewModelDistinctStateGet = null;
    LiveData<Integer> ViewModelProgressVisibility = null;
    Integer ViewModelProgressVisibilityGet = null;

    // 0xd is 0x1 | 0x4 | 0x8, so the label reruns when distinctState changed, the view model was
    // replaced or everything was invalidated; a progressVisibility change (0x2) alone skips it.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
            // read viewModel.distinctState
            ViewModelDistinctState = viewModel.getDistinctState();
        }
        // Registering null when there is no view model drops the observer left on the previous
        // LiveData.
        updateLiveDataRegistration(0, ViewModelDistinctState);
        if (ViewModelDistinctState != null) {
            ViewModelDistinctStateGet = ViewModelDistinctState.getValue();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
            // read viewModel.progressVisibility
            ViewModelProgressVisibility = viewModel.getProgressVisibility();
        }
        updateLiveDataRegistration(1, ViewModelProgressVisibility);
        if (ViewModelProgressVisibility != null) {
            ViewModelProgressVisibilityGet = ViewModelProgressVisibility.getValue();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.chargeButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.chargeButton.setText(labelOf(ViewModelDistinctStateGet));
        // The button stays disabled while the state is unknown or LOADING.
        this.chargeButton.setEnabled(ViewModelDistinctStateGet != null
                && ViewModelDistinctStateGet != ChargeButtonViewModel.State.LOADING);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the progress bar shows
        // until a visibility is published.
        this.chargeButtonProgress.setVisibility(safeUnbox(ViewModelProgressVisibilityGet));
    }
  }

  /**
   * Maps a state to its label resource, e.g. STOP gives R.string.stop_charging; null, LOADING and
   * any state not listed fall back to the loading text.
   */
  private static int labelOf(@Nullable ChargeButtonViewModel.State state) {
    if (state == null) return R.string.charge_button_loading;
    switch (state) {
      case CHARGE: return R.string.start_charging;
      case STOP: return R.string.stop_charging;
      case CANCEL_DEFER: return R.string.cancel_scheduled_charging;
      case AUTH_RFID: return R.string.authorize_rfid;
      default: return R.string.charge_button_loading;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    ChargeButtonViewModel viewModel = mViewModel;
    if (viewModel != null) {
        viewModel.onButtonClick();
    }
  }

  @NonNull
  public static ChargeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.<ChargeButtonBinding>inflate(inflater, R.layout.charge_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ChargeButtonBinding bind(@NonNull View view) {
    // Only a root tagged for this layout is accepted; any other tag, including none, throws.
    if (!"layout/charge_button_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ChargeButtonBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
