// Stand-in for the SendBird Calls SDK's BuildConfig, written from its caller FullMeshParticipantManager: the flag that SDK tests set to reach test-only hooks.
package com.sendbird.calls

import java.util.concurrent.atomic.AtomicBoolean

object BuildConfig {
    /** Set to true by tests; release code keeps it false. */
    @JvmField
    val isRunningOnTest: AtomicBoolean = AtomicBoolean(false)
}
