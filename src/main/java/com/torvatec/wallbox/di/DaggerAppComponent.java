/*
 * Assembles the app's object graph by hand from providers. The Builder takes the Application and
 * hands it to initialize, which builds single shared instances of the database, executors, remote
 * messaging, image and support helpers and the repository. Those feed per-class view model
 * providers, gathered in a class-keyed map behind one shared ViewModelFactory. Injecting the
 * Application gives it the repository, the logging tree and an Activity injector that maps seven
 * activity classes to providers of fresh per-activity builders. Each activity subcomponent injects
 * the shared factory, and the MainActivity one also builds a Fragment injector for six fragment
 * classes that inject the same factory.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.WallboxApplication;
import com.torvatec.wallbox.WallboxApplication_MembersInjector;
import com.torvatec.wallbox.db.WallboxDao;
import com.torvatec.wallbox.db.WallboxDatabase;
import com.torvatec.wallbox.io.ChargingHistoryExporter;
import com.torvatec.wallbox.io.ImageFileProcessor;
import com.torvatec.wallbox.remote.WallboxMessenger;
import com.torvatec.wallbox.remote.WallboxRemoteService;
import com.torvatec.wallbox.repository.WallboxRepository;
import com.torvatec.wallbox.ui.BaseActivity_MembersInjector;
import com.torvatec.wallbox.ui.BaseFragment_MembersInjector;
import com.torvatec.wallbox.ui.InfoSubFragment_MembersInjector;
import com.torvatec.wallbox.ui.MainSubFragment_MembersInjector;
import com.torvatec.wallbox.ui.StandaloneActivity_MembersInjector;
import com.torvatec.wallbox.ui.charging.ChargingFragment;
import com.torvatec.wallbox.ui.discovery.DiscoveryActivity;
import com.torvatec.wallbox.ui.discovery.SupportActivity;
import com.torvatec.wallbox.ui.history.ChargingHistoryFragment;
import com.torvatec.wallbox.ui.info.CostEstimationFragment;
import com.torvatec.wallbox.ui.info.DeviceInfoFragment;
import com.torvatec.wallbox.ui.info.EditRFIDFragment;
import com.torvatec.wallbox.ui.main.MainActivity;
import com.torvatec.wallbox.ui.more.MoreFragment;
import com.torvatec.wallbox.ui.rfid.RFIDIntroActivity;
import com.torvatec.wallbox.ui.rfid.RFIDLinkCardActivity;
import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity;
import com.torvatec.wallbox.ui.wifi.WifiIntroActivity;
import com.torvatec.wallbox.utils.PicassoLoader;
import com.torvatec.wallbox.utils.SupportEmailService;
import com.torvatec.wallbox.utils.SupportLoggingTree;
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel;
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ChargingHistoryViewModel;
import com.torvatec.wallbox.viewmodel.ChargingHistoryViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel;
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel;
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ChargingViewModel;
import com.torvatec.wallbox.viewmodel.ChargingViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel;
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel_Factory;
import com.torvatec.wallbox.viewmodel.CostEstimationViewModel;
import com.torvatec.wallbox.viewmodel.CostEstimationViewModel_Factory;
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel;
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel_Factory;
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel;
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel_Factory;
import com.torvatec.wallbox.viewmodel.DiscoveryViewModel;
import com.torvatec.wallbox.viewmodel.DiscoveryViewModel_Factory;
import com.torvatec.wallbox.viewmodel.EditRFIDViewModel;
import com.torvatec.wallbox.viewmodel.EditRFIDViewModel_Factory;
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel;
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel_Factory;
import com.torvatec.wallbox.viewmodel.LiveInfoViewModel;
import com.torvatec.wallbox.viewmodel.LiveInfoViewModel_Factory;
import com.torvatec.wallbox.viewmodel.MainViewModel;
import com.torvatec.wallbox.viewmodel.MainViewModel_Factory;
import com.torvatec.wallbox.viewmodel.MoreViewModel;
import com.torvatec.wallbox.viewmodel.MoreViewModel_Factory;
import com.torvatec.wallbox.viewmodel.RFIDIntroViewModel;
import com.torvatec.wallbox.viewmodel.RFIDIntroViewModel_Factory;
import com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel;
import com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel_Factory;
import com.torvatec.wallbox.viewmodel.RFIDSecurityViewModel;
import com.torvatec.wallbox.viewmodel.RFIDSecurityViewModel_Factory;
import com.torvatec.wallbox.viewmodel.RfidMenuViewModel;
import com.torvatec.wallbox.viewmodel.RfidMenuViewModel_Factory;
import com.torvatec.wallbox.viewmodel.SupportViewModel;
import com.torvatec.wallbox.viewmodel.SupportViewModel_Factory;
import com.torvatec.wallbox.viewmodel.ViewModelFactory;
import com.torvatec.wallbox.viewmodel.ViewModelFactory_Factory;
import com.torvatec.wallbox.viewmodel.WifiIntroViewModel;
import com.torvatec.wallbox.viewmodel.WifiIntroViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Every provider field below is assigned once, inside initialize, while the constructor runs, and
 * no other code shown here reassigns it. Inner subcomponent classes read these fields directly, so
 * they must all be set before any inject call reaches them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Always returns the Application instance given to the builder. The database, the messenger and
   * three of the view models are built from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the database and every later get on this
   * component returns that same object.
   */
  private Provider<WallboxDatabase> providesDatabaseProvider;

  /**
   * Built from the cached database provider and itself cached, so every consumer of the DAO shares
   * one instance.
   */
  private Provider<WallboxDao> providesDaoProvider;

  /**
   * The three executor providers are each cached and are only combined through
   * providesAppExecutorsProvider.
   */
  private Provider<Executor> providesDiskIOExecutorProvider;

  private Provider<Executor> providesNetworkIOExecutorProvider;

  private Provider<Executor> providesMainThreadExecutorProvider;

  /**
   * Holds the disk, network and main-thread executors together. The messenger and several view
   * models take this holder rather than the single executors.
   */
  private Provider<AppExecutors> providesAppExecutorsProvider;

  /**
   * Needs both the Application and the shared executors, so it can only be created after both of
   * those providers exist.
   */
  private Provider<WallboxMessenger> providesMessengerProvider;

  /**
   * Built on top of the cached messenger; the repository reaches the remote side only through this
   * service.
   */
  private Provider<WallboxRemoteService> providesRemoteServiceProvider;

  /**
   * The four helper providers below have no dependencies beyond their module, except the email
   * service, which needs the logging tree.
   */
  private Provider<PicassoLoader> providesPicassoLoaderProvider;

  private Provider<ImageFileProcessor> providesImageFileProcessorProvider;

  /**
   * The same cached logging tree is handed to the email service and injected into the Application,
   * so both share one instance.
   */
  private Provider<SupportLoggingTree> providesSupportLoggingTreeProvider;

  private Provider<SupportEmailService> providesEmailServiceProvider;

  private Provider<ChargingHistoryExporter> providesHistoryExporterProvider;

  /**
   * The central shared object: it combines the DAO, the remote service and four helpers, and most
   * view models depend on it.
   */
  private Provider<WallboxRepository> providesRepositoryProvider;

  /**
   * Each get returns a brand-new subcomponent builder, so seed state is never shared between two
   * activity instances.
   */
  private Provider<ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent.Builder>
      discoveryActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent.Builder>
      rFIDIntroActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent.Builder>
      rFIDSecurityActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent.Builder>
      rFIDLinkCardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent.Builder>
      wifiIntroActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent.Builder>
      supportActivitySubcomponentBuilderProvider;

  /**
   * View model providers are stored without DoubleCheck, so this component keeps no cached view
   * model; every lookup goes back to the view model's own factory.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<ChargingViewModel> chargingViewModelProvider;

  private Provider<DiscoveryViewModel> discoveryViewModelProvider;

  private Provider<SupportViewModel> supportViewModelProvider;

  private Provider<DeviceInfoViewModel> deviceInfoViewModelProvider;

  private Provider<LiveInfoViewModel> liveInfoViewModelProvider;

  private Provider<ChargingHistoryViewModel> chargingHistoryViewModelProvider;

  private Provider<CostEstimationViewModel> costEstimationViewModelProvider;

  private Provider<EditRFIDViewModel> editRFIDViewModelProvider;

  private Provider<RFIDIntroViewModel> rFIDIntroViewModelProvider;

  private Provider<RFIDLinkCardViewModel> rFIDLinkCardViewModelProvider;

  private Provider<WifiIntroViewModel> wifiIntroViewModelProvider;

  private Provider<MoreViewModel> moreViewModelProvider;

  private Provider<ChargingRingViewModel> chargingRingViewModelProvider;

  /**
   * Maps each view model class to the provider that makes it; ViewModelFactory is built from this
   * one map, so a view model missing here cannot be supplied through it.
   */
  private Provider<
          Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every activity and fragment injected by this component receives the same
   * ViewModelFactory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so a component can only come from Builder.build, which checks that the Application is
   * set before getting here.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers set the Application on the returned builder and then call build.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds the activity-class-to-builder-provider map fresh on each call; the keys pick which
   * subcomponent handles an activity being injected.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Sized for the seven entries that follow. The raw Provider casts are needed because Java
    // generics are invariant: a provider of a specific subcomponent builder is not a provider of
    // the wider factory type the map declares.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(7)
        .put(DiscoveryActivity.class, (Provider) discoveryActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(RFIDIntroActivity.class, (Provider) rFIDIntroActivitySubcomponentBuilderProvider)
        .put(RFIDSecurityActivity.class, (Provider) rFIDSecurityActivitySubcomponentBuilderProvider)
        .put(
            RFIDLinkCardActivity.class,
            (Provider) rFIDLinkCardActivitySubcomponentBuilderProvider)
        .put(WifiIntroActivity.class, (Provider) wifiIntroActivitySubcomponentBuilderProvider)
        .put(SupportActivity.class, (Provider) supportActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates a new dispatching injector, and with it a new map, each time it is called. Injecting
   * the Application calls it once per inject.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The unchecked warnings come from the raw Provider casts when the view model map is filled.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponent.Builder builder) {
    // Fields are assigned top to bottom, and each later provider captures the fields it depends on
    // when it is created. Moving an assignment below a provider that uses it would pass that
    // field's null value instead.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The database factory reads the Application through applicationProvider, which is why that
    // provider is assigned first.
    this.providesDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesDatabaseFactory.create(
                builder.databaseModule, applicationProvider));
    // Must follow the database provider. For example, swapping these two statements would hand the
    // DAO factory a null database provider.
    this.providesDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesDaoFactory.create(
                builder.databaseModule, providesDatabaseProvider));
    // The three single executors come before providesAppExecutorsProvider because that holder is
    // built from all three.
    this.providesDiskIOExecutorProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvidesDiskIOExecutorFactory.create(builder.executorModule));
    this.providesNetworkIOExecutorProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvidesNetworkIOExecutorFactory.create(builder.executorModule));
    this.providesMainThreadExecutorProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvidesMainThreadExecutorFactory.create(builder.executorModule));
    // Combines the three cached executors. Since each executor provider is cached, every
    // AppExecutors consumer sees the same three executors.
    this.providesAppExecutorsProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvidesAppExecutorsFactory.create(
                builder.executorModule,
                providesDiskIOExecutorProvider,
                providesNetworkIOExecutorProvider,
                providesMainThreadExecutorProvider));
    // Needs the Application and AppExecutors providers, both already assigned at this point.
    this.providesMessengerProvider =
        DoubleCheck.provider(
            RemoteModule_ProvidesMessengerFactory.create(
                builder.remoteModule, applicationProvider, providesAppExecutorsProvider));
    // Depends on the messenger, so it must stay after the messenger provider.
    this.providesRemoteServiceProvider =
        DoubleCheck.provider(
            RemoteModule_ProvidesRemoteServiceFactory.create(
                builder.remoteModule, providesMessengerProvider));
    // These helpers only need appModule, so their relative order does not matter, except that the
    // logging tree must come before the email service.
    this.providesPicassoLoaderProvider =
        DoubleCheck.provider(AppModule_ProvidesPicassoLoaderFactory.create(builder.appModule));
    this.providesImageFileProcessorProvider =
        DoubleCheck.provider(AppModule_ProvidesImageFileProcessorFactory.create(builder.appModule));
    this.providesSupportLoggingTreeProvider =
        DoubleCheck.provider(AppModule_ProvidesSupportLoggingTreeFactory.create(builder.appModule));
    // Captures the cached logging tree, so the email service and the Application share one tree
    // object.
    this.providesEmailServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesEmailServiceFactory.create(
                builder.appModule, providesSupportLoggingTreeProvider));
    this.providesHistoryExporterProvider =
        DoubleCheck.provider(AppModule_ProvidesHistoryExporterFactory.create(builder.appModule));
    // Assigned last among the singletons because it takes six of the providers above. Being
    // cached, the first get builds the whole chain once: database, DAO, executors, messenger,
    // remote service and helpers.
    this.providesRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRepositoryFactory.create(
                builder.appModule,
                providesDaoProvider,
                providesRemoteServiceProvider,
                providesPicassoLoaderProvider,
                providesImageFileProcessorProvider,
                providesEmailServiceProvider,
                providesHistoryExporterProvider));
    // The anonymous providers return a new builder on every get, so a new activity gets a clean
    // builder with no seed left over from an earlier one.
    this.discoveryActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent
                    .Builder>() {
          @Override
          public ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent
                  .Builder
              get() {
            // The builder is a non-static inner class, so the subcomponent it builds can read this
            // component's viewModelFactoryProvider.
            return new DiscoveryActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.Builder
              get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.rFIDIntroActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent
                    .Builder>() {
          @Override
          public ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent
                  .Builder
              get() {
            return new RFIDIntroActivitySubcomponentBuilder();
          }
        };
    this.rFIDSecurityActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent
                    .Builder>() {
          @Override
          public ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent
                  .Builder
              get() {
            return new RFIDSecurityActivitySubcomponentBuilder();
          }
        };
    this.rFIDLinkCardActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent
                    .Builder>() {
          @Override
          public ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent
                  .Builder
              get() {
            return new RFIDLinkCardActivitySubcomponentBuilder();
          }
        };
    this.wifiIntroActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent
                    .Builder>() {
          @Override
          public ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent
                  .Builder
              get() {
            return new WifiIntroActivitySubcomponentBuilder();
          }
        };
    this.supportActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent
                  .Builder
              get() {
            return new SupportActivitySubcomponentBuilder();
          }
        };
    // MainViewModel and DeviceInfoViewModel take the repository, the executors and the
    // Application. None of the view model providers are cached, so each get asks the factory
    // again.
    this.mainViewModelProvider =
        MainViewModel_Factory.create(
            providesRepositoryProvider, providesAppExecutorsProvider, applicationProvider);
    this.chargingViewModelProvider =
        ChargingViewModel_Factory.create(providesRepositoryProvider, applicationProvider);
    // Discovery, Support, ChargingHistory, RFIDIntro, WifiIntro and More view models depend only
    // on the repository.
    this.discoveryViewModelProvider =
        DiscoveryViewModel_Factory.create(providesRepositoryProvider);
    this.supportViewModelProvider = SupportViewModel_Factory.create(providesRepositoryProvider);
    this.deviceInfoViewModelProvider =
        DeviceInfoViewModel_Factory.create(
            providesRepositoryProvider, providesAppExecutorsProvider, applicationProvider);
    // LiveInfoViewModel and ChargingRingViewModel need only the Application, not the repository.
    this.liveInfoViewModelProvider = LiveInfoViewModel_Factory.create(applicationProvider);
    this.chargingHistoryViewModelProvider =
        ChargingHistoryViewModel_Factory.create(providesRepositoryProvider);
    // The cost estimation, edit RFID and RFID link card view models combine the repository with
    // the executors.
    this.costEstimationViewModelProvider =
        CostEstimationViewModel_Factory.create(
            providesRepositoryProvider, providesAppExecutorsProvider);
    this.editRFIDViewModelProvider =
        EditRFIDViewModel_Factory.create(providesRepositoryProvider, providesAppExecutorsProvider);
    this.rFIDIntroViewModelProvider =
        RFIDIntroViewModel_Factory.create(providesRepositoryProvider);
    this.rFIDLinkCardViewModelProvider =
        RFIDLinkCardViewModel_Factory.create(
            providesRepositoryProvider, providesAppExecutorsProvider);
    this.wifiIntroViewModelProvider =
        WifiIntroViewModel_Factory.create(providesRepositoryProvider);
    this.moreViewModelProvider = MoreViewModel_Factory.create(providesRepositoryProvider);
    this.chargingRingViewModelProvider = ChargingRingViewModel_Factory.create(applicationProvider);
    // Sized for the 21 entries that follow: 14 come from the provider fields above, and 7
    // (RFIDSecurity, ColorSelector, ChargeButton, ChargingStatus, EnergyProgress, CountdownTimer,
    // RfidMenu) come from factories created inline with no arguments, so they have no dependencies
    // and are not kept in a field.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(ChargingViewModel.class, (Provider) chargingViewModelProvider)
            .put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider)
            .put(SupportViewModel.class, (Provider) supportViewModelProvider)
            .put(DeviceInfoViewModel.class, (Provider) deviceInfoViewModelProvider)
            .put(LiveInfoViewModel.class, (Provider) liveInfoViewModelProvider)
            .put(ChargingHistoryViewModel.class, (Provider) chargingHistoryViewModelProvider)
            .put(CostEstimationViewModel.class, (Provider) costEstimationViewModelProvider)
            .put(EditRFIDViewModel.class, (Provider) editRFIDViewModelProvider)
            .put(RFIDIntroViewModel.class, (Provider) rFIDIntroViewModelProvider)
            .put(RFIDSecurityViewModel.class, (Provider) RFIDSecurityViewModel_Factory.create())
            .put(RFIDLinkCardViewModel.class, (Provider) rFIDLinkCardViewModelProvider)
            .put(WifiIntroViewModel.class, (Provider) wifiIntroViewModelProvider)
            .put(MoreViewModel.class, (Provider) moreViewModelProvider)
            .put(ColorSelectorViewModel.class, (Provider) ColorSelectorViewModel_Factory.create())
            .put(ChargeButtonViewModel.class, (Provider) ChargeButtonViewModel_Factory.create())
            .put(ChargingRingViewModel.class, (Provider) chargingRingViewModelProvider)
            .put(ChargingStatusViewModel.class, (Provider) ChargingStatusViewModel_Factory.create())
            .put(
                EnergyProgressViewModel.class,
                (Provider) EnergyProgressViewModel_Factory.create())
            .put(
                CountdownTimerViewModel.class, (Provider) CountdownTimerViewModel_Factory.create())
            .put(RfidMenuViewModel.class, (Provider) RfidMenuViewModel_Factory.create())
            .build();
    // Must come after the map provider it wraps. Because it is cached, one ViewModelFactory serves
    // the whole app through this component.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Must be called on the Application before any activity is injected, since that is how the
   * Application receives its Activity injector.
   */
  @Override
  public void inject(WallboxApplication app) {
    injectWallboxApplication(app);
  }

  /**
   * Sets three members on the instance and returns the same instance.
   */
  private WallboxApplication injectWallboxApplication(WallboxApplication instance) {
    // The first get of the repository builds the full singleton chain behind it; later gets return
    // the same repository.
    WallboxApplication_MembersInjector.injectWallboxRepo(
        instance, providesRepositoryProvider.get());
    // Hands over a dispatching injector keyed by the seven activity classes, so an activity of a
    // class not in that map has no entry to look up here.
    WallboxApplication_MembersInjector.injectActivityDispatchingInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // Gives the Application the same cached logging tree that the email service was built with.
    WallboxApplication_MembersInjector.injectSupportLoggingTree(
        instance, providesSupportLoggingTreeProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for the component; only the Application is required.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private ExecutorModule executorModule;

    private Application application;

    private RemoteModule remoteModule;

    private Builder() {}

    /**
     * Null modules are replaced with new instances, so a component can always be built from the
     * Application alone.
     */
    @Override
    public AppComponent build() {
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (remoteModule == null) {
        this.remoteModule = new RemoteModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The only required input. For example, calling build without calling application first
      // throws IllegalStateException naming the Application class.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes itself to the constructor, where initialize reads the modules and the Application.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws right away on null, so a null Application fails here, not
     * later in build.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      // Returns this builder so calls can be chained before build.
      return this;
    }
  }

  /**
   * Made fresh for each MainActivity by mainActivitySubcomponentBuilderProvider; seedInstance must
   * be called before build.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    /**
     * Null until seedInstance runs; build checks it and throws if it is still unset.
     */
    private MainActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent build() {
      // Guards against building without a seed: an unseeded build throws IllegalStateException
      // instead of producing a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // The built subcomponent gets its own fragment map but shares the outer component's
      // providers.
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // A null activity is rejected with a NullPointerException from checkNotNull; a later call
      // replaces an earlier seed.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same seed-then-build protocol as the other activity builders, for RFIDIntroActivity.
   */
  private final class RFIDIntroActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent
          .Builder {
    private RFIDIntroActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent build() {
      if (seedInstance == null) {
        // Thrown when build runs before any non-null activity was seeded.
        throw new IllegalStateException(RFIDIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new RFIDIntroActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RFIDIntroActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the RFIDSecurityActivity subcomponent; it keeps only the seed, which build checks
   * for null.
   */
  private final class RFIDSecurityActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent
          .Builder {
    private RFIDSecurityActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RFIDSecurityActivity.class.getCanonicalName() + " must be set");
      }
      return new RFIDSecurityActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RFIDSecurityActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the RFIDLinkCardActivity subcomponent; build fails with IllegalStateException
   * until a non-null activity is seeded.
   */
  private final class RFIDLinkCardActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent
          .Builder {
    private RFIDLinkCardActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RFIDLinkCardActivity.class.getCanonicalName() + " must be set");
      }
      return new RFIDLinkCardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RFIDLinkCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the WifiIntroActivity subcomponent, following the same seed check before building.
   */
  private final class WifiIntroActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent
          .Builder {
    private WifiIntroActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WifiIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new WifiIntroActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WifiIntroActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the SupportActivity subcomponent; the seeded instance is checked only for presence
   * and is not read further in this code.
   */
  private final class SupportActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent.Builder {
    private SupportActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SupportActivity.class.getCanonicalName() + " must be set");
      }
      return new SupportActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SupportActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the DiscoveryActivity subcomponent, returned fresh by
   * discoveryActivitySubcomponentBuilderProvider on every get.
   */
  private final class DiscoveryActivitySubcomponentBuilder
      extends ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent
          .Builder {
    private DiscoveryActivity seedInstance;

    @Override
    public ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DiscoveryActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoveryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DiscoveryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The only activity subcomponent here with its own fragment injector. Its fragment builders and
   * subcomponents are inner classes, so they reach both this object and the outer component's
   * viewModelFactoryProvider.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Six fragment-builder providers, each returning a new builder per get, so each fragment is
     * seeded and built on its own.
     */
    private Provider<
            FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent
                .Builder>
        chargingFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent
                .Builder>
        deviceInfoFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent.Builder>
        moreFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuilderModule_ContributeChargingHistoryFragment
                .ChargingHistoryFragmentSubcomponent.Builder>
        chargingHistoryFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent.Builder>
        editRFIDFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuilderModule_ContributeCostEstimationFragment.CostEstimationFragmentSubcomponent
                .Builder>
        costEstimationFragmentSubcomponentBuilderProvider;

    /**
     * The builder's seed is not kept; injection works only with the instance passed to inject.
     */
    private MainActivitySubcomponentImpl(DaggerAppComponent.MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The unchecked suppression covers the raw casts used with these providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerAppComponent.MainActivitySubcomponentBuilder builder) {
      // These anonymous providers make no shared state: two fragments of the same class each get
      // their own builder.
      this.chargingFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent
                      .Builder>() {
            @Override
            public FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent.Builder
                get() {
              return new ChargingFragmentSubcomponentBuilder();
            }
          };
      this.deviceInfoFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent
                      .Builder>() {
            @Override
            public FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent.Builder
                get() {
              return new DeviceInfoFragmentSubcomponentBuilder();
            }
          };
      this.moreFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent.Builder
                get() {
              return new MoreFragmentSubcomponentBuilder();
            }
          };
      this.chargingHistoryFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeChargingHistoryFragment
                      .ChargingHistoryFragmentSubcomponent
                      .Builder>() {
            @Override
            public FragmentBuilderModule_ContributeChargingHistoryFragment.ChargingHistoryFragmentSubcomponent
                    .Builder
                get() {
              return new ChargingHistoryFragmentSubcomponentBuilder();
            }
          };
      this.editRFIDFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent
                      .Builder>() {
            @Override
            public FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent
                    .Builder
                get() {
              return new EditRFIDFragmentSubcomponentBuilder();
            }
          };
      this.costEstimationFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuilderModule_ContributeCostEstimationFragment.CostEstimationFragmentSubcomponent
                      .Builder>() {
            @Override
            public FragmentBuilderModule_ContributeCostEstimationFragment.CostEstimationFragmentSubcomponent
                    .Builder
                get() {
              return new CostEstimationFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Builds a new fragment-class-to-builder-provider map on each call; only these six fragment
     * classes can be dispatched through MainActivity's fragment injector.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Sized for the six entries below; the raw casts are needed for the same invariant-generics
      // reason as in the activity map.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(6)
          .put(
              ChargingFragment.class,
              (Provider) chargingFragmentSubcomponentBuilderProvider)
          .put(
              DeviceInfoFragment.class,
              (Provider) deviceInfoFragmentSubcomponentBuilderProvider)
          .put(
              MoreFragment.class,
              (Provider) moreFragmentSubcomponentBuilderProvider)
          .put(
              ChargingHistoryFragment.class,
              (Provider) chargingHistoryFragmentSubcomponentBuilderProvider)
          .put(
              EditRFIDFragment.class,
              (Provider) editRFIDFragmentSubcomponentBuilderProvider)
          .put(
              CostEstimationFragment.class,
              (Provider) costEstimationFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Creates a new injector on each call; injectMainActivity calls it once per activity
     * injection.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Called with the activity being injected; fills its view model factory and fragment injector.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Sets the shared cached ViewModelFactory, the same object every other activity and fragment
      // here receives.
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      // Gives MainActivity the injector its six fragments are dispatched through; the other
      // activity subcomponents do not set this member.
      BaseActivity_MembersInjector.injectFragmentAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Returns the same instance it was given, now with both members set.
      return instance;
    }

    /**
     * Fragment builders follow the activity pattern: seed first, then build; an unseeded build
     * throws.
     */
    private final class ChargingFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent
            .Builder {
      private ChargingFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          // Fails fast if a ChargingFragment was never seeded or build was called too early.
          throw new IllegalStateException(ChargingFragment.class.getCanonicalName() + " must be set");
        }
        return new ChargingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChargingFragment instance) {
        // Rejects a null fragment at once through checkNotNull.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for DeviceInfoFragment, returned new by its provider each time a fragment is
     * injected.
     */
    private final class DeviceInfoFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent
            .Builder {
      private DeviceInfoFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DeviceInfoFragment.class.getCanonicalName() + " must be set");
        }
        return new DeviceInfoFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DeviceInfoFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for MoreFragment; it holds only the seed, which build checks for null.
     */
    private final class MoreFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent.Builder {
      private MoreFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MoreFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MoreFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for ChargingHistoryFragment, with the same seed guard before building.
     */
    private final class ChargingHistoryFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeChargingHistoryFragment
            .ChargingHistoryFragmentSubcomponent.Builder {
      private ChargingHistoryFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeChargingHistoryFragment.ChargingHistoryFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChargingHistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new ChargingHistoryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChargingHistoryFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for EditRFIDFragment; build refuses to run until a non-null fragment is seeded.
     */
    private final class EditRFIDFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent
            .Builder {
      private EditRFIDFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditRFIDFragment.class.getCanonicalName() + " must be set");
        }
        return new EditRFIDFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditRFIDFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for CostEstimationFragment, under the same seed-then-build rule.
     */
    private final class CostEstimationFragmentSubcomponentBuilder
        extends FragmentBuilderModule_ContributeCostEstimationFragment
            .CostEstimationFragmentSubcomponent.Builder {
      private CostEstimationFragment seedInstance;

      @Override
      public FragmentBuilderModule_ContributeCostEstimationFragment.CostEstimationFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CostEstimationFragment.class.getCanonicalName() + " must be set");
        }
        return new CostEstimationFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CostEstimationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Keeps no state; its only work is to set the view model factory on the fragment passed to
     * inject.
     */
    private final class ChargingFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent {
      private ChargingFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.ChargingFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ChargingFragment fragment) {
        injectChargingFragment(fragment);
      }

      private ChargingFragment injectChargingFragment(ChargingFragment instance) {
        // Writes the shared factory through the MainSubFragment members injector.
        // DeviceInfoFragment uses the same injector, while other fragments use BaseFragment or
        // InfoSubFragment ones.
        MainSubFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same stateless shape as the charging subcomponent; the builder argument is accepted and
     * dropped.
     */
    private final class DeviceInfoFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent {
      private DeviceInfoFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.DeviceInfoFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(DeviceInfoFragment fragment) {
        injectDeviceInfoFragment(fragment);
      }

      private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
        // Gets the cached ViewModelFactory, so this fragment and its activity share one factory.
        MainSubFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Injects MoreFragment with the shared factory only.
     */
    private final class MoreFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent {
      private MoreFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.MoreFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MoreFragment fragment) {
        injectMoreFragment(fragment);
      }

      private MoreFragment injectMoreFragment(MoreFragment instance) {
        // Sets the member through the BaseFragment injector, as ChargingHistoryFragment does
        // below.
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Stateless subcomponent for ChargingHistoryFragment; everything it uses comes from the outer
     * component.
     */
    private final class ChargingHistoryFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeChargingHistoryFragment
            .ChargingHistoryFragmentSubcomponent {
      private ChargingHistoryFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.ChargingHistoryFragmentSubcomponentBuilder
              builder) {}

      @Override
      public void inject(ChargingHistoryFragment fragment) {
        injectChargingHistoryFragment(fragment);
      }

      private ChargingHistoryFragment injectChargingHistoryFragment(
          ChargingHistoryFragment instance) {
        // Same cached factory as every other injection target in this component.
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Stateless subcomponent for EditRFIDFragment; EditRFIDFragment and CostEstimationFragment
     * both use the InfoSubFragment injector.
     */
    private final class EditRFIDFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent {
      private EditRFIDFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.EditRFIDFragmentSubcomponentBuilder
              builder) {}

      @Override
      public void inject(EditRFIDFragment fragment) {
        injectEditRFIDFragment(fragment);
      }

      private EditRFIDFragment injectEditRFIDFragment(EditRFIDFragment instance) {
        // The factory injected here serves EditRFIDViewModel from the shared map.
        InfoSubFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Stateless subcomponent for CostEstimationFragment.
     */
    private final class CostEstimationFragmentSubcomponentImpl
        implements FragmentBuilderModule_ContributeCostEstimationFragment
            .CostEstimationFragmentSubcomponent {
      private CostEstimationFragmentSubcomponentImpl(
          DaggerAppComponent.MainActivitySubcomponentImpl.CostEstimationFragmentSubcomponentBuilder
              builder) {}

      @Override
      public void inject(CostEstimationFragment fragment) {
        injectCostEstimationFragment(fragment);
      }

      private CostEstimationFragment injectCostEstimationFragment(CostEstimationFragment instance) {
        // Same shared factory; CostEstimationViewModel is among the 21 classes in its map.
        InfoSubFragment_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Activity subcomponents from here on set only the view model factory, with no fragment
   * injector.
   */
  private final class RFIDIntroActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent {
    private RFIDIntroActivitySubcomponentImpl(
        DaggerAppComponent.RFIDIntroActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RFIDIntroActivity activity) {
      injectRFIDIntroActivity(activity);
    }

    private RFIDIntroActivity injectRFIDIntroActivity(RFIDIntroActivity instance) {
      // Sets the shared cached factory through the StandaloneActivity members injector.
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects RFIDSecurityActivity with the shared factory; RFIDSecurityViewModel in that map has no
   * dependencies.
   */
  private final class RFIDSecurityActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent {
    private RFIDSecurityActivitySubcomponentImpl(
        DaggerAppComponent.RFIDSecurityActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RFIDSecurityActivity activity) {
      injectRFIDSecurityActivity(activity);
    }

    private RFIDSecurityActivity injectRFIDSecurityActivity(RFIDSecurityActivity instance) {
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects RFIDLinkCardActivity with the shared factory only.
   */
  private final class RFIDLinkCardActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent {
    private RFIDLinkCardActivitySubcomponentImpl(
        DaggerAppComponent.RFIDLinkCardActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RFIDLinkCardActivity activity) {
      injectRFIDLinkCardActivity(activity);
    }

    private RFIDLinkCardActivity injectRFIDLinkCardActivity(RFIDLinkCardActivity instance) {
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects WifiIntroActivity with the shared factory only.
   */
  private final class WifiIntroActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent {
    private WifiIntroActivitySubcomponentImpl(
        DaggerAppComponent.WifiIntroActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(WifiIntroActivity activity) {
      injectWifiIntroActivity(activity);
    }

    private WifiIntroActivity injectWifiIntroActivity(WifiIntroActivity instance) {
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects SupportActivity with the shared factory only.
   */
  private final class SupportActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent {
    private SupportActivitySubcomponentImpl(
        DaggerAppComponent.SupportActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SupportActivity activity) {
      injectSupportActivity(activity);
    }

    private SupportActivity injectSupportActivity(SupportActivity instance) {
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects DiscoveryActivity, whose subcomponent builder is the first entry in the activity map.
   */
  private final class DiscoveryActivitySubcomponentImpl
      implements ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent {
    private DiscoveryActivitySubcomponentImpl(
        DaggerAppComponent.DiscoveryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DiscoveryActivity activity) {
      injectDiscoveryActivity(activity);
    }

    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      // Receives the same cached ViewModelFactory, so DiscoveryViewModel lookups go through the
      // same provider map as every other screen.
      StandaloneActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactoryProvider.get());
      return instance;
    }
  }
}
