/*
 * Builds and runs MainActivity's MaterialDrawer navigation: an account header that lists wallbox
 * profiles plus an add-device entry, and tab items that call back into the activity to swap views.
 * The constructor must set up the image loader, then the header, then the drawer, because the
 * drawer attaches the header. loadWallboxList rebuilds the profile list that refreshHeader and
 * refreshWallboxImage later search by serial. currentTab records the visible tab so that leaving
 * the device-info tab can first ask about unsaved changes. Images load through the activity, which
 * serves as the ImageLoader, and each profile icon URI carries a wallbox serial.
 */
package com.torvatec.wallbox.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.torvatec.wallbox.R;
import com.torvatec.wallbox.model.Wallbox;
import com.torvatec.wallbox.ui.discovery.DiscoveryActivity;
import com.torvatec.wallbox.utils.InputManager;
import com.torvatec.wallbox.utils.UnitFormatterKt;
import com.torvatec.wallbox.utils.ViewUtilsKt;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;

public class NavigationController {
    /**
     * Tab constants double as the drawer item identifiers, so selectFragmentTab and the click
     * listener both speak in these values.
     */
    public static final int CHARGING_TAB = 1;
    private static final int DEVICE_INFO_TAB = 2;
    private static final int CHARGING_HISTORY_TAB = 3;
    private static final int QUICK_TIPS_TAB = 4;
    private static final int MORE_TAB = 5;
    private ImageLoader imageLoader;
    private Drawer mDrawer;
    private AccountHeader mHeader;
    private ProfileSettingDrawerItem mAddWallbox;
    private List<IProfile> mWallboxList;
    private ImageView mHeaderBackgroundView;
    /**
     * Starts on the charging tab, matching the view shown before any drawer click.
     */
    private int currentTab = CHARGING_TAB;

    public NavigationController(MainActivity activity) {
        // Assigned before setup because the global image loader installed there reads this field
        // whenever it draws an icon.
        this.imageLoader = activity;
        setUpNavigation(activity);
    }

    private void setUpNavigation(MainActivity activity) {
        setUpImageLoader();
        setUpHeader(activity);
        setUpDrawer(activity);
    }

    private void setUpImageLoader() {
        // Profile icon URIs carry the wallbox serial, which is used to load the wallbox image
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                // Turns the URI back into the plain serial string that
                // WallboxProfileItem.withSerial parsed into it.
                String serial = uri.toString();
                imageLoader.loadWallboxImage(serial, imageView, true);
            }
        }).withHandleAllUris(true);
    }

    private void setUpHeader(final MainActivity activity) {
        // Starts empty so serial lookups made before loadWallboxList find nothing rather than
        // failing.
        mWallboxList = new ArrayList<>();
        mAddWallbox = new ProfileSettingDrawerItem()
                .withName(activity.getString(R.string.add_device))
                .withIcon(getDrawable(R.drawable.add_device, activity))
                .withIconColorRes(R.color.colorPrimary)
                .withTextColorRes(R.color.colorPrimary)
                .withIconTinted(true)
                .withSelectable(false)
                .withOnDrawerItemClickListener((view, position, item) -> {
                    // Hides the profile list and closes the drawer before opening discovery, so
                    // the drawer is not left open behind the new screen.
                    resetNavigation(activity);
                    DiscoveryActivity.Companion.startInstance(activity, true);
                    return false;
                });
        mHeader = new AccountHeaderBuilder()
                .withActivity(activity)
                .withHeaderBackground(R.drawable.wallbox)
                .withHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP)
                .withProfileImagesVisible(false)
                .withOnAccountHeaderListener((view, profile, current) -> onProfileClicked(activity, profile, current))
                .build();
        // Kept so refreshHeaderBackground can later load the active wallbox's image into the
        // header.
        mHeaderBackgroundView = mHeader.getHeaderBackgroundView();
        ViewUtilsKt.addGradientOverlay(mHeaderBackgroundView);
    }

    private void setUpDrawer(final MainActivity mainActivity) {
        // Charging, device info and history go in the scrolling list; quick tips and more sit in
        // the sticky footer below a divider.
        mDrawer = new DrawerBuilder()
                .withActivity(mainActivity)
                .withAccountHeader(mHeader)
                .withCloseOnClick(true)
                .addDrawerItems(
                    createDrawerItem(mainActivity, CHARGING_TAB, R.string.charging, R.drawable.ic_power_outline),
                    createDrawerItem(mainActivity, DEVICE_INFO_TAB, R.string.device_info, R.drawable.ic_info_outline),
                    createDrawerItem(mainActivity, CHARGING_HISTORY_TAB, R.string.charging_history, R.drawable.ic_history),
                    new DividerDrawerItem())
                .addStickyDrawerItems(
                    createDrawerItem(mainActivity, QUICK_TIPS_TAB, R.string.help_quick_tips_title, R.drawable.ic_help_outline),
                    createDrawerItem(mainActivity, MORE_TAB, R.string.more_view_title, R.drawable.ic_more_horiz)
                )
                .withStickyFooterDivider(true)
                .withStickyFooterShadow(false)
                .withOnDrawerItemClickListener((view, position, item) -> {
                    // The identifier set in createDrawerItem is read back as the tab number.
                    // Example: currentTab 2 and a click on history (3) goes through the
                    // unsaved-changes check, with switchTabs as its continuation; a click on 2
                    // while on 2 switches straight away.
                    int tab = (int) item.getIdentifier();
                    if (currentTab == DEVICE_INFO_TAB && tab != DEVICE_INFO_TAB) {
                        mainActivity.showUnsavedChangesDialogIfNeeded(() -> switchTabs(tab, mainActivity));
                    } else {
                        switchTabs(tab, mainActivity);
                    }
                    return false;
                })
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View view) {
                        // Hides any open keyboard so it does not cover the drawer.
                        InputManager.dismissKeyboard(mainActivity);
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        // do nothing
                    }

                    @Override
                    public void onDrawerSlide(View view, float slideOffset) {
                        // do nothing
                    }
                })
                .build();
        // Adds 8dp of bottom padding under the sticky footer, converted to pixels for this device.
        mDrawer.getStickyFooter().setPadding(0, 0, 0,
                UnitFormatterKt.dpToPixel(mainActivity.getBaseContext(), 8));
    }

    private void switchTabs(int tab, MainActivity activity) {
        // Recorded before dispatch, even for an unknown id that the default case ignores.
        currentTab = tab;
        switch (currentTab) {
            case CHARGING_TAB:
                activity.showChargingView();
                break;
            case DEVICE_INFO_TAB:
                activity.showDeviceInfoView();
                break;
            case CHARGING_HISTORY_TAB:
                activity.showChargingHistoryView();
                break;
            case QUICK_TIPS_TAB:
                activity.showQuickTipsView();
                break;
            case MORE_TAB:
                activity.showMoreView();
                break;
            default:
                break;
        }
    }

    public boolean isDrawerOpen() {
        return mDrawer.isDrawerOpen();
    }

    public void closeDrawer() {
        mDrawer.closeDrawer();
    }

    public void openDrawer() {
        mDrawer.openDrawer();
    }

    private void hideDeviceList(Context context) {
        // Toggles only when the list is shown, since toggling a hidden list would open it.
        if (mHeader.isSelectionListShown()) {
            mHeader.toggleSelectionList(context);
        }
    }

    public void resetNavigation(Context context) {
        hideDeviceList(context);
        mDrawer.closeDrawer();
    }

    public void selectFragmentTab(int tab) {
        // The true argument asks the drawer to fire the item click listener, so the tab switch
        // takes the same path as a user click, including the unsaved-changes check.
        mDrawer.setSelection(tab, true);
    }

    public void loadWallboxList(MainActivity activity, List<Wallbox> wallboxItems, @Nullable String serial) {
        // Builds a fresh list each time; profile identifiers are list positions. Example: three
        // wallboxes get identifiers 0, 1 and 2.
        mWallboxList = new ArrayList<>();
        int pos = 0;
        for (Wallbox box : wallboxItems) {
            final ProfileDrawerItem device = new WallboxProfileItem().withSerial(box.getSerial())
                    .withMainActivity(activity)
                    .withSelectedTextColorRes(R.color.displayBlack)
                    .withSelectedColorRes(R.color.progressBackgroundGray)
                    .withName(box.getName())
                    .withEmail(UnitFormatterKt.formatWithKwh(activity, box.getPowerUseKwh()))
                    .withIdentifier(pos)
                    .withNameShown(true);

            mWallboxList.add(device);
            pos++;
        }
        // setProfiles replaces the old profiles, and the add-device entry is then appended so it
        // always comes last.
        mHeader.setProfiles(mWallboxList);
        mHeader.addProfiles(mAddWallbox);

        // The active profile changes only when a serial is given and matches a loaded wallbox;
        // otherwise the header keeps the library's own choice.
        if (serial != null) {
            Optional<IProfile> currentWallboxProfile = getCurrentWallboxProfile(serial);
            if (currentWallboxProfile.isPresent()) {
                mHeader.setActiveProfile(currentWallboxProfile.get());
            }
        }
    }

    private boolean onProfileClicked(MainActivity activity, IProfile profile, boolean current) {
        // Only a switch to a different wallbox is forwarded. The add-device entry is not a
        // WallboxProfileItem, so it is skipped here and handled by its own listener.
        if (!current && profile instanceof WallboxProfileItem) {
            activity.onWallboxItemClicked(((WallboxProfileItem)profile).getSerial());
        }
        return false;
    }

    public void refreshHeader(Wallbox box, Context context) {
        // Does nothing when the serial is not in the current list.
        Optional<IProfile> currentWallboxProfile = getCurrentWallboxProfile(box.getSerial());
        if (currentWallboxProfile.isPresent()) {
            IProfile profile = currentWallboxProfile.get();
            mHeader.setActiveProfile(profile);
            profile.withName(box.getName());
            profile.withEmail(UnitFormatterKt.formatWithKwh(context, box.getPowerUseKwh()));
            // Required after changing name and text so the header redraws the profile.
            mHeader.updateProfile(profile);
        }
    }

    public void refreshWallboxImage() {
        // Rebuilds both the header background and the profile icon so each image is fetched again
        // through the image loader.
        WallboxProfileItem activeProfile = (WallboxProfileItem)mHeader.getActiveProfile();
        if (activeProfile != null) {
            refreshHeaderBackground(activeProfile.getSerial());
            activeProfile.refreshIcon();
            mHeader.updateProfile(activeProfile);
        }
    }

    private void refreshHeaderBackground(String serial) {
        // Passes false where the drawer icon loader passes true, so header and icon loads can be
        // treated differently.
        imageLoader.loadWallboxImage(serial, mHeaderBackgroundView, false);
    }

    private Optional<IProfile> getCurrentWallboxProfile(String serial) {
        // Linear search; with duplicate serials the first match wins.
        for (IProfile profile : mWallboxList) {
            if (isProfileOfSerial(profile, serial)) {
                return Optional.of(profile);
            }
        }
        return Optional.empty();
    }

    private boolean isProfileOfSerial(IProfile profile, String serial) {
        // The instanceof check skips other profile types; serial must be non-null, since equals is
        // called on it.
        return profile instanceof WallboxProfileItem && serial.equals(((WallboxProfileItem)profile).getSerial());
    }

    private Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    private PrimaryDrawerItem createDrawerItem(Context context, int tabId, @StringRes int title, @DrawableRes int icon) {
        return new PrimaryDrawerItem().withIdentifier(tabId)
                .withName(title)
                .withIcon(getDrawable(icon, context))
                .withIconTintingEnabled(true)
                .withIconColorRes(R.color.colorPrimary)
                .withSelectedColorRes(R.color.colorPrimary)
                .withSelectedIconColorRes(R.color.primaryWhite)
                .withSelectedTextColorRes(R.color.primaryWhite);
    }
}
