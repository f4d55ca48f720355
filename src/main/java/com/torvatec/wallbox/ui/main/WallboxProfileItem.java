/*
 * A drawer profile entry tied to one wallbox serial. The serial becomes the icon URI, which the
 * drawer image loader turns back into the serial to fetch the wallbox image. Each bound row gets a
 * delete button that asks for confirmation before telling MainActivity. withMainActivity must be
 * called before the row is bound or delete is clicked, since both use the activity as context.
 */
package com.torvatec.wallbox.ui.main;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torvatec.wallbox.R;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

import java.util.List;

public class WallboxProfileItem extends ProfileDrawerItem {

    private String mSerial;
    private MainActivity mMainActivity;

    public WallboxProfileItem withSerial(String serial) {
        mSerial = serial;
        // Storing the serial as the icon URI is what lets the drawer image loader recover it
        // later.
        this.icon = new ImageHolder(Uri.parse(serial));
        return this;
    }

    WallboxProfileItem withMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
        return this;
    }

    public String getSerial() {
        return mSerial;
    }

    void refreshIcon() {
        if (mSerial != null) {
            // A new ImageHolder makes the drawer load the image again; a null serial leaves the
            // current icon untouched.
            this.icon = new ImageHolder(Uri.parse(mSerial));
        }
    }

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.itemView.setPadding(0, 0, 0, 0);
        // The custom layout must contain both ids, otherwise findViewById returns null here.
        viewHolder.itemView.findViewById(R.id.delete_button).setOnClickListener(v -> showDeleteDialog());
        ((TextView) viewHolder.itemView.findViewById(R.id.material_drawer_email))
                .setTextColor(ContextCompat.getColor(mMainActivity, R.color.captionGray));
    }

    private void showDeleteDialog() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            // Both buttons share this listener, but only the positive button deletes; cancel just
            // closes the dialog.
            if(which == DialogInterface.BUTTON_POSITIVE) {
                mMainActivity.onWallboxDeleteClicked(mSerial);
            }
        };
        new AlertDialog.Builder(mMainActivity).setMessage(R.string.delete_alert_message)
                .setPositiveButton(R.string.ok, dialogClickListener)
                .setNegativeButton(R.string.cancel, dialogClickListener)
                .show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.custom_drawer_item_profile;
    }
}
