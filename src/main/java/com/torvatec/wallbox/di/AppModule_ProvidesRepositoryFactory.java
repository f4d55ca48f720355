/*
 * Builds WallboxRepository from six collaborators. On each get() it resolves the DAO, remote
 * service, Picasso loader, image processor, email service and history exporter from their
 * providers, passes them in that order to AppModule.providesRepository and null-checks the result.
 * Providers are held instead of values, so dependencies are fetched only when a repository is
 * requested. Whether those dependencies are shared between calls depends on how the providers were
 * built.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.db.WallboxDao;
import com.torvatec.wallbox.io.ChargingHistoryExporter;
import com.torvatec.wallbox.io.ImageFileProcessor;
import com.torvatec.wallbox.remote.WallboxRemoteService;
import com.torvatec.wallbox.repository.WallboxRepository;
import com.torvatec.wallbox.utils.PicassoLoader;
import com.torvatec.wallbox.utils.SupportEmailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRepositoryFactory implements Factory<WallboxRepository> {
  private final AppModule module;

  /**
   * One provider per argument of providesRepository, each final and set once in the constructor.
   */
  private final Provider<WallboxDao> wallboxDaoProvider;

  private final Provider<WallboxRemoteService> remoteServiceProvider;

  private final Provider<PicassoLoader> picassoLoaderProvider;

  private final Provider<ImageFileProcessor> fileProcessorProvider;

  private final Provider<SupportEmailService> emailServiceProvider;

  private final Provider<ChargingHistoryExporter> historyExporterProvider;

  public AppModule_ProvidesRepositoryFactory(
      AppModule module,
      Provider<WallboxDao> wallboxDaoProvider,
      Provider<WallboxRemoteService> remoteServiceProvider,
      Provider<PicassoLoader> picassoLoaderProvider,
      Provider<ImageFileProcessor> fileProcessorProvider,
      Provider<SupportEmailService> emailServiceProvider,
      Provider<ChargingHistoryExporter> historyExporterProvider) {
    this.module = module;
    this.wallboxDaoProvider = wallboxDaoProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.picassoLoaderProvider = picassoLoaderProvider;
    this.fileProcessorProvider = fileProcessorProvider;
    this.emailServiceProvider = emailServiceProvider;
    this.historyExporterProvider = historyExporterProvider;
  }

  @Override
  public WallboxRepository get() {
    // Java evaluates these arguments left to right, so the DAO provider is asked first and the
    // history exporter last. If any provider throws, the later ones are not resolved and the
    // module method is never called.
    return Preconditions.checkNotNull(
        module.providesRepository(
            wallboxDaoProvider.get(),
            remoteServiceProvider.get(),
            picassoLoaderProvider.get(),
            fileProcessorProvider.get(),
            emailServiceProvider.get(),
            historyExporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same wiring as the constructor; calling create touches none of the providers.
   */
  public static Factory<WallboxRepository> create(
      AppModule module,
      Provider<WallboxDao> wallboxDaoProvider,
      Provider<WallboxRemoteService> remoteServiceProvider,
      Provider<PicassoLoader> picassoLoaderProvider,
      Provider<ImageFileProcessor> fileProcessorProvider,
      Provider<SupportEmailService> emailServiceProvider,
      Provider<ChargingHistoryExporter> historyExporterProvider) {
    return new AppModule_ProvidesRepositoryFactory(
        module,
        wallboxDaoProvider,
        remoteServiceProvider,
        picassoLoaderProvider,
        fileProcessorProvider,
        emailServiceProvider,
        historyExporterProvider);
  }
}
