package com.torvatec.wallbox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.content.FileProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxState
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Does the host's part for the app under Robolectric: starts the activities the app asks for,
 * reports Wi-Fi, runs the main looper, and stops every activity at the end (which stops the app's
 * listener on port 7090).
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication() as WallboxApplication
    /**
     * Controllers are kept in start order. home and stopActivities walk the list reversed, so the
     * top activity is paused first.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // Only network callbacks registered by now hear that a network is available. Callbacks
        // registered later are not told.
        AppStack.reportWifi(app)
        // FileProvider keeps the roots it resolved in a static cache; each test has its own data dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Starts the activity of the package's launch intent. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun start(intent: Intent): Activity {
        // The intent must name an explicit component. Without one, the !! throws.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() runs create, start, resume and visible, so the returned activity is already
        // shown.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Starts the activity the app last asked for, as the system would; null when none. */
    fun startNext(): Activity? = shadowOf(app).nextStartedActivity?.let { start(it) }

    /** The activities that are started and not finishing, the top one last. */
    fun visibleActivities() = controllers.map { it.get() }.filter { !it.isFinishing && !it.isDestroyed }

    /** Runs the main looper until [condition] holds or [timeoutMs] passes; returns the condition. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        // The wait is bounded by wall-clock time, not looper time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            // The real sleep lets socket and disk threads make progress between looper slices.
            Thread.sleep(50)
        }
        // Checked once more after the deadline, so a change during the last sleep still counts.
        return condition()
    }

    fun idleFor(ms: Long) {
        // The condition never holds, so this runs the looper for the whole ms.
        waitUntil(ms) { false }
    }

    /**
     * Holds controllers already paused and stopped, so home followed by stopActivities never
     * pauses an activity twice.
     */
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    /** Stops every shown activity without destroying it, as pressing Home does. */
    fun home() {
        // add returns false for a controller stopped by an earlier home, which drops it here.
        controllers.reversed().filter { !it.get().isDestroyed && stopped.add(it) }.forEach { it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stops and destroys every activity it started, as leaving the app does. */
    fun stopActivities() {
        controllers.reversed().filter { !it.get().isDestroyed }.forEach {
            // Only activities that home left running are paused and stopped before being
            // destroyed.
            if (stopped.add(it)) it.pause().stop()
            it.destroy()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stops every activity and closes [others] (stand-in wallboxes), then waits for port 7090 to be free. */
    fun stop(vararg others: AutoCloseable) {
        // Activities go first so the app stops listening. The boxes close next, and only then can
        // port 7090 come free.
        stopActivities()
        others.forEach { it.close() }
        AppStack.awaitPort(free = true)
    }

    /** Stores [wallbox] as discovery does, off the main thread. */
    fun store(wallbox: Wallbox) =
            Completable.fromAction { app.wallboxRepo.insert(wallbox) }.subscribeOn(Schedulers.io()).blockingAwait()

    companion object {
        /** A wallbox as the stand-in on 127.0.0.2 reports itself, ready and plugged in. */
        fun wallbox(name: String = "My Wallbox") = Wallbox("20000001", "3.10.2", "127.0.0.2", "WB-PLUS-22",
                16, 16, 0, false, WallboxState.READY, true, 0, 0, false).apply { this.name = name }

        /** The view that handles clicks for the text [text] under [view]. */
        fun clickableWithText(view: View, text: String): View? {
            if (view is TextView && view.text.toString() == text) {
                var clickable: View? = view
                // Climbs to the nearest ancestor with a click listener. Gives null if no ancestor
                // has one.
                while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
                return clickable
            }
            // Depth first; the first match in child order wins.
            if (view is ViewGroup) (0 until view.childCount).forEach { i ->
                clickableWithText(view.getChildAt(i), text)?.let { return it }
            }
            return null
        }

        /** The texts of the shown views under [view], in layout order. */
        fun visibleTexts(view: View): List<String> = when {
            // A hidden group hides all its children, so none of their texts count.
            view.visibility != View.VISIBLE -> emptyList()
            // Blank texts are dropped.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
