/*
 * Fills three fields of a WallboxApplication from providers. injectMembers pulls one value from
 * each provider and assigns it through the static setters: first the repository, then the activity
 * injector, then the logging tree. Each static setter can also be called on its own to set one
 * field to a given value, with no provider involved.
 */
package com.torvatec.wallbox;

import android.app.Activity;

import com.torvatec.wallbox.repository.WallboxRepository;
import com.torvatec.wallbox.utils.SupportLoggingTree;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WallboxApplication_MembersInjector implements MembersInjector<WallboxApplication> {
  /**
   * The providers are queried in injectMembers, not at construction, so each value comes from its
   * provider at the time of injection.
   */
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingInjectorProvider;

  private final Provider<SupportLoggingTree> supportLoggingTreeProvider;

  public WallboxApplication_MembersInjector(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingInjectorProvider,
      Provider<SupportLoggingTree> supportLoggingTreeProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.activityDispatchingInjectorProvider = activityDispatchingInjectorProvider;
    this.supportLoggingTreeProvider = supportLoggingTreeProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<WallboxApplication> create(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingInjectorProvider,
      Provider<SupportLoggingTree> supportLoggingTreeProvider) {
    return new WallboxApplication_MembersInjector(
        wallboxRepoProvider, activityDispatchingInjectorProvider, supportLoggingTreeProvider);
  }

  @Override
  public void injectMembers(WallboxApplication instance) {
    // get is called on each provider once per injectMembers call, so a provider that builds its
    // value lazily is not touched until now.
    injectWallboxRepo(instance, wallboxRepoProvider.get());
    injectActivityDispatchingInjector(instance, activityDispatchingInjectorProvider.get());
    injectSupportLoggingTree(instance, supportLoggingTreeProvider.get());
  }

  public static void injectWallboxRepo(WallboxApplication instance,
      WallboxRepository wallboxRepo) {
    // This is a direct write, so the field must stay accessible from this package; making it
    // private would break this class.
    instance.wallboxRepo = wallboxRepo;
  }

  public static void injectActivityDispatchingInjector(WallboxApplication instance,
      DispatchingAndroidInjector<Activity> activityDispatchingInjector) {
    instance.activityDispatchingInjector = activityDispatchingInjector;
  }

  public static void injectSupportLoggingTree(WallboxApplication instance,
      SupportLoggingTree supportLoggingTree) {
    instance.supportLoggingTree = supportLoggingTree;
  }
}
