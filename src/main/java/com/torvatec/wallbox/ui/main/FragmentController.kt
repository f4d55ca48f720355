/*
 * Swaps fragments in the single fragment_container view of a FragmentManager and hands out the
 * top-level screens. Every fragment is added under a tag equal to its class's simple name, which
 * lets the getters return an instance the manager already holds before they build a new one. Each
 * replace commits and then runs executePendingTransactions, so getCurrentFragment and the tag
 * lookups see the new fragment as soon as the call returns.
 */
package com.torvatec.wallbox.ui.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.history.ChargingHistoryFragment
import com.torvatec.wallbox.ui.info.DeviceInfoFragment
import com.torvatec.wallbox.ui.more.MoreFragment
import com.torvatec.wallbox.ui.quicktips.QuickTipsFragment

class FragmentController(private val fragmentManager: FragmentManager) {
    /**
     * Returns the fragment tagged ChargingFragment if the manager still holds one, for example
     * after an earlier replace, otherwise a new instance that has not been added yet.
     */
    fun getChargingFragment(): ChargingFragment = getFragment(ChargingFragment::class.java) {
        ChargingFragment()
    }

    fun getDeviceInfoFragment(): DeviceInfoFragment = getFragment(DeviceInfoFragment::class.java) {
        DeviceInfoFragment()
    }

    fun getChargingHistoryFragment(): ChargingHistoryFragment = getFragment(ChargingHistoryFragment::class.java) {
        ChargingHistoryFragment()
    }

    fun getMoreFragment(): MoreFragment = getFragment(MoreFragment::class.java) {
        MoreFragment()
    }

    fun getQuickTipsFragment(): QuickTipsFragment = getFragment(QuickTipsFragment::class.java) {
        QuickTipsFragment()
    }

    fun getCurrentFragment(): Fragment? {
        return fragmentManager.findFragmentById(R.id.fragment_container)
    }

    /**
     * Adds no back-stack entry, so back does not return to the replaced fragment, and only enter
     * and exit animations are given.
     */
    fun replace(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, fragment, fragment.javaClass.nameFromClass())
                .commit()

        fragmentManager.executePendingTransactions()
    }

    /**
     * The four-animation form also sets pop animations, so back navigation fades too; the
     * back-stack entry is named with the same class tag.
     */
    fun replaceWithStack(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, fragment, fragment.javaClass.nameFromClass())
                .addToBackStack(fragment.javaClass.nameFromClass())
                .commit()

        fragmentManager.executePendingTransactions()
    }

    /**
     * Performs exactly the same transaction as replaceWithStack.
     */
    fun replaceSubFragmentWithStack(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, fragment, fragment.javaClass.nameFromClass())
                .addToBackStack(fragment.javaClass.nameFromClass())
                .commit()

        fragmentManager.executePendingTransactions()
    }

    /**
     * True while at least one back-stacked replace remains on the stack.
     */
    fun hasFragmentOnStack(): Boolean {
        return fragmentManager.backStackEntryCount > 0;
    }

    private inline fun <reified T : Fragment> getFragment(
            typeClass: Class<T>,
            constructFunc: () -> T
    ): T {
        // The as? cast drops a fragment found under the tag whose type differs, falling back to
        // constructFunc.
        return findFragment(typeClass) as? T ?: constructFunc()
    }

    private fun <T : Fragment> findFragment(typeClass: Class<T>): Fragment? {
        return fragmentManager.findFragmentByTag(typeClass.nameFromClass())
    }

    /**
     * simpleName leaves out the package, so two fragment classes with the same simple name would
     * share one tag.
     */
    private fun <T : Fragment> Class<T>.nameFromClass(): String = this.simpleName
}
