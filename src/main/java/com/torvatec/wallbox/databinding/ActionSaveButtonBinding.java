/*
 * Binds a single save text view to a nullable DeviceInfoViewModel. One observed
 * MediatorLiveData<Boolean> drives the view's activated alpha, and clicks call onSaveClicked with
 * the root view's context. Changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears those bits under a lock before touching the view. The static
 * inflate and bind helpers create instances and check the layout tag.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.MediatorLiveData;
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
import android.widget.TextView;

import com.torvatec.wallbox.BR;
import com.torvatec.wallbox.R;
import com.torvatec.wallbox.ui.charging.binding.TextViewBindingAdapter;
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel;

public class ActionSaveButtonBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView deviceInfoSave;

  @Nullable
  private DeviceInfoViewModel mViewModel;

  @Nullable
  private final View.OnClickListener mCallback15;

  /**
   * Dirty bits: 0x1 means saveActivated changed, 0x2 the view model was replaced, and 0x4 a full
   * rebind. Starting at -1 sets every bit until invalidateAll in the constructor leaves only 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActionSaveButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed LiveData slot, with index 0 for saveActivated.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.deviceInfoSave = (TextView) bindings[0];
    // Clears the matched layout tag from the save view.
    this.deviceInfoSave.setTag(null);
    setRootTag(root);
    // listeners
    mCallback15 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 10 is BR.viewModel, and other ids return false. A value of another type makes the cast throw
    // ClassCastException.
    if (10 == variableId) {
      setViewModel((DeviceInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DeviceInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 causes saveActivated to be read again from the new view model, which moves its
      // observer over.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public DeviceInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSaveActivated((MediatorLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSaveActivated(MediatorLiveData<Boolean> ViewModelSaveActivated, int fieldId) {
    // Only a whole-value change counts; any other field id returns false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The copy and the reset happen in one locked step, so a change made during binding is kept
      // for the next pass.
      mDirtyFlags = 0;
    }
    MediatorLiveData<Boolean> ViewModelSaveActivated = null;
    DeviceInfoViewModel viewModel = mViewModel;
    Boolean viewModelSaveActivatedGet = null;

    // 0x7 covers every bit, so the value is re-read on any change. With only one observed value,
    // no narrower mask is needed.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveActivated
                    ViewModelSaveActivated = viewModel.getSaveActivated();
                }
        // Passing null when there is no view model removes the previous observer.
        updateLiveDataRegistration(0, ViewModelSaveActivated);


        if (ViewModelSaveActivated != null) {
            // read viewModel.saveActivated.getValue()
            viewModelSaveActivatedGet = ViewModelSaveActivated.getValue();
        }
    }
    // The listener is attached only on a full rebind; a new view model needs no reattachment,
    // because the callback reads mViewModel at click time.
    if ((dirtyFlags & 0x4L) != 0) {

        this.deviceInfoSave.setOnClickListener(mCallback15);
    }
    if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or when the LiveData holds no value yet.
            TextViewBindingAdapter.setActivatedAlpha(this.deviceInfoSave, viewModelSaveActivatedGet);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    DeviceInfoViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // mViewModel is read once into a local; with no view model, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        // Passes the root view's context rather than the clicked view.
        viewModel.onSaveClicked(getRoot().getContext());
    }
  }

  @NonNull
  public static ActionSaveButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionSaveButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActionSaveButtonBinding)DataBindingUtil.<ActionSaveButtonBinding>inflate(inflater, R.layout.action_save_button, root, attachToRoot, component);
  }
  @NonNull
  public static ActionSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionSaveButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return bind(inflater.inflate(R.layout.action_save_button, null, false), component);
  }
  @NonNull
  public static ActionSaveButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionSaveButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Rejects any view whose tag is not this layout's; a null tag also fails, because equals is
    // called on the literal.
    if (!"layout/action_save_button_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActionSaveButtonBinding(component, view);
  }
}
