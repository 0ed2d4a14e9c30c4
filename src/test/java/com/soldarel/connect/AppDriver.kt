package com.soldarel.connect

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.util.SharedPreferenceManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Plays the host's part for the app under Robolectric: starts the activities the app asks to start, lets the main
 * looper and the network threads run, and reads what a screen shows.
 */
class AppDriver(val backend: StubBackend) {

    var current: Activity? = null
        private set

    /** Points the app's base URL setting at the stub backend, as a user would on the server-setting screen. */
    fun useStubBackend() {
        SharedPreferenceManager.saveBaseUrl(backend.url)
        installSigned()
    }

    /**
     * What a real device and install have and Robolectric's doesn't by itself: the app's signing certificate and
     * the device's ANDROID_ID.
     */
    private fun installSigned() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c2e9a7b3d4c60")
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.signatures = arrayOf(Signature("308201a53082010ea003020102020453c8a2b7300d06092a864886f70d0101"))
    }

    fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(activityClass, intent)
        val activity = controller.setup().get()
        current = activity
        settle()
        return activity
    }

    /** Runs the main looper's due tasks until the app is quiet and no request is in flight (the clock stands still). */
    fun settle(maxMillis: Long = 5000) {
        val end = System.currentTimeMillis() + maxMillis
        var quietRounds = 0
        while (System.currentTimeMillis() < end && quietRounds < 3) {
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            Thread.sleep(30)
            quietRounds = if (backend.inFlight() == 0 && looper.isIdle) quietRounds + 1 else 0
        }
    }

    /** Lets the app's clock run on (its delayed tasks come due), then settles. */
    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        settle()
    }

    /** The activity the current one asked to start, started; null if it asked for none. */
    fun next(): Activity? {
        val activity = current ?: return null
        val intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        ?: return null
        val name = intent.component?.className ?: return null
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(name) as Class<Activity>, intent)
    }

    fun <T : View> view(id: Int): T = current!!.findViewById<T>(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    fun type(id: Int, text: String) {
        view<TextView>(id).text = text
        settle()
    }

    /** The texts of each row of a list on the current screen, as its adapter binds them. */
    fun rows(id: Int): List<String> {
        val list = view<androidx.recyclerview.widget.RecyclerView>(id)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>?
            ?: return emptyList()
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val texts = ArrayList<String>()
            collectTexts(holder.itemView, texts, ignoreAttachment = true)
            texts.joinToString(" | ")
        }
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The screen's name and the texts a user sees on it, its open dialog's texts included. */
    fun screen(): String {
        val activity = current ?: return "(no screen)"
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        val dialog = latestDialog()
        if (dialog != null && dialog.isShowing) {
            texts.add("[dialog]")
            dialog.window?.decorView?.let { collectTexts(it, texts) }
        }
        return "== ${activity.javaClass.simpleName}\n" + texts.joinToString("\n") { "  $it" }
    }

    fun texts(): String = screen()

    private fun collectTexts(view: View, into: MutableList<String>, ignoreAttachment: Boolean = false) {
        if (if (ignoreAttachment) view.visibility != View.VISIBLE else !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace("\n", " "))
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into, ignoreAttachment)
    }

    private val services = HashMap<String, ServiceController<Service>>()
    private var startId = 0

    /** Runs the services the app asked to start, as the host does: each start reaches onStartCommand; a service that stopped itself is destroyed. */
    fun runServices() {
        val application = RuntimeEnvironment.getApplication()
        while (true) {
            endStoppedServices()
            val intent = shadowOf(application).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val serviceClass = Class.forName(intent.component!!.className) as Class<Service>
            services.getOrPut(serviceClass.name) { Robolectric.buildService(serviceClass, intent).create() }
                .withIntent(intent).startCommand(0, ++startId)
        }
    }

    private fun endStoppedServices() =
        services.values.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { services.remove(it.get().javaClass.name); it.destroy() }

    /** The running service of [serviceClass], if the app started it and it hasn't stopped. */
    fun <T : Service> service(serviceClass: Class<T>): T? = serviceClass.cast(services[serviceClass.name]?.get())

    /** Lets the app and its services run, with the clock standing still, until [condition] holds; fails after [maxMillis]. */
    fun await(what: String, maxMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            runServices()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting until $what\n${screen()}")
            Thread.sleep(20)
        }
    }

    /** Like [next], once the current screen has asked for another: a slow request may still be on its way. */
    fun awaitNext(): Activity {
        val activity = current!!
        await("${activity.javaClass.simpleName} opens another screen", 30000) {
            shadowOf(activity).peekNextStartedActivity() != null || shadowOf(activity.application).peekNextStartedActivity() != null
        }
        return next()!!
    }
}
