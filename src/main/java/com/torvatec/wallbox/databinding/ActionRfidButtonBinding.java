/*
 * Binds one text-view button to a nullable view model. Two observed LiveData values supply the
 * button's text resource id and trailing icon id, and clicks are forwarded to the view model.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under a lock and refreshes only the parts the
 * bits select. The static inflate and bind helpers create instances, and bind refuses any root
 * whose tag is not this layout's.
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
import android.widget.TextView;

import com.torvatec.wallbox.BR;
import com.torvatec.wallbox.R;
import com.torvatec.wallbox.ui.charging.binding.TextViewBindingAdapter;
import com.torvatec.wallbox.viewmodel.RfidMenuViewModel;

public class ActionRfidButtonBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView rfidMenuButton;

  @Nullable
  private RfidMenuViewModel mViewModel;

  @Nullable
  private final View.OnClickListener mCallback16;

  /**
   * Dirty bits: 0x1 means textId changed, 0x2 iconId changed, 0x4 the view model was replaced, and
   * 0x8 a full rebind. Starting at -1 sets every bit until the constructor's invalidateAll narrows
   * it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public ActionRfidButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of observed LiveData slots: index 0 is textId and index 1 is iconId, as used
    // by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.rfidMenuButton = (TextView) bindings[0];
    // The layout tag is cleared from the button once it has been matched.
    this.rfidMenuButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new OnClickListener(this, 1);
    // Marks everything for the first pass, so the click listener and both values are set when
    // executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already selects every branch in
        // executeBindings.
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
    // 10 is BR.viewModel, and any other id returns false. A value of another type makes the cast
    // throw ClassCastException.
    if (10 == variableId) {
      setViewModel((RfidMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable RfidMenuViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes both the text and icon branches re-read their LiveData from the new view
      // model and re-register their observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public RfidMenuViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings.
      case 0 :
        return onChangeViewModelTextId((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelIconId((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextId(LiveData<Integer> ViewModelTextId, int fieldId) {
    // Only a whole-value change (BR._all) marks the text dirty; any other field id is ignored and
    // reported as false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIconId(LiveData<Integer> ViewModelIconId, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset inside the lock, so a change that arrives while the views
      // update sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer ViewModelIconIdGet = null;
    RfidMenuViewModel viewModel = mViewModel;
    Integer ViewModelTextIdGet = null;
    LiveData<Integer> ViewModelTextId = null;
    LiveData<Integer> ViewModelIconId = null;

    // 0xf covers every bit; each inner test then narrows to the bits that affect one value.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1|0x4|0x8, so the text path runs when textId changed, when the view model
        // changed, or on a full rebind. Example: if only textId changed, the flags are 0x1, which
        // matches 0xd but not 0xe, so only the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textId
                        ViewModelTextId = viewModel.getTextId();
                    }
            // Called even with null, so a removed view model drops the old observer; the text id
            // then stays null.
            updateLiveDataRegistration(0, ViewModelTextId);


            if (ViewModelTextId != null) {
                // read viewModel.textId.getValue()
                ViewModelTextIdGet = ViewModelTextId.getValue();
            }
        }
        // 0xe is 0x2|0x4|0x8, the icon counterpart of the text test above.
        if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconId
                        ViewModelIconId = viewModel.getIconId();
                    }
            updateLiveDataRegistration(1, ViewModelIconId);


            if (ViewModelIconId != null) {
                // read viewModel.iconId.getValue()
                ViewModelIconIdGet = ViewModelIconId.getValue();
            }
        }
    }
    // The click listener is attached only on a full rebind; the callback reads mViewModel at click
    // time, so a new view model needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

        this.rfidMenuButton.setOnClickListener(mCallback16);
    }
    // These tests repeat the masks above, so each adapter runs exactly when its value was re-read.
    // With a null view model, the adapter receives null.
    if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setDrawableEndId(this.rfidMenuButton, ViewModelIconIdGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setTextId(this.rfidMenuButton, ViewModelTextIdGet);
    }
  }
  /**
   * sourceId is not consulted, because this binding has one click callback, created with id 1.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    RfidMenuViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // mViewModel is read once into a local, so the null check and the call use the same object.
    // With no view model, the click is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        viewModel.onRfidActionClicked(callbackArg_0);
    }
  }

  @NonNull
  public static ActionRfidButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * With a parent, inflation goes through DataBindingUtil, and attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static ActionRfidButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActionRfidButtonBinding)DataBindingUtil.<ActionRfidButtonBinding>inflate(inflater, R.layout.action_rfid_button, root, attachToRoot, component);
  }
  @NonNull
  public static ActionRfidButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionRfidButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and then binds the resulting root, which brings it through the tag
    // check in bind.
    return bind(inflater.inflate(R.layout.action_rfid_button, null, false), component);
  }
  @NonNull
  public static ActionRfidButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionRfidButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Checks the root's tag before construction, so a view from another layout is rejected here; a
    // null tag also fails, because equals is called on the literal.
    if (!"layout/action_rfid_button_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActionRfidButtonBinding(component, view);
  }
}
