import android.graphics.Bitmap
import android.graphics.Canvas
import com.torvatec.wallbox.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInWallbox
import java.io.File

/**
 * The start command (mvn -q test -Dtest=AppLaunch): runs the app under Robolectric, its host here,
 * next to a stand-in wallbox on 127.0.0.2, prints the texts of the top screen and writes a PNG of
 * it to target/app-launch.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunch {

    @Test
    fun start() {
        // The wallbox is created before the app launches, so it is there when the app first looks
        // for it.
        val box = StandInWallbox("127.0.0.2")
        val host = AppHost()
        try {
            host.launch()
            // 8 x 20 = 160 rounds of 50 ms each give the app 8 seconds of idle time.
            repeat(SECONDS * 20) {
                host.startNext()
                host.idleFor(50)
            }
            // The last visible activity is the one on top.
            val top = host.visibleActivities().last()
            val decor = top.window.decorView
            println("Top screen: ${top.javaClass.simpleName}")
            AppHost.visibleTexts(decor).forEach { println("  $it") }

            // The decor view must be laid out; a zero width or height makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File("target/app-launch.png")
            // PNG is lossless, so the quality value 100 has no effect.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            // In finally, so the wallbox is stopped even when the launch or the screenshot fails.
            host.stop(box)
        }
    }

    companion object {
        private const val SECONDS = 8
    }
}
