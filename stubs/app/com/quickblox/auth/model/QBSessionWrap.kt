// Stand-in for the QuickBlox SDK's QBSessionWrap (SDK not served by any registry here): the JSON wrapper {"session": {...}}.
package com.quickblox.auth.model

import com.quickblox.auth.session.QBSession

class QBSessionWrap {
    val session: QBSession? = null
}
