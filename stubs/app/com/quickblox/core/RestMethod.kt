// Stand-in for the QuickBlox SDK's RestMethod (SDK not served by any registry here): only the values this app uses.
package com.quickblox.core

enum class RestMethod { GET }
