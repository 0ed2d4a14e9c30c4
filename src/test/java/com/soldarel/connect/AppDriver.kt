package com.soldarel.connect

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.util.SharedPreferenceManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Plays the host's part for the app under Robolectric: starts the activities the app asks to start, lets the main
 * looper and the network threads run, and reads what a screen shows.
 */
class AppDriver(val backend: StubBackend) {

    /**
     * The activity treated as on screen; only start and returnTo set it.
     */
    var current: Activity? = null
        private set

    /** The app's network work on Rx's io scheduler, counted from when it is handed over until it ends. */
    private val ioBusy = AtomicInteger()
    private val ioThreads = Executors.newCachedThreadPool()

    init {
        // The count rises before the task is queued, so settle never sees a queued task as idle.
        val io = Schedulers.from { task: Runnable ->
            ioBusy.incrementAndGet()
            ioThreads.execute { try { task.run() } finally { ioBusy.decrementAndGet() } }
        }
        // RxJavaPlugins is global: this replaces the io scheduler for the whole JVM until another
        // driver sets its own.
        RxJavaPlugins.setIoSchedulerHandler { io }
    }

    /** Points the app's base URL, LiveHealth and storage address settings at the stub backend and its S3 stand-in. */
    fun useStubBackend() {
        SharedPreferenceManager.saveBaseUrl(backend.url)
        SharedPreferenceManager.saveS3Endpoint(backend.s3.url)
        SharedPreferenceManager.saveLiveHealthUrl(backend.url)
        // Razorpay's debug-build integration alert (it looks the SDK's latest version up online) counts as seen
        com.razorpay.OpinionatedSoln.alertShownForStatus = true
        // The device has no Play services advertising-id service: Razorpay's checkout then skips it, where a bind that
        // never connects would hold AsyncTask's serial executor (shared by every later test in this JVM) for ever
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Must run before a screen starts, since the app reads these values while it runs.
        installSigned()
    }

    /**
     * What a real device and install have and Robolectric's doesn't by itself: the app's signing certificate,
     * the device's ANDROID_ID and its Downloads folder.
     */
    private fun installSigned() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed value keeps anything derived from the device id the same on every run.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c2e9a7b3d4c60")
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.signatures = arrayOf(Signature("308201a53082010ea003020102020453c8a2b7300d06092a864886f70d0101"))
        java.io.File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs()
    }

    fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(activityClass, intent)
        // setup runs create, start, resume and makes the window visible.
        val activity = controller.setup().get()
        current = activity
        settle()
        return activity
    }

    /** Runs the main looper's due tasks until the app is quiet and no request is in flight (the clock stands still). */
    fun settle(maxMillis: Long = 5000) {
        val end = System.currentTimeMillis() + maxMillis
        var quietRounds = 0
        // Three quiet rounds in a row are needed, because a response handled on the main looper
        // can start another request. Reaching maxMillis just returns without failing.
        while (System.currentTimeMillis() < end && quietRounds < 3) {
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            // Gives the network threads time to pick up work or finish.
            Thread.sleep(30)
            quietRounds = if (backend.inFlight() == 0 && ioBusy.get() == 0 && looper.isIdle) quietRounds + 1 else 0
        }
    }

    /** Lets the app's clock run on (its delayed tasks come due), then settles. */
    fun advance(millis: Long) {
        // Moves Robolectric's clock so delayed tasks run; settle itself leaves the clock still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        settle()
    }

    /** The activity the current one asked to start, started; null if it asked for none. */
    fun next(): Activity? {
        val activity = current ?: return null
        // Activities started from the application context are recorded on its shadow. Reading the
        // intent consumes it, so a second call returns the next one or null.
        val intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        ?: return null
        // An intent without an explicit component, such as a chooser, is not started.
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

    /** The texts of each row of a list on the current screen (or in [root]), as its adapter binds them. */
    fun rows(id: Int, root: View = current!!.window.decorView): List<String> =
        rowsOf(root.findViewById<androidx.recyclerview.widget.RecyclerView>(id))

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
        // Rows bound by rowsOf are never attached, so isShown would be false for them. There only
        // each view's own visibility counts, and the recursion still stops at a hidden parent.
        if (if (ignoreAttachment) view.visibility != View.VISIBLE else !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace("\n", " "))
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into, ignoreAttachment)
    }

    /** Settles until [done] holds, e.g. until an upload on the AWS library's own threads has ended. */
    fun settleUntil(maxMillis: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        // Short rounds so done is checked often; the last settle handles work that completion
        // itself started.
        while (!done() && System.currentTimeMillis() < end) settle(200)
        settle()
    }

    /** Plays the system's file picker: the file the current screen asked for is a document [name] holding [bytes]. */
    fun pickFile(name: String, bytes: ByteArray) {
        val activity = current!!
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("The screen asked for no file")
        // The same name always gives the same uri.
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/${name.hashCode()}")
        val resolver = shadowOf(activity.contentResolver)
        // The app reads the file's name through a query; only DISPLAY_NAME is served.
        resolver.setCursor(uri, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.DISPLAY_NAME))
            setResults(arrayOf(arrayOf<Any>(name)))
        })
        resolver.registerInputStreamSupplier(uri) { bytes.inputStream() }
        // RESULT_OK with the uri as data, as the system picker answers.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /**
     * Taps the row at [position] of a list on the current screen (or in [root]), or the row's [child] view, laying the
     * list out if it isn't.
     */
    fun tapRow(id: Int, position: Int, child: Int = View.NO_ID, root: View = current!!.window.decorView) {
        val row = row(root.findViewById(id), position)
        (if (child == View.NO_ID) row else row.findViewById(child)).performClick()
        settle()
    }

    /** Row [position] of [list], laid out if it isn't, as a user scrolling to it sees it. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        // A list that hasn't been laid out has no holder. It is scrolled to the position, then
        // measured 1080 wide and at most 20000 high so the row gets bound.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a button of the open alert dialog (Yes by default). */
    fun tapDialogButton(which: Int = android.content.DialogInterface.BUTTON_POSITIVE) {
        when (val dialog = latestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            else -> throw AssertionError("No alert dialog is open")
        }
        settle()
    }

    /** The current screen has finished: its result goes back to [caller], which is the current screen again. */
    fun returnTo(caller: Activity) {
        val finished = shadowOf(current!!)
        // Only a finishing screen can hand back a result; its result code and data go to the
        // caller as the host would deliver them.
        if (!current!!.isFinishing) throw AssertionError("${current!!.javaClass.simpleName} has not finished")
        shadowOf(caller).receiveResult(current!!.intent, finished.resultCode, finished.resultIntent)
        current = caller
        settle()
    }

    /**
     * One controller per service class, kept between starts; startId rises with each start as the
     * host numbers them.
     */
    private val services = HashMap<String, ServiceController<Service>>()
    private var startId = 0

    /** Runs the services the app asked to start, as the host does: each start reaches onStartCommand; a service that stopped itself is destroyed. */
    fun runServices() {
        val application = RuntimeEnvironment.getApplication()
        while (true) {
            // A service that stopped itself is destroyed before the next start, so that start
            // creates it afresh.
            endStoppedServices()
            val intent = shadowOf(application).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val serviceClass = Class.forName(intent.component!!.className) as Class<Service>
            // onCreate runs only on the first start; later starts reach onStartCommand alone.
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
            // Peeking leaves the intent in place for next to consume.
            shadowOf(activity).peekNextStartedActivity() != null || shadowOf(activity.application).peekNextStartedActivity() != null
        }
        return next()!!
    }

    /** The texts of each row of [list], as its adapter binds them (for a list that [rows] can't find by its id alone). */
    fun rowsOf(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>?
            ?: return emptyList()
        // Each position is bound into a fresh holder, so rows off screen are read too; a row's
        // texts are joined with " | ".
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val texts = ArrayList<String>()
            collectTexts(holder.itemView, texts, ignoreAttachment = true)
            texts.joinToString(" | ")
        }
    }

    /**
     * Plays Razorpay's payment service, which isn't rebuilt, for the checkout the current screen opened (the served
     * checkout package starts its CheckoutActivity for a result): unpaid, as when the payer closes it, unless the test
     * hands in [paymentId], a payment made for the checkout's order.
     */
    fun razorpay(paymentId: String? = null) {
        val activity = current!!
        // Started-for-result intents before the checkout are consumed and dropped.
        val checkout = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == "com.razorpay.CheckoutActivity" }
            ?: throw AssertionError("The screen opened no Razorpay checkout")
        val orderId = org.json.JSONObject(checkout.intent.getStringExtra("OPTIONS")!!).optString("order_id")
        val paid = paymentId?.let {
            Intent().putExtra("RESULT", org.json.JSONObject().put("razorpay_payment_id", it).put("razorpay_order_id", orderId).toString())
        }
        // RESULT_FIRST_USER with a RESULT extra marks a payment; RESULT_CANCELED without data
        // marks a closed checkout.
        shadowOf(activity).receiveResult(checkout.intent, if (paid != null) Activity.RESULT_FIRST_USER else Activity.RESULT_CANCELED, paid)
        settle()
    }
}
