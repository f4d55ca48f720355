/*
 * Supplies SupportEmailService instances by delegating to AppModule.providesEmailService, feeding
 * it a SupportLoggingTree taken from the injected provider. Each get() resolves the logging tree
 * first and then calls the module method. If that method returns null, get() fails with a
 * NullPointerException carrying the message below.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.utils.SupportEmailService;
import com.torvatec.wallbox.utils.SupportLoggingTree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesEmailServiceFactory implements Factory<SupportEmailService> {
  private final AppModule module;

  private final Provider<SupportLoggingTree> supportLoggingTreeProvider;

  public AppModule_ProvidesEmailServiceFactory(
      AppModule module, Provider<SupportLoggingTree> supportLoggingTreeProvider) {
    this.module = module;
    this.supportLoggingTreeProvider = supportLoggingTreeProvider;
  }

  @Override
  public SupportEmailService get() {
    return Preconditions.checkNotNull(
        module.providesEmailService(supportLoggingTreeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor: the module and provider are only stored, so nothing is resolved
   * or built until get() runs.
   */
  public static Factory<SupportEmailService> create(
      AppModule module, Provider<SupportLoggingTree> supportLoggingTreeProvider) {
    return new AppModule_ProvidesEmailServiceFactory(module, supportLoggingTreeProvider);
  }
}
