package com.soldarel.connect.util.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Text of the asset file at [path] (e.g. "data/country_codes.json"). */
fun Context.getJsonFile(path: String): String =
    assets.open(path).bufferedReader().use { it.readText() }

/** Opens [url] in the browser; a url without a scheme is taken as http. Does nothing for an empty url. */
fun Context.openLinkInBrowser(url: String?) {
    if (url.isNullOrBlank()) return
    val link = url.trim().let {
        if (it.startsWith("http://", true) || it.startsWith("https://", true)) it else "http://$it"
    }
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

