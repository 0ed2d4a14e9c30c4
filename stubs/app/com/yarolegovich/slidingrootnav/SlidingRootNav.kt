// Stand-in for SlidingRootNav's SlidingRootNav (not served by any registry here): only the members this app calls.
package com.yarolegovich.slidingrootnav

interface SlidingRootNav {
    val isMenuClosed: Boolean

    val isMenuOpened: Boolean

    fun openMenu()

    fun closeMenu()
}
