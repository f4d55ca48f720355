/*
 * Shows a dialog that asks for a wallbox name and reports it through the listener set with
 * setOnDoneClicked. show() builds and displays the dialog. Once it is shown, the Done button is
 * disabled and a text-change subscription enables it only while EntryValidator accepts the current
 * text; dismissal ends that subscription. Pressing Done passes the trimmed text to the listener
 * and closes the dialog.
 */
package com.torvatec.wallbox.ui.discovery;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.utils.EntryValidator;
import com.torvatec.wallbox.utils.InputManager;
import com.jakewharton.rxbinding.widget.RxTextView;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Func1;

public class NameWallboxDialog {

    private final Context context;
    private final LayoutInflater inflater;

    private View dialogView;
    private EditText deviceNameText;
    /**
     * Its Unit result is ignored; when null, Done only closes the dialog.
     */
    private Func1<String, Unit> doneListener;
    private Button doneButton;
    private Subscription deviceNameChanges;
    private AlertDialog dialog;

    public NameWallboxDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    @SuppressLint("InflateParams")
    public AlertDialog show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogView = inflater.inflate(R.layout.name_discovered_device, null);
        deviceNameText = dialogView.findViewById(com.torvatec.iv.R.id.device_name);

        dialogBuilder.setView(dialogView)
                     .setTitle(R.string.name_device)
                     .setPositiveButton(R.string.done, this::onDoneClicked);

        dialog = dialogBuilder.create();
        // onShow looks the button up again after the dialog is shown, and the subscription uses
        // that later value.
        doneButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        dialog.setOnShowListener(dialogInterface -> onShow(dialog));
        dialog.setOnDismissListener(dialogInterface -> onDismiss());
        dialog.show();
        return dialog;
    }

    /**
     * The listener is read at click time, so it can be set before or after show(), as long as it
     * is set before Done is pressed.
     */
    public void setOnDoneClicked(Func1<String, Unit> listener) {
        doneListener = listener;
    }

    private void onShow(AlertDialog dialog) {
        doneButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        doneButton.setEnabled(false);
        listenForDeviceNameChanges();
        InputManager.showKeyboard(deviceNameText);
    }

    private void onDismiss() {
        if (deviceNameChanges != null) {
            deviceNameChanges.unsubscribe();
        }
    }

    private void listenForDeviceNameChanges() {
        // RxTextView emits the current text on subscribe, so the button state is set at once and
        // then again on every edit.
        deviceNameChanges = RxTextView.textChanges(deviceNameText)
                                      .subscribe(name -> {
                                          String deviceName = name.toString();
                                          // Validation sees the untrimmed text, while
                                          // onDoneClicked passes on the trimmed one; for example,
                                          // "  Garage " is checked as typed and delivered as
                                          // "Garage".
                                          boolean valid = EntryValidator.validateDeviceName(deviceName);
                                          doneButton.setEnabled(valid);
                                      });
    }

    private void onDoneClicked(DialogInterface dialogInterface, int which) {
        if (dialogView != null) {
            String deviceName = deviceNameText.getText().toString().trim();
            if (doneListener != null) {
                doneListener.call(deviceName);
            }
        }
        // Dismisses even when no listener is set, which fires onDismiss and unsubscribes from the
        // text changes.
        dialogInterface.dismiss();
    }
}
