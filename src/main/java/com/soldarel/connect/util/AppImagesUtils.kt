/*
 * Loads images from a URL with Glide into a plain or a zoomable ImageView and hides the matching
 * progress bar once the load ends, whether it worked or failed. Both loaders use one listener
 * factory. Each of its callbacks returns false, so Glide still puts the result into the view
 * itself.
 */
package com.soldarel.connect.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.soldarel.connect.custom.TouchImageView

object AppImagesUtils {

    /**
     * Loads the image at [url] into [imageView] and hides [progressBar] once it is shown or has failed.
     */
    fun fetchNormalImage(context: Context, imageView: ImageView?, progressBar: ProgressBar?, url: String) {
        // A null view ends the call before any request starts, so the progress bar stays visible.
        if (imageView == null) return
        Glide.with(context).load(url)
            .listener(hideProgressOnDone(progressBar))
            .into(imageView)
    }

    /**
     * Loads the image at [url] into the zoomable [imageView], fitted to it, and hides [progressBar] when done.
     */
    fun fetchTouchImage(context: Context, imageView: TouchImageView?, progressBar: ProgressBar?, url: String) {
        if (imageView == null) return
        // fitCenter scales the image to fit inside the view before the zoomable view gets it.
        Glide.with(context).load(url).fitCenter()
            .listener(hideProgressOnDone(progressBar))
            .into(imageView)
    }

    /**
     * Each request gets a new listener that holds only the nullable bar. When the bar is null, the
     * hide is simply skipped.
     */
    private fun hideProgressOnDone(progressBar: ProgressBar?) = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean {
            progressBar?.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            progressBar?.visibility = View.GONE
            return false
        }
    }
}
