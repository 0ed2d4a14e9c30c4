package com.soldarel.connect

import android.widget.EditText
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.stub.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each test: a fresh stub backend, the app's base URL setting pointed at it, and a driver playing the host. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: StubBackend
    lateinit var app: AppDriver

    @Before
    fun startBackend() {
        // BaseFragment.childrenList and doctorList are static and outlive a test, so they are
        // emptied first or one test's children and doctors would show in the next.
        BaseFragment.childrenList.clear()
        BaseFragment.doctorList.clear()
        backend = StubBackend().start()
        app = AppDriver(backend)
        app.useStubBackend()
    }

    /** Logs in through the log-in screens (mobile number, the OTP the backend issued) and opens the main screen. */
    fun signIn(mobile: String): MainActivity {
        app.start(LoginActivity::class.java)
        app.type(R.id.editTextMobileNo, mobile)
        app.click(R.id.buttonRequestOtp)
        app.awaitNext()
        // The OTP is read from the stub backend; !! fails here if the OTP request never reached
        // it.
        val otp = backend.issuedOtp(mobile)!!
        listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
            .forEachIndexed { i, id -> app.view<EditText>(id).setText(otp.substring(i, i + 1)) }
        app.click(R.id.buttonVerifyOtp)
        return app.awaitNext() as MainActivity
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }
}
