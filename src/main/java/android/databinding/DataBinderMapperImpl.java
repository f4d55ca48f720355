/*
 * Maps layout resource ids and root-view tags to binding classes for thirteen layouts, and maps
 * binding variable ids to their names. getDataBinder picks a binding class from the layout id,
 * then checks that the view carries the matching "layout/<name>_0" tag before constructing it.
 * getLayoutId runs the same mapping backwards, from tag to layout id. convertBrIdToString reads a
 * static table whose keys match the constants in BR. Adding or renaming a layout needs matching
 * entries in both switches, or one direction will return null or 0 for it.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.torvatec.iv.R;
import com.torvatec.wallbox.databinding.ActionRfidButtonBinding;
import com.torvatec.wallbox.databinding.ActionSaveButtonBinding;
import com.torvatec.wallbox.databinding.ActivityRfidIntroBinding;
import com.torvatec.wallbox.databinding.ActivityRfidLinkCardBinding;
import com.torvatec.wallbox.databinding.ChargeButtonBinding;
import com.torvatec.wallbox.databinding.ChargingCountdownTimerBinding;
import com.torvatec.wallbox.databinding.ChargingStatusBinding;
import com.torvatec.wallbox.databinding.ColorSelectorBinding;
import com.torvatec.wallbox.databinding.DeviceInfoRowBinding;
import com.torvatec.wallbox.databinding.EnergyProgressBarBinding;
import com.torvatec.wallbox.databinding.FragmentChargingBinding;
import com.torvatec.wallbox.databinding.FragmentDeviceInfoBinding;
import com.torvatec.wallbox.databinding.FragmentEditRfidBinding;

/**
 * Holds no state: every lookup is a switch or a read from a static table, so one instance can
 * serve any number of callers.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  /**
   * Returns null for any layout id not in the switch. For a listed id, a view with no tag throws
   * RuntimeException, and a view with a different tag throws IllegalArgumentException that names
   * the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  R.layout.action_rfid_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the literal, so a tag that is not a String fails the comparison
        // instead of throwing a ClassCastException.
        if ("layout/action_rfid_button_0".equals(tag)) {
          return new ActionRfidButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for action_rfid_button is invalid. Received: " + tag);
      }
      case  R.layout.action_save_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/action_save_button_0".equals(tag)) {
          return new ActionSaveButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for action_save_button is invalid. Received: " + tag);
      }
      case  R.layout.activity_rfid_intro: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_rfid_intro_0".equals(tag)) {
          return new ActivityRfidIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rfid_intro is invalid. Received: " + tag);
      }
      case  R.layout.activity_rfid_link_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_rfid_link_card_0".equals(tag)) {
          return new ActivityRfidLinkCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rfid_link_card is invalid. Received: " + tag);
      }
      // Example: a charge_button root tagged "layout/charge_button_0" yields a
      // ChargeButtonBinding, while the same layout with a root tagged "layout/charge_button_1"
      // throws.
      case  R.layout.charge_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/charge_button_0".equals(tag)) {
          return new ChargeButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charge_button is invalid. Received: " + tag);
      }
      case  R.layout.charging_countdown_timer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/charging_countdown_timer_0".equals(tag)) {
          return new ChargingCountdownTimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charging_countdown_timer is invalid. Received: " + tag);
      }
      case  R.layout.charging_status: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/charging_status_0".equals(tag)) {
          return new ChargingStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charging_status is invalid. Received: " + tag);
      }
      case  R.layout.color_selector: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/color_selector_0".equals(tag)) {
          return new ColorSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for color_selector is invalid. Received: " + tag);
      }
      case  R.layout.device_info_row: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/device_info_row_0".equals(tag)) {
          return new DeviceInfoRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_info_row is invalid. Received: " + tag);
      }
      case  R.layout.energy_progress_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/energy_progress_bar_0".equals(tag)) {
          return new EnergyProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for energy_progress_bar is invalid. Received: " + tag);
      }
      case  R.layout.fragment_charging: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_charging_0".equals(tag)) {
          return new FragmentChargingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging is invalid. Received: " + tag);
      }
      case  R.layout.fragment_device_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      }
      case  R.layout.fragment_edit_rfid: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_edit_rfid_0".equals(tag)) {
          return new FragmentEditRfidBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_rfid is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case, and callers get null rather than an exception.
    return null;
  }

  /**
   * The multi-root variant supports none of these layouts and returns null for every id, so each
   * layout here must be bound through its single root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }

  /**
   * Inverse of getDataBinder: turns a root tag back into its layout id, giving 0 for a null or
   * unknown tag. 0 is never a valid Android resource id, so callers can test for it.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hash and then by equals, so the order of the cases has no effect
    // on the result.
    switch (tag) {
      case "layout/activity_rfid_link_card_0":
        return R.layout.activity_rfid_link_card;
      case "layout/fragment_edit_rfid_0":
        return R.layout.fragment_edit_rfid;
      case "layout/fragment_charging_0":
        return R.layout.fragment_charging;
      case "layout/device_info_row_0":
        return R.layout.device_info_row;
      case "layout/activity_rfid_intro_0":
        return R.layout.activity_rfid_intro;
      case "layout/color_selector_0":
        return R.layout.color_selector;
      case "layout/charging_status_0":
        return R.layout.charging_status;
      case "layout/action_rfid_button_0":
        return R.layout.action_rfid_button;
      case "layout/charging_countdown_timer_0":
        return R.layout.charging_countdown_timer;
      case "layout/fragment_device_info_0":
        return R.layout.fragment_device_info;
      case "layout/energy_progress_bar_0":
        return R.layout.energy_progress_bar;
      case "layout/action_save_button_0":
        return R.layout.action_save_button;
      // Example: "layout/charge_button_0" returns R.layout.charge_button, which is the same id
      // whose case in getDataBinder accepts that tag.
      case "layout/charge_button_0":
        return R.layout.charge_button;
    }
    return 0;
  }

  /**
   * Returns the variable name for a BR id; for example, 4 gives "chargingViewModel".
   * SparseArray.get returns null for an id with no entry, such as 11.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: the JVM runs its static block only on first access to sKeys, so the table is
   * built the first time a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the eleven entries below, ids 0 through 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys mirror the constants in BR one for one. A variable added to BR needs a matching put
      // here, or its name resolves to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "chargeButtonViewModel");
      sKeys.put(2, "chargingRingViewModel");
      sKeys.put(3, "chargingStatusViewModel");
      sKeys.put(4, "chargingViewModel");
      sKeys.put(5, "countdownTimerViewModel");
      sKeys.put(6, "energyProgressViewModel");
      sKeys.put(7, "label");
      sKeys.put(8, "liveInfoVm");
      sKeys.put(9, "value");
      sKeys.put(10, "viewModel");
    }
  }
}
