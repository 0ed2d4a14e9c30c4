// Stand-in for the QuickBlox SDK's QBUser (SDK not served by any registry here): the user's identity and credentials.
package com.quickblox.users.model

class QBUser() {
    var id: Int? = null
    var login: String? = null
    var password: String? = null
    var fullName: String? = null

    constructor(login: String?, password: String?) : this() {
        this.login = login
        this.password = password
    }
}
