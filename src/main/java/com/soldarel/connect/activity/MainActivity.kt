/*
 * Hosts the app's main screen: a sliding side drawer, a toolbar with scan shortcuts, and a bottom
 * navigation bar whose tabs either swap fragments or open web pages and chats. onCreate reads the
 * stored user and derives the Sendbird user id. It injects the drawer layout and loads the
 * drawer's titles and icons. It then adjusts views by comparing the build's app-name literal
 * against fixed branding names, and finally wires the menus and starts push, call and permission
 * setup. Drawer taps arrive in onItemSelected as a position that indexes screenTitles, so the list
 * built in menuItemList must stay aligned with the resource arrays. Logout runs as an Rx request
 * held in disposableGetChildList and disposed in onStop.
 */
package com.soldarel.connect.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.activity.scan.ScannedBarcodeActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.menu.DrawerAdapter
import com.soldarel.connect.menu.DrawerItem
import com.soldarel.connect.menu.SimpleItem
import com.soldarel.connect.menu.SpaceItem
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.sendbird.utils.AuthenticationUtils
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.sendbird.calls.SendBirdCall
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Response

import timber.log.Timber

class MainActivity : BaseActivity(), DrawerAdapter.OnItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, EasyPermissions.PermissionCallbacks {

    /**
     * Null until onCreate injects the drawer; onBackPressed checks for null before asking whether
     * the menu is closed.
     */
    private var slidingRootNav: SlidingRootNav? = null
    /**
     * Filled from a string array in onCreate. The same index serves two purposes: building each
     * drawer row in createItemFor, and looking up which title was tapped in onItemSelected.
     */
    private var screenTitles: Array<String>? = null
    /**
     * Parallel to screenTitles by index. An entry stays null when its resource id in the typed
     * array is 0.
     */
    private var screenIcons: Array<Drawable?>? = null
    /**
     * Becomes true on the first back press at the home fragment and resets after 2000 ms, so only
     * a second press inside that window finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Holds only the logout subscription; onStop disposes it so no result is delivered to a
     * stopped screen.
     */
    private var disposableGetChildList: Disposable? = null
    /**
     * Starts as an empty Data and is replaced in onCreate with the stored user before any view or
     * Sendbird id is derived from it.
     */
    private var userData = Data()
    /**
     * Assigned in onCreate before updateSendbirdDetails reads it; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendBirdUserId: String
    private val googleApiAvailability = GoogleApiAvailability.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, and before the drawer builder
        // attaches to the toolbar.
        setContentView(R.layout.activity_main)
        userData = SharedPreferenceManager.getUserInfo(this)
        // A null or blank name gives "", otherwise the trimmed name plus one space. For example, "
        // Kim  " becomes "Kim ".
        val sendBirdUserName =
            if (TextUtils.isEmpty(userData.name?.trimStart()?.trimEnd())) "" else userData.name?.trimStart()?.trimEnd() + " "
        // Users on a non-live backend get a separate Sendbird id suffix
        sendBirdUserId = if ("https://api.service.example" == "https://api.service.example") {
            // With the name "Kim " and resource_id 42 this yields "Kim 42-P". Because these are
            // string concatenations, a null resource_id is appended as the text null.
            sendBirdUserName + userData.resource_id + "-P"
        } else {
            sendBirdUserName + userData.resource_id + "-P-STAGE"
        }
        // inject() adds the menu layout to the view tree, so the header views and the list used by
        // setUpNavHeader and initMenu can only be found after this call. withSavedState restores
        // the open or closed state after recreation.
        slidingRootNav = SlidingRootNavBuilder(this)
            .withToolbarMenuToggle(findViewById(R.id.toolbar))
            .withMenuOpened(false)
            .withContentClickableWhenMenuOpened(false)
            .withSavedState(savedInstanceState)
            .withMenuLayout(R.layout.menu_left_drawer)
            .inject()
        // Titles and icons must be loaded before initMenu, because createItemFor indexes both
        // arrays when menuItemList is read.
        screenTitles = loadScreenTitles()
        screenIcons = loadScreenIcons()
        // Only the branch whose name equals the app-name literal runs. These edits happen before
        // viewInit removes bottom-nav items, so findItem still finds navigation_departments here.
        if ("rxHpathy" == "geethaAnimalCareHospital" || "rxHpathy" == "petExpertz") {
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_family).title =
                getString(R.string.hint_pet)
        } else if ("rxHpathy" == "cLags") {
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_family).title =
                getString(R.string.chat_with_us)
        } else if ("rxHpathy" == "petswoof") {
            // Replaces both the label and the icon of the family tab; the departments tab below is
            // relabelled as branches.
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_family).let {
                it.title = getString(R.string.hint_pet)
                it.icon = getDrawable(R.drawable.pet_family)
            }
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_departments).let {
                it.title = getString(R.string.branches)
                it.icon = getDrawable(R.drawable.location_city_24)
            }
        } else if ("rxHpathy" == "vijethaHospital" || "rxHpathy" == "kidsClinicSample") {
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_departments).let {
                it.title = getString(R.string.hint_locations)
                it.icon = getDrawable(R.drawable.location_city_24)
            }
        } else if ("rxHpathy" == "aasthaDental") {
            findViewById<ImageView>(R.id.imageViewAppLogo)?.setImageResource(R.drawable.aastha_logo)
        } else if ("rxHpathy" == "lmshc") {
            findViewById<ImageView>(R.id.imageViewAppLogo)?.setImageResource(R.drawable.lmshc_logo)
            // This branding uses a dark toolbar, so the scan and rupee icons are tinted white
            // below to stay visible against it.
            findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_imperial_blue))
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_departments).let {
                it.title = getString(R.string.hint_locations)
                it.icon = getDrawable(R.drawable.location_city_24)
            }
            findViewById<ImageView>(R.id.ivQrCode).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            findViewById<AppCompatImageView>(R.id.ivRupee).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else if ("rxHpathy" == "dermatocare") {
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_family).let {
                it.title = getString(R.string.hint_website)
                it.icon = getDrawable(R.drawable.ic_web_gray_18dp)
            }
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.navigation_departments).let {
                it.title = getString(R.string.hint_youtube)
                it.icon = getDrawable(R.drawable.ic_youtube)
            }
        }
        // The header and menu need the injected drawer and the loaded userData. Push-token
        // registration happens inside updateSendbirdDetails, and only after Sendbird
        // authentication succeeds.
        setUpNavHeader()
        initMenu()
        viewInit()
        replaceWithHomeFragment()
        askMIUserPermission()
        updateSendbirdDetails()
        askPushNotificationPermission()
        // Any result other than SUCCESS shows the Play services resolution dialog, since push
        // delivery and call setup rely on those services.
        val result = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            showPlayServicesErrorDialog(result)
        }
        checkCallPermissions()
    }

    private fun showPlayServicesErrorDialog(errorCode: Int) {
        // getErrorDialog returns null for errors the user cannot resolve, so the safe call simply
        // shows nothing in that case.
        val alertDialog = googleApiAvailability.getErrorDialog(this, errorCode, 2304)
        alertDialog?.show()
    }

    /**
     * The notification permission is only a runtime permission from API 33 on. Older devices skip
     * the request entirely. The result is routed through onRequestPermissionsResult under code
     * 9001.
     */
    private fun askPushNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            ActivityCompat.requestPermissions(this, permissions, 9001)
        }
    }

    /**
     * status is a View visibility constant such as View.VISIBLE or View.GONE, applied to both scan
     * icons. Each call also re-attaches click listeners that open the scanner.
     */
    fun showQRScanOption(status: Int) {
        findViewById<ImageView>(R.id.ivQrCode)?.visibility = status
        findViewById<AppCompatImageView>(R.id.ivRupee)?.visibility = status
        findViewById<AppCompatImageView>(R.id.ivRupee)?.setOnClickListener { openScannerActivity() }
        findViewById<ImageView>(R.id.ivQrCode)?.setOnClickListener { openScannerActivity() }
    }

    /**
     * With camera permission granted, the scanner opens at once with the forward animation.
     * Otherwise EasyPermissions asks with a rationale under code 112. A grant does not open the
     * scanner by itself, because onPermissionsGranted is empty, so the user taps again.
     */
    private fun openScannerActivity() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            startActivity(Intent(this, ScannedBarcodeActivity::class.java))
            AppAndroidUtils.startFwdAnimation(this)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.camera_permission),
                112,
                *perms
            )
        }
    }

    /**
     * The try/catch only covers exceptions thrown while starting authentication. Failures reported
     * later through the callback are logged to Crashlytics and Timber instead of being thrown.
     */
    private fun updateSendbirdDetails() {
        try {
            AuthenticationUtils.authenticate(this, sendBirdUserId, "") { isSuccess ->
                if (isSuccess) {
                    Timber.e("User successfully authenticate on sendbird")
                    // The push token is registered only after authentication succeeds, so a failed
                    // login never reaches token registration.
                    registerSendBirdFCMToken()
                } else {
                    FirebaseCrashlytics.getInstance().log("User failed to authenticate on sendbird")
                    Timber.e("User failed to authenticate on sendbird")
                }
            }
        } catch (e: Exception) {
            AppCommonUtils.logNonFatalException(e, "updateSendbirdDetails")
            e.printStackTrace()
        }
    }

    private fun registerSendBirdFCMToken() {
        try {
            // The FCM token is fetched asynchronously; an unsuccessful task is dropped without
            // logging.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val registrationToken: String = task.result
                    // A null error in the callback means success. Only then is the stored Sendbird
                    // status set to true, so on failure it keeps its earlier value.
                    SendBirdCall.registerPushToken(registrationToken, true) {
                        if (it == null) {
                            // A push token was successfully registered.
                            Timber.e("Sendbird FCM Token store successfully")
                            SharedPreferenceManager.setSendBirdDetailsStatus(true)
                        } else {
                            Timber.e("Sendbird FCM Token store failed")
                            FirebaseCrashlytics.getInstance().log("Sendbird FCM Token store failed")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppCommonUtils.logNonFatalException(e, "registerSendBirdFCMToken")
            e.printStackTrace()
        }
    }

    private fun askMIUserPermission() {
        // Only on devices from one manufacturer is the overlay permission checked, 500 ms after
        // onCreate on the main looper. If overlays are not allowed, a dialog explains that
        // incoming and outgoing call screens need it.
        if (Build.MANUFACTURER == "Xiaomi") {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!Settings.canDrawOverlays(this)) {
                    AppAndroidUtils.openAlertDialog(
                        this,
                        "Required Permission",
                        "Enable the Appear on top permission. \nThis permission allows an app to show things on top of other apps for the Incoming & Outgoing Call",
                        MainActivityAskMIUserPermissionClosure1x1(this)
                    )
                }
            }, 500)
        }
    }

    private fun initMenu() {
        // Reading menuItemList builds a fresh list each time, using the titles and icons loaded
        // earlier in onCreate.
        val adapter = DrawerAdapter(menuItemList)
        adapter.setListener(this@MainActivity)
        val list = findViewById<RecyclerView>(R.id.list)
        // Nested scrolling is turned off so the drawer list does not take part in nested scroll
        // handling.
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    private fun setUpNavHeader() {
        // A non-empty profile image URL is loaded by Glide; otherwise the bundled user_img
        // drawable fills the header avatar.
        if (!userData.profile_image.isNullOrEmpty()) {
            Glide.with(this)
                .load(userData.profile_image)
                .into(findViewById<CircleImageView>(R.id.imageViewUser))
        } else {
            Glide.with(this)
                .load(R.drawable.user_img)
                .into(findViewById<CircleImageView>(R.id.imageViewUser))
        }
        // A null or empty name shows the admin label. A null or empty mobile hides the number view
        // altogether.
        if (userData.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textViewName)?.text = getString(R.string.admin)
        } else {
            findViewById<TextView>(R.id.textViewName)?.text = userData.name
        }
        if (userData.mobile.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textViewMobileNumber)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textViewMobileNumber)?.text = userData.mobile
            findViewById<TextView>(R.id.textViewMobileNumber)?.visibility = View.VISIBLE
        }
        // Crashlytics values are built with string templates, so null fields are recorded as the
        // text null rather than being skipped.
        try {
            FirebaseCrashlytics.getInstance().setUserId("${userData.id}")
            FirebaseCrashlytics.getInstance().setCustomKey("mobile", "${userData.mobile}")
            FirebaseCrashlytics.getInstance().setCustomKey("name", "${userData.name}")
            FirebaseCrashlytics.getInstance()
                .setCustomKey("resource_id", "${userData.resource_id}")
            FirebaseCrashlytics.getInstance().setCustomKey("app_name", "rxHpathy")
        } catch (e: Exception) {
            AppCommonUtils.logNonFatalException(e, "setUpNavHeader")
            Timber.e(e)
        }
    }

    /**
     * Each drawer entry's position argument is the index into screenTitles and screenIcons, and
     * SpaceItem slots consume an index too. For example, in the default list, index 8 is a spacer
     * and Settings sits at 9, so the resource arrays need at least 20 entries for the highest
     * index, 19.
     */
    private val menuItemList: List<DrawerItem<*>>
        get() {
            return if ("rxHpathy" == "jivi") {
                // This variant omits prescriptions and certificates, so its indexes run to 17 and
                // match the separate title and icon arrays chosen for this branding.
                mutableListOf(
                    createItemFor(MENU_MY_ACCOUNT, 0),
                    createItemFor(MENU_MY_FAMILY, 1),
                    createItemFor(MENU_MY_RECORDS, 2),
                    createItemFor(MENU_MY_INVOICES, 3),
                    createItemFor(MENU_MY_ACTIVITIES, 4),
                    createItemFor(MENU_MY_ORDERS, 5),
                    SpaceItem(24),
                    createItemFor(MENU_SETTINGS, 7),
                    createItemFor(MENU_INVITE_YOUR_FRIENDS, 8),
                    createItemFor(MENU_FEEDBACK, 9),
                    createItemFor(MENU_WRITE_REVIEW, 10),
                    SpaceItem(24),
                    createItemFor(MENU_ABOUT_US, 12),
                    createItemFor(MENU_TERMS_AND_CONDITIONS, 13),
                    createItemFor(MENU_PRIVACY_POLICY, 14),
                    createItemFor(MENU_VERSION, 15),
                    SpaceItem(24),
                    createItemFor(MENU_LOGOUT, 17)
                )
            } else if ("rxHpathy" == "geethaAnimalCareHospital" || "rxHpathy" == "petExpertz" || "rxHpathy" == "petswoof") {
                // The vet list uses the short titles, such as Account and My Pet, which
                // onItemSelected treats like their My-prefixed counterparts.
                mutableListOf(
                    createItemFor(MENU_ACCOUNT, 0),
                    createItemFor(MENU_MY_PET, 1),
                    createItemFor(MENU_PRESCRIPTIONS, 2),
                    createItemFor(MENU_RECORDS, 3),
                    createItemFor(MENU_INVOICES, 4),
                    createItemFor(MENU_CERTIFICATES, 5),
                    createItemFor(MENU_ACTIVITIES, 6),
                    createItemFor(MENU_ORDERS, 7),
                    SpaceItem(24),
                    createItemFor(MENU_SETTINGS, 9),
                    createItemFor(MENU_INVITE_YOUR_FRIENDS, 10),
                    createItemFor(MENU_FEEDBACK, 11),
                    createItemFor(MENU_WRITE_REVIEW, 12),
                    SpaceItem(24),
                    createItemFor(MENU_ABOUT_US, 14),
                    createItemFor(MENU_TERMS_AND_CONDITIONS, 15),
                    createItemFor(MENU_PRIVACY_POLICY, 16),
                    createItemFor(MENU_VERSION, 17),
                    SpaceItem(24),
                    createItemFor(MENU_LOGOUT, 19)
                )
            } else mutableListOf(
                createItemFor(MENU_MY_ACCOUNT, 0),
                createItemFor(MENU_MY_FAMILY, 1),
                createItemFor(MENU_MY_PRESCRIPTIONS, 2),
                createItemFor(MENU_MY_RECORDS, 3),
                createItemFor(MENU_MY_INVOICES, 4),
                createItemFor(MENU_MY_CERTIFICATES, 5),
                createItemFor(MENU_MY_ACTIVITIES, 6),
                createItemFor(MENU_MY_ORDERS, 7),
                SpaceItem(24),
                createItemFor(MENU_SETTINGS, 9),
                createItemFor(MENU_INVITE_YOUR_FRIENDS, 10),
                createItemFor(MENU_FEEDBACK, 11),
                createItemFor(MENU_WRITE_REVIEW, 12),
                SpaceItem(24),
                createItemFor(MENU_ABOUT_US, 14),
                createItemFor(MENU_TERMS_AND_CONDITIONS, 15),
                createItemFor(MENU_PRIVACY_POLICY, 16),
                createItemFor(MENU_VERSION, 17),
                SpaceItem(24),
                createItemFor(MENU_LOGOUT, 19)
            )
        }

    private fun viewInit() {
        // The toolbar must sit inside a RelativeLayout; any other parent, or a missing toolbar,
        // makes this cast throw.
        val params =
            findViewById<Toolbar>(R.id.toolbar)?.layoutParams as RelativeLayout.LayoutParams
        if ("rxHpathy" == "soldarelConnect") {
            // LayoutParams height is in pixels, so these toolbar heights of 150, 300 and 180 do
            // not scale with screen density.
            params.height = 150
            findViewById<TextView>(R.id.textViewToolbarTitle)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewToolbarTitle)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageViewAppLogo)?.visibility = View.GONE
            // Removes two tabs for this branding, leaving home, family and activities in the
            // bottom bar.
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.navigation_services)
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.navigation_departments)
        } else if ("rxHpathy" == "mysteriousMinds" || "rxHpathy" == "marhamHerbal") {
            params.height = 300
            findViewById<TextView>(R.id.textViewToolbarTitle)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewAppLogo)?.visibility = View.VISIBLE
        } else {
            params.height = 180
            findViewById<TextView>(R.id.textViewToolbarTitle)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewAppLogo)?.visibility = View.VISIBLE
        }
        findViewById<Toolbar>(R.id.toolbar)?.layoutParams = params
        // The listener is set after the branding edits, so the first tab events already see the
        // final menu.
        findViewById<BottomNavigationView>(R.id.bottomNav)?.setOnNavigationItemSelectedListener(
            this@MainActivity
        )
    }

    /**
     * pos comes from the drawer adapter and indexes screenTitles. The title found there is
     * compared with the companion constants, so the resource strings must equal them exactly.
     */
    override fun onItemSelected(pos: Int) {
        AppAndroidUtils.hideKeyboard(this)
        val selectedScreen = screenTitles?.get(pos)
        // Version is the only entry that leaves the drawer open, and no branch below reacts to it.
        if (selectedScreen != MENU_VERSION) slidingRootNav?.closeMenu()
        if (selectedScreen == MENU_MY_ACCOUNT || selectedScreen == MENU_ACCOUNT) openMyAccountActivity()
        else if (selectedScreen == MENU_MY_FAMILY || selectedScreen == MENU_MY_PET) openMyFamilyActivity()
        else if (selectedScreen == MENU_MY_PRESCRIPTIONS || selectedScreen == MENU_PRESCRIPTIONS) openMyPrescriptionsActivity()
        else if (selectedScreen == MENU_MY_RECORDS || selectedScreen == MENU_RECORDS) openMyRecordsActivity()
        else if (selectedScreen == MENU_MY_INVOICES || selectedScreen == MENU_INVOICES) openMyInvoicesActivity()
        else if (selectedScreen == MENU_MY_CERTIFICATES || selectedScreen == MENU_CERTIFICATES) openMyCertificatesActivity()
        else if (selectedScreen == MENU_MY_ACTIVITIES || selectedScreen == MENU_ACTIVITIES) openMyActivitiesActivity()
        else if (selectedScreen == MENU_MY_ORDERS || selectedScreen == MENU_ORDERS) openPatientListActivity(
            "ORDER_MEDICINE_HISTORY"
        )
        else if (selectedScreen == MENU_SETTINGS) openSettingsActivity()
        else if (selectedScreen == MENU_INVITE_YOUR_FRIENDS) AppAndroidUtils.shareApp(this)
        else if (selectedScreen == MENU_FEEDBACK) {
            // One branding dials a fixed number through the system dialer instead of opening the
            // feedback flow.
            if ("rxHpathy" == "spiritualhomeopathy") {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100199", null))
                startActivity(intent)
            } else AppAndroidUtils.sendFeedback(this)
        } else if (selectedScreen == MENU_WRITE_REVIEW) {
            if ("rxHpathy" == "spiritualhomeopathy") openWebViewActivity(
                getString(R.string.hint_app_review_url_spiritual_homeopathy),
                getString(R.string.hint_spiritual_homeopathy_write_review_conditions)
            )
            else AppAndroidUtils.rateApp(this)
        } else if (selectedScreen == MENU_ABOUT_US) openAboutUsActivity()
        else if (selectedScreen == MENU_TERMS_AND_CONDITIONS) {
            // Terms and privacy pages open in the web view activity. The URL comes from a
            // per-branding string resource, with a shared default.
            if ("rxHpathy" == "sihhatClinick") {
                openWebViewActivity(
                    getString(R.string.hint_app_terms_url_sihhat),
                    getString(R.string.hint_terms_amp_conditions)
                )
            } else if ("rxHpathy" == "spiritualhomeopathy") {
                openWebViewActivity(
                    getString(R.string.hint_app_terms_url_spiritual_homeopathy),
                    getString(R.string.hint_terms_amp_conditions)
                )
            } else openWebViewActivity(
                getString(R.string.hint_app_terms_url),
                getString(R.string.hint_terms_amp_conditions)
            )
        } else if (selectedScreen == MENU_PRIVACY_POLICY) {
            if ("rxHpathy" == "spiritualhomeopathy") {
                openWebViewActivity(
                    getString(R.string.hint_app_privacy_policy_spiritual_homeopathy),
                    getString(R.string.hint_privacy_policy)
                )
            } else {
                openWebViewActivity(
                    getString(R.string.hint_app_privacy),
                    getString(R.string.hint_privacy_policy)
                )
            }
        } else if (selectedScreen == MENU_LOGOUT) showLogoutDialog()
    }

    /**
     * Always returns true, so the tapped tab is shown as selected even when it opens a web page or
     * an external chat instead of a fragment.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_home -> {
                replaceWithHomeFragment()
            }
            R.id.navigation_services -> {
                replaceWithServicesFragment()
            }
            R.id.navigation_departments -> {
                if ("rxHpathy" == "dermatocare") {
                    openWebViewActivity(
                        "https://youtube.com/@example_channel",
                        getString(R.string.hint_youtube)
                    )
                } else replaceWithDepartmentsFragment()
            }
            R.id.navigation_family -> {
                if ("rxHpathy" == "cLags") {
                    // One branding turns the family tab into a WhatsApp chat with a fixed number.
                    AppCommonUtils.openWhatsAppChat(this, "915550100288")
                } else if ("rxHpathy" == "dermatocare") {
                    openWebViewActivity(
                        "https://www.clinic-site.example",
                        getString(R.string.hint_website)
                    )
                } else replaceWithFamilyFragment()
            }
            R.id.navigation_activities -> {
                replaceWithActivitiesFragment()
            }
        }
        return true
    }


    /**
     * A confirmed logout only calls the server when the network is available; otherwise the
     * no-internet dialog appears.
     */
    private fun showLogoutDialog() {
        AppAndroidUtils.openAlertDialog(
            this,
            "Logout?",
            "Are you sure want to logout?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    if (AppAndroidUtils.isNetWorkAvailableNoMsg()) callLogout()
                    else showNoInternetDialog()
                }
            })
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. Both a
     * successful response and a 401 go on to handleAuthorizationFailed. Any other HTTP error shows
     * the parsed server message. A thrown error only dismisses the loader and is logged.
     */
    private fun callLogout() {
        showLoader()
        disposableGetChildList =
            RetrofitApiClient.createService(ApiInterface::class.java).callLogout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: Response<CommonResponse<Any>> ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        showToast(response.body()?.message)
                        handleAuthorizationFailed()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }) { e: Throwable ->
                    dismissLoader()
                    AppCommonUtils.logNonFatalException(e, "callLogout")
                }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AppAndroidUtils.hideKeyboard(this)
        // Back first closes an open drawer. At the home fragment it goes through the double-press
        // exit check. Anywhere else it returns to the home fragment.
        if (slidingRootNav != null && !slidingRootNav!!.isMenuClosed) slidingRootNav?.closeMenu()
        else if (currentFragment == mHomeFragment) onExit()
        else replaceWithHomeFragment()
    }

    /**
     * The row's icon and title come from the arrays at position, with gray icon and black text
     * tints in both normal and selected states.
     */
    private fun createItemFor(name: String, position: Int): DrawerItem<*> {
        val drawerItem = SimpleItem(screenIcons?.get(position), screenTitles?.get(position))
            .withIconTint(color(R.color.Gray_DimGray))
            .withTextTint(color(R.color.black))
            .withSelectedIconTint(color(R.color.Gray_DimGray))
            .withSelectedTextTint(color(R.color.black))
        return drawerItem
    }

    @ColorInt
    private fun color(@ColorRes res: Int): Int {
        return ContextCompat.getColor(this, res)
    }

    /**
     * Must pick the title array that matches the list built by menuItemList for the same branding,
     * or taps resolve to the wrong title.
     */
    private fun loadScreenTitles(): Array<String> {
        return if ("rxHpathy" == "jivi") resources.getStringArray(R.array.ld_activityScreenTitlesJivi)
        else if ("rxHpathy" == "geethaAnimalCareHospital" || "rxHpathy" == "petExpertz" || "rxHpathy" == "petswoof") resources.getStringArray(
            R.array.ld_activityScreenTitlesVet
        )
        else resources.getStringArray(R.array.ld_activityScreenTitles)
    }

    private fun loadScreenIcons(): Array<Drawable?> {
        if ("rxHpathy" == "jivi") {
            // A resource id of 0, meaning no drawable at that index, leaves that icon null.
            val ta = resources.obtainTypedArray(R.array.ld_activityScreenIconsJivi)
            val icons = arrayOfNulls<Drawable>(ta.length())
            for (i in 0 until ta.length()) {
                val id = ta.getResourceId(i, 0)
                if (id != 0) {
                    icons[i] = ContextCompat.getDrawable(this, id)
                }
            }
            // The TypedArray is recycled once all ids are read, which returns it to the resources
            // pool.
            ta.recycle()
            return icons
        } else {
            val ta = resources.obtainTypedArray(R.array.ld_activityScreenIcons)
            val icons = arrayOfNulls<Drawable>(ta.length())
            for (i in 0 until ta.length()) {
                val id = ta.getResourceId(i, 0)
                if (id != 0) {
                    icons[i] = ContextCompat.getDrawable(this, id)
                }
            }
            ta.recycle()
            return icons
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // for the requests made through it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial reported here shows the camera permission message.
        showToast(getString(R.string.camera_permission))
    }

    private fun onExit() {
        try {
            // A second press while the flag is still true finishes the activity. A first press
            // sets the flag, shows the press-again toast and clears the flag after 2000 ms.
            if (doubleBackToExitPressedOnce) finish()
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, resources.getString(R.string.hint_press_again), Toast.LENGTH_SHORT)
                .show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        } catch (e: Exception) {
            AppCommonUtils.logNonFatalException(e, "onExit")
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing the logout subscription stops its callbacks from touching the screen after
        // stop. The loader is dismissed in case the request was still running.
        disposableGetChildList?.dispose()
        dismissLoader()
    }

    companion object {
        /**
         * Each title must match the corresponding string-array entry exactly, because
         * onItemSelected compares by string equality.
         */
        val MENU_MY_ACCOUNT: String = "My Account"
        val MENU_MY_FAMILY: String = "My Family"
        val MENU_MY_PRESCRIPTIONS: String = "My Prescriptions"
        val MENU_MY_RECORDS: String = "My Records"
        val MENU_MY_INVOICES: String = "My Invoices"
        val MENU_MY_CERTIFICATES: String = "My Certificates"
        val MENU_MY_ACTIVITIES: String = "My Activities"
        val MENU_MY_ORDERS: String = "My Orders"

        ///////Vet Menu
        val MENU_ACCOUNT: String = "Account"
        val MENU_MY_PET: String = "My Pet"
        val MENU_PRESCRIPTIONS: String = "Prescriptions"
        val MENU_RECORDS: String = "Records"
        val MENU_INVOICES: String = "Invoices"
        val MENU_CERTIFICATES: String = "Certificates"
        val MENU_ACTIVITIES: String = "Activities"
        val MENU_ORDERS: String = "Orders"

        val MENU_SETTINGS: String = "Settings"
        /**
         * Includes the apostrophe, so the resource entry has to carry it too for the match to
         * succeed.
         */
        val MENU_INVITE_YOUR_FRIENDS: String = "Invite your friend's"
        val MENU_FEEDBACK: String = "Support & Help"
        val MENU_WRITE_REVIEW: String = "Write review"
        val MENU_ABOUT_US: String = "About Us"
        val MENU_TERMS_AND_CONDITIONS: String = "Terms & Conditions"
        val MENU_PRIVACY_POLICY: String = "Privacy Policy"
        val MENU_VERSION: String = "Version"
        val MENU_LOGOUT: String = "Log Out"

        /**
         * Call-related permissions grouped in one array and exposed on the companion for use with
         * REQUEST_PERMISSIONS_REQUEST_CODE.
         */
        val MANDATORY_PERMISSIONS = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.MANAGE_OWN_CALLS,
            Manifest.permission.FOREGROUND_SERVICE_PHONE_CALL,
            Manifest.permission.USE_FULL_SCREEN_INTENT
        )
        val REQUEST_PERMISSIONS_REQUEST_CODE = 1
    }
}
