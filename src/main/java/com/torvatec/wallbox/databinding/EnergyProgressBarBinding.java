/*
 * Binds an EnergyProgressViewModel to the energy progress bar layout. Five LiveData values from
 * the view model drive the progress text, the container's visibility, the limit label, the bar's
 * progress and the indicator's horizontal bias. Setting the view model, or a change in one of
 * those LiveData values, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, re-registers its observers and writes only the
 * affected values into the views. The static inflate and bind helpers build an instance from the
 * layout.
 */
package com.torvatec.wallbox.databinding;

import android.arch.lifecycle.MediatorLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.ui.charging.binding.EnergyProgressBindingAdapter;
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel;

public class EnergyProgressBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView currentProgress;
    @NonNull
    public final ConstraintLayout energyProgressContainer;
    @NonNull
    public final TextView limitLabel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView progressIndicator;
    @Nullable
    private EnergyProgressViewModel mViewModel;
    /**
     * Bit set of pending work: 1 bias, 2 progress, 4 visibility, 8 progress text, 16 limit text,
     * 32 view model replaced, 64 full refresh. Each mask in executeBindings joins one property bit
     * with 32 and 64, so 97 = 64 + 32 + 1 is the mask for the bias.
     */
    private long mDirtyFlags;

    public EnergyProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 matches the local field ids 0 to 4 that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 5);
        // Every bit starts set until invalidateAll below replaces the value with 64, which every
        // mask also covers.
        this.mDirtyFlags = -1L;
        // The array holds the five tagged views of the layout, and slot 0 is the root container.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.currentProgress = (TextView)bindings[3];
        // Clears the binding tag once the view is held in its field.
        this.currentProgress.setTag(null);
        this.energyProgressContainer = (ConstraintLayout)bindings[0];
        this.energyProgressContainer.setTag(null);
        this.limitLabel = (TextView)bindings[2];
        this.limitLabel.setTag(null);
        this.progressBar = (ProgressBar)bindings[1];
        this.progressBar.setTag(null);
        this.progressIndicator = (ImageView)bindings[4];
        this.progressIndicator.setTag(null);
        // Links this binding to the root, so later bind lookups through DataBindingUtil can find
        // it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because bit 64 is in every mask, so all five views update
            // on the next pass.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true right after construction and whenever a change has not yet been bound.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted, and any other id returns false. The cast is unchecked, so an
        // object of another type throws ClassCastException.
        if (10 == variableId) {
            this.setViewModel((EnergyProgressViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable EnergyProgressViewModel ViewModel) {
        // Bit 32 makes every property fetch its LiveData again from the new model.
        // notifyPropertyChanged(10) reports the change under the same id that setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public EnergyProgressViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // bias, 1 progress, 2 visibility, 3 progress text, 4 limit text.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelProgressHorizontalBias((MediatorLiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelProgress((MediatorLiveData)object, fieldId);
            case 2:
                return this.onChangeViewModelVisibility((MediatorLiveData)object, fieldId);
            case 3:
                return this.onChangeViewModelProgressText((MediatorLiveData)object, fieldId);
            case 4:
                return this.onChangeViewModelLimitText((MediatorLiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProgressHorizontalBias(MediatorLiveData<Float> ViewModelProgressHorizontalBias, int fieldId) {
        // Only fieldId 0 marks the property dirty. Any other id returns false, so no rebind
        // follows. The four handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelProgress(MediatorLiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelVisibility(MediatorLiveData<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelProgressText(MediatorLiveData<String> ViewModelProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLimitText(MediatorLiveData<String> ViewModelLimitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EnergyProgressViewModel viewModel = this.mViewModel;
        int viewModelVisibilityGetValue;
        String viewModelLimitTextWithUnit;
        int viewModelProgressGetValue;
        String viewModelProgressTextGetValue;
        Float viewModelProgressHorizontalBiasGetValue;
        // 127 covers all seven bits. When none is set, every value takes its default and none of
        // the view setters below run.
        if ((127L & dirtyFlags) != 0L) {
            if ((97L & dirtyFlags) != 0L) {
                MediatorLiveData<Float> viewModelProgressHorizontalBias;
                if (viewModel != null) {
                    viewModelProgressHorizontalBias = viewModel.getProgressHorizontalBias();
                } else {
                    viewModelProgressHorizontalBias = null;
                }

                // Registering under id 0 sends later changes of this LiveData to onFieldChange
                // case 0. Without a view model, null is registered and the old observer is
                // removed.
                this.updateLiveDataRegistration(0, viewModelProgressHorizontalBias);
                if (viewModelProgressHorizontalBias != null) {
                    viewModelProgressHorizontalBiasGetValue = viewModelProgressHorizontalBias.getValue();
                } else {
                    viewModelProgressHorizontalBiasGetValue = null;
                }
            } else {
                viewModelProgressHorizontalBiasGetValue = null;
            }

            if ((98L & dirtyFlags) != 0L) {
                MediatorLiveData<Integer> viewModelProgress;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                } else {
                    viewModelProgress = null;
                }

                this.updateLiveDataRegistration(1, viewModelProgress);
                // safeUnbox turns a missing view model, LiveData or value into 0, so the bar then
                // shows no progress.
                viewModelProgressGetValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            } else {
                viewModelProgressGetValue = 0;
            }

            if ((100L & dirtyFlags) != 0L) {
                MediatorLiveData<Integer> ViewModelVisibility;
                if (viewModel != null) {
                    ViewModelVisibility = viewModel.getVisibility();
                } else {
                    ViewModelVisibility = null;
                }

                this.updateLiveDataRegistration(2, ViewModelVisibility);
                // A missing visibility becomes 0, which is View.VISIBLE, so the container is shown
                // by default.
                viewModelVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelVisibility != null ? ViewModelVisibility.getValue() : null);
            } else {
                viewModelVisibilityGetValue = 0;
            }

            if ((104L & dirtyFlags) != 0L) {
                MediatorLiveData<String> viewModelProgressText;
                if (viewModel != null) {
                    viewModelProgressText = viewModel.getProgressText();
                } else {
                    viewModelProgressText = null;
                }

                // Id 3 routes changes of the progress text to onChangeViewModelProgressText.
                this.updateLiveDataRegistration(3, viewModelProgressText);
                if (viewModelProgressText != null) {
                    viewModelProgressTextGetValue = viewModelProgressText.getValue();
                } else {
                    viewModelProgressTextGetValue = null;
                }
            } else {
                viewModelProgressTextGetValue = null;
            }

            if ((112L & dirtyFlags) != 0L) {
                MediatorLiveData<String> viewModelLimitText;
                if (viewModel != null) {
                    viewModelLimitText = viewModel.getLimitText();
                } else {
                    viewModelLimitText = null;
                }

                // Id 4 routes changes of the limit text to onChangeViewModelLimitText.
                this.updateLiveDataRegistration(4, viewModelLimitText);
                String viewModelLimitTextGetValue;
                if (viewModelLimitText != null) {
                    viewModelLimitTextGetValue = viewModelLimitText.getValue();
                } else {
                    viewModelLimitTextGetValue = null;
                }

                // Append the kWh unit to the limit value
                if (viewModelLimitTextGetValue != null) {
                    // The value "22" becomes "22" followed by the kWh string resource. A null
                    // value stays null, so the label never shows the unit on its own.
                    viewModelLimitTextWithUnit = viewModelLimitTextGetValue.concat(this.limitLabel.getResources().getString(R.string.kWh));
                } else {
                    viewModelLimitTextWithUnit = null;
                }
            } else {
                viewModelLimitTextWithUnit = null;
            }
        } else {
            viewModelVisibilityGetValue = 0;
            viewModelLimitTextWithUnit = null;
            viewModelProgressGetValue = 0;
            viewModelProgressTextGetValue = null;
            viewModelProgressHorizontalBiasGetValue = null;
        }

        // Views are written only after all values are computed. Each write uses the same mask as
        // its read, so a view changes only when its own bit, the view model bit or the
        // full-refresh bit was set.
        if ((104L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.currentProgress, viewModelProgressTextGetValue);
        }

        if ((100L & dirtyFlags) != 0L) {
            // With bit 4, 32 or 64 set, the whole container changes visibility, along with every
            // child view.
            this.energyProgressContainer.setVisibility(viewModelVisibilityGetValue);
        }

        if ((112L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.limitLabel, viewModelLimitTextWithUnit);
        }

        if ((98L & dirtyFlags) != 0L) {
            // A value of 0 from safeUnbox is written too, so a cleared view model resets the bar.
            this.progressBar.setProgress(viewModelProgressGetValue);
        }

        if ((97L & dirtyFlags) != 0L) {
            // The bias may be null and is handed to the adapter unchanged.
            EnergyProgressBindingAdapter.setLayoutConstraintHorizontalBias(this.progressIndicator, viewModelProgressHorizontalBiasGetValue);
        }

    }

    @NonNull
    public static EnergyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnergyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id. The root parameter and
        // attachToRoot are passed through unchanged.
        return (EnergyProgressBarBinding)DataBindingUtil.inflate(inflater, R.layout.energy_progress_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EnergyProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and builds the layout with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnergyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is built with no parent and without attaching, so its root layout params are
        // not resolved against a parent. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.energy_progress_bar, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static EnergyProgressBarBinding bind(@NonNull View view) {
        // Uses the default component. The view must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnergyProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, so a view from any other layout fails
        // here.
        if ("layout/energy_progress_bar_0".equals(view.getTag())) {
            return new EnergyProgressBarBinding(bindingComponent, view);
        } else {
            // The message includes the tag it found. An untagged view prints "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
