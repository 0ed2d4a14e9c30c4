/*
 * Binds each handout of a search result to a card with title, category and banner, and routes the
 * card's actions to OnSeparateHandoutItemClickListener. Like and favourite clicks first write the
 * checkbox state into the handout object, so a later rebind shows the same state. They then pass
 * that state, with the position and the handout, to the listener. Delete and card clicks are
 * forwarded unchanged. The share button builds a message and hands it to
 * AppAndroidUtils.shareLink. The adapter never adds or removes items or calls a notify method
 * itself.
 */
package com.soldarel.connect.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnSeparateHandoutItemClickListener
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Handouts found by a search, each with like, favourite, share and delete actions.
 */
class SearchHandoutListAdapter(
    private val list: List<HandoutData>?,
    private val context: Activity,
    private val listener: OnSeparateHandoutItemClickListener,
) : RecyclerView.Adapter<SearchHandoutListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewHandout: ImageView = view.findViewById(R.id.imageViewHandout)
        val textViewHandoutTitle: TextView = view.findViewById(R.id.textViewHandoutTitle)
        val textViewHandoutCategory: TextView = view.findViewById(R.id.textViewHandoutCategory)
        val checkboxLike: CheckBox = view.findViewById(R.id.checkboxLike)
        val checkboxFavourite: CheckBox = view.findViewById(R.id.checkboxFavourite)
        val buttonShare: Button = view.findViewById(R.id.buttonShare)
        val imageButtonDeleteCard: ImageButton = view.findViewById(R.id.imageButtonDeleteCard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_handout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns zero for a null list, so RecyclerView binds rows only when list is
        // non-null.
        val handout = list!![position]
        holder.textViewHandoutTitle.text = handout.name
        holder.textViewHandoutCategory.text = handout.category_name
        Glide.with(context).load(handout.banner)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.icon_photo_thumbnail)
                .error(R.drawable.icon_photo_thumbnail))
            .into(holder.imageViewHandout)
        // A null flag shows as unchecked. Both checkboxes are set on every bind because a recycled
        // view keeps its previous checked state.
        holder.checkboxLike.isChecked = handout.mark_as_liked ?: false
        holder.checkboxFavourite.isChecked = handout.mark_as_favourite ?: false
        // The position is captured at bind time. It reaches the listener paired with the handout.
        holder.imageButtonDeleteCard.setOnClickListener { listener.onDeleteHandoutCard(Pair(position, handout)) }

        holder.buttonShare.setOnClickListener {
            // HTML handouts are shared as a public page link built from the slug. Other types
            // share their file link, or an empty link when file is null.
            val downloadUrl = if (handout.handout_type == "HTML")
                "https://api.soldarel.example/public_handout/" + handout.slug
            else handout.file ?: ""
            // The message joins the handout name, its link and a store install link for this app's
            // own package, separated by spaces.
            val shareText = handout.name + " " + downloadUrl +
                    " Install application from https://play.google.com/store/apps/details?id=" + context.packageName
            AppAndroidUtils.shareLink(context, shareText)
        }
        holder.itemView.setOnClickListener { listener.onSeparateHandoutItemClick(handout) }
        holder.checkboxLike.setOnClickListener {
            // The checkbox has already toggled when its click listener runs, so isChecked is the
            // new state. It is stored on the handout before the listener is told.
            handout.mark_as_liked = holder.checkboxLike.isChecked
            listener.onClickOfLikeButton(holder.checkboxLike.isChecked, Pair(position, handout))
        }
        holder.checkboxFavourite.setOnClickListener {
            handout.mark_as_favourite = holder.checkboxFavourite.isChecked
            listener.onClickOfFavouriteButton(holder.checkboxFavourite.isChecked, Pair(position, handout))
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
