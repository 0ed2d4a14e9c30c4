/*
 * Shows the parents linked to a patient, one row each with photo, name, relation and optional
 * phone and email. The adapter reads its list by index and never changes it, so callers must
 * replace or notify the adapter when the list changes. Rows are inflated from the activity and
 * bound in onBindViewHolder, where setTextOrHide collapses missing contact lines and Glide loads
 * the photo. Clicks reach the listener as the row's current adapter position.
 */
package com.soldarel.connect.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildParent
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Family members (parents) linked to the patient on the case paper; a click passes the position.
 */
class CasePaperFamilyAdapter(
    private val familyList: List<ChildParent>,
    private val listener: OnListItemClickListener<Int>,
    private val activity: Activity,
) : RecyclerView.Adapter<CasePaperFamilyAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewProfilePic: CircleImageView = view.findViewById(R.id.imageViewProfilePic)
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val textViewRelation: TextView = view.findViewById(R.id.textViewRelation)
        val textViewMobNumber: TextView = view.findViewById(R.id.textViewMobNumber)
        val textViewEmailId: TextView = view.findViewById(R.id.textViewEmailId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_case_paper_family, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = familyList[position]
        holder.textViewName.text = member.name
        holder.textViewRelation.text = member.relation
        setTextOrHide(holder.textViewMobNumber, member.mobile)
        setTextOrHide(holder.textViewEmailId, member.email)
        // An absent or empty URL loads the bundled default icon directly. Otherwise the same icon
        // serves as placeholder while loading and as error image on failure, so the row shows the
        // default icon rather than a stale photo until the new one arrives.
        if (member.profile_image.isNullOrEmpty()) {
            Glide.with(activity).load(R.drawable.ic_user_default).into(holder.imageViewProfilePic)
        } else {
            Glide.with(activity)
                .load(member.profile_image)
                .apply(RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default))
                .into(holder.imageViewProfilePic)
        }
        holder.itemView.setOnClickListener {
            // Read on click rather than captured at bind time, so it follows the row after inserts
            // or moves; it is RecyclerView.NO_POSITION (-1) while the row has no current position.
            listener.onListItemClick(holder.adapterPosition)
        }
    }

    /**
     * Both branches set visibility because holders are recycled: a row hidden for a member without
     * an email must be shown again for one who has it. Whitespace-only text counts as present
     * here.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    override fun getItemCount(): Int {
        return familyList.size
    }
}
