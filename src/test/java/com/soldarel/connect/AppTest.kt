package com.soldarel.connect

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
        BaseFragment.childrenList.clear()
        BaseFragment.doctorList.clear()
        backend = StubBackend().start()
        app = AppDriver(backend)
        app.useStubBackend()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }
}
