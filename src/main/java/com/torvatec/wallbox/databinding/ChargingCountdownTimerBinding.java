/*
 * Drives a countdown layout from three LiveData values of a CountdownTimerViewModel: the root's
 * visibility, the timer text and an amperage formatted into the caption. Each value has an
 * observed slot (0 to 2) and a dirty bit at the same position, which onFieldChange sets when that
 * LiveData changes. Bit 0x8 marks a new view model and 0x10 a full rebind, and either one
 * refreshes all three views. executeBindings takes the bits under the lock, re-registers the
 * LiveData it reads and sets each view right after reading its value.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.wallbox.BR;
import com.torvatec.wallbox.R;
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel;

/**
 * Binds the countdown to a CountdownTimerViewModel: the root's visibility, the remaining time and
 * the amperage that applies when the countdown ends.
 */
public class ChargingCountdownTimerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView timerCaption;

  @Nullable
  private CountdownTimerViewModel mViewModel;

  /**
   * Dirty bits: 0x1 visibility, 0x2 timerText, 0x4 captionAmperage changed, 0x8 view model
   * replaced, 0x10 full rebind.
   */
  private long mDirtyFlags = -1L;

  public ChargingCountdownTimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three observed fields, one for each LiveData slot registered in executeBindings.
    super(bindingComponent, root, 3);
    // Also three views, but index 0 is the LinearLayout whose visibility is bound.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.timerText = (TextView) bindings[1];
    this.timerText.setTag(null);
    this.timerCaption = (TextView) bindings[2];
    this.timerCaption.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 passes all three masks in executeBindings, so it replaces whatever bits were
        // already set.
        mDirtyFlags = 0x10L;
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
      setViewModel((CountdownTimerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CountdownTimerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    // The new view model's LiveData is read and registered in executeBindings, which sees bit 0x8.
    super.requestRebind();
  }
  @Nullable
  public CountdownTimerViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number is also the bit position: slot 2 (captionAmperage) sets 1L << 2 = 0x4. Slots
    // outside 0..2 and field ids other than BR._all are left alone.
    if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the bits under the lock lets changes made during this pass schedule their own
    // rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CountdownTimerViewModel viewModel = mViewModel;
    LiveData<Integer> ViewModelVisibility = null;
    Integer ViewModelVisibilityGet = null;
    LiveData<String> ViewModelTimerText = null;
    String ViewModelTimerTextGet = null;
    LiveData<Integer> ViewModelCaptionAmperage = null;
    Integer ViewModelCaptionAmperageGet = null;

    // 0x19 is 0x1 | 0x8 | 0x10: visibility changed, view model replaced or full rebind.
    if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
            ViewModelVisibility = viewModel.getVisibility();
        }
        // A null LiveData here drops the observer on the previous view model's value.
        updateLiveDataRegistration(0, ViewModelVisibility);
        if (ViewModelVisibility != null) {
            ViewModelVisibilityGet = ViewModelVisibility.getValue();
        }
        // A missing visibility unboxes to 0, which is View.VISIBLE.
        this.mboundView0.setVisibility(safeUnbox(ViewModelVisibilityGet));
    }
    // 0x1a is 0x2 | 0x8 | 0x10.
    if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
            ViewModelTimerText = viewModel.getTimerText();
        }
        updateLiveDataRegistration(1, ViewModelTimerText);
        if (ViewModelTimerText != null) {
            ViewModelTimerTextGet = ViewModelTimerText.getValue();
        }
        TextViewBindingAdapter.setText(this.timerText, ViewModelTimerTextGet);
    }
    // 0x1c is 0x4 | 0x8 | 0x10.
    if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
            ViewModelCaptionAmperage = viewModel.getCaptionAmperage();
        }
        updateLiveDataRegistration(2, ViewModelCaptionAmperage);
        if (ViewModelCaptionAmperage != null) {
            ViewModelCaptionAmperageGet = ViewModelCaptionAmperage.getValue();
        }
        // A missing amperage is formatted as 0; a value of 16 is passed as 16 to the format
        // string.
        TextViewBindingAdapter.setText(this.timerCaption, this.timerCaption.getResources()
                .getString(R.string.current_in_amps, safeUnbox(ViewModelCaptionAmperageGet)));
    }
  }

  @NonNull
  public static ChargingCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.<ChargingCountdownTimerBinding>inflate(inflater, R.layout.charging_countdown_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ChargingCountdownTimerBinding bind(@NonNull View view) {
    // A view with any other tag, or with no tag, is rejected with an exception.
    if (!"layout/charging_countdown_timer_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ChargingCountdownTimerBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
