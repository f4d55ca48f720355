/*
 * Tracks how many activities are started: when the first one starts it resumes message listening,
 * syncs the IP and cancels pending notification alarms, and when the last one stops it stops
 * listening. The repository, logging tree and activity injector are filled by injection in
 * onCreate before the lifecycle callbacks are registered, so those callbacks only run once the
 * fields exist.
 */
package com.torvatec.wallbox

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.torvatec.wallbox.di.DaggerAppComponent
import com.torvatec.wallbox.notification.NotificationScheduler
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.utils.SupportLoggingTree

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import net.time4j.android.ApplicationStarter

import timber.log.Timber

open class WallboxApplication : Application(), Application.ActivityLifecycleCallbacks, HasActivityInjector {
    /**
     * Number of activities started and not yet stopped; only changed from lifecycle callbacks,
     * which Android delivers on the main thread.
     */
    private var numActivities: Int = 0

    /**
     * Starts true so the first activity start runs restart; restart only acts while this is true,
     * so it never repeats without a suspend in between.
     */
    @Volatile
    private var isSuspended: Boolean = true

    @Inject
    lateinit var supportLoggingTree: SupportLoggingTree

    @Inject
    lateinit var activityDispatchingInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var wallboxRepo: WallboxRepository

    override fun onCreate() {
        super.onCreate()

        // Must run first, because the logging tree and the callbacks' repository calls read the
        // injected fields.
        initializeComponent()

        registerActivityLifecycleCallbacks(this)
        ApplicationStarter.initialize(this, true)
        Timber.plant(supportLoggingTree)
    }

    /**
     * Open, so a subclass may replace it, but any replacement must still set all three lateinit
     * fields or reading them throws.
     */
    internal open fun initializeComponent() {
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this)
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return activityDispatchingInjector
    }

    private fun restart() {
        if (isSuspended) {
            wallboxRepo.startListeningForMessages()
            syncIpOperation()

            // Get rid of any notifications before the app resumes
            NotificationScheduler.cancelAllNotificationAlarms(baseContext)

            isSuspended = false
        }
    }

    private fun suspend() {
        isSuspended = true
        wallboxRepo.stopListeningForMessages()
    }

    /**
     * The result and any error are ignored here; the work runs on the io scheduler.
     */
    private fun syncIpOperation() {
        wallboxRepo.syncIp()
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        if (numActivities == 0) {
            restart()
        }
        numActivities++
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * Example: A starts (0, so restart, then 1), B starts (2), A stops (1), B stops (0, so
     * suspend).
     */
    override fun onActivityStopped(activity: Activity) {
        numActivities--

        if (numActivities == 0) {
            // The timed notification is created only when the last activity to stop is a
            // MainActivity.
            suspend()
            (activity as? MainActivity)?.createTimedNotification()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
