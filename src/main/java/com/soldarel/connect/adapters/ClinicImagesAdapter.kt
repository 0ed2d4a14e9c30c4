/*
 * Shows clinic pictures in a list and defines loadWithProgress, an image loader that the
 * department and service adapters also call. Binding hands each picture's URL and the row's
 * progress bar to that loader. On click the adapter first writes the current position into the
 * picture object itself and then passes that object, so the listener reads the position from it.
 */
package com.soldarel.connect.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.doctor.DoctorPictures

/**
 * Pictures of the clinic; a click passes the picture with its position in the list.
 */
class ClinicImagesAdapter(
    private val pictures: List<DoctorPictures>,
    private val listener: OnListItemClickListener<DoctorPictures>,
) : RecyclerView.Adapter<ClinicImagesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewTrendingPic: ImageView = view.findViewById(R.id.imageViewTrendingPic)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_clinic_images, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val picture = pictures[position]
        holder.imageViewTrendingPic.loadWithProgress(picture.image, holder.progressBar)
        holder.itemView.setOnClickListener {
            // This mutates the DoctorPictures instance held in the list; the value is the position
            // at click time, or -1 (NO_POSITION) if the row has no current position.
            picture.position = holder.adapterPosition
            listener.onListItemClick(picture)
        }
    }

    override fun getItemCount(): Int {
        return pictures.size
    }
}

/**
 * Loads [url] into the image view, showing [progressBar] until the image is loaded or has failed.
 */
internal fun ImageView.loadWithProgress(url: String?, progressBar: ProgressBar) {
    // Shown at the start of every load, because a recycled row may have hidden it after its
    // previous image finished.
    progressBar.visibility = View.VISIBLE
    Glide.with(context)
        .load(url)
        .apply(RequestOptions().centerCrop().error(R.drawable.icon_photo_thumbnail))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable>?, isFirstResource: Boolean
            ): Boolean {
                progressBar.visibility = View.GONE
                // Returning false leaves Glide's own handling in place, so the error thumbnail
                // still replaces the image; a null url also ends here.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?,
                dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                progressBar.visibility = View.GONE
                // False lets Glide set the drawable on the view itself; this listener only hides
                // the progress bar.
                return false
            }
        })
        .into(this)
}
