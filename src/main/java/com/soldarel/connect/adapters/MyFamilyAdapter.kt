/*
 * Lists the user's family members with name, relation and picture, and reports taps with the
 * member and a type string. The row and its barcode text have separate listeners. A tap on the
 * barcode reports "patient" and does not also fire the row's "doctor" callback.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Family members of the user. A click on the member passes "doctor" (opens the member's details), a click on
 * the barcode passes "patient" (opens the member's QR code).
 */
class MyFamilyAdapter(
    private val list: List<Children>,
    private val listener: OnListItemClickTypeListener<Children>,
) : RecyclerView.Adapter<MyFamilyAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewChildPic)
        val textViewChildName: TextView = view.findViewById(R.id.textViewChildName)
        val textViewRelation: TextView = view.findViewById(R.id.textViewRelation)
        val textViewBarcode: TextView = view.findViewById(R.id.textViewBarcode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_my_family, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val children = list[position]
        // The first child_parent entry supplies the relation. With no entry, the relation line is
        // blank and the picture is chosen as for "None of above".
        val relation = children.child_parent.firstOrNull()?.relation
        holder.textViewChildName.text = children.name
        holder.textViewRelation.text = relation
        // A null picture or gender is passed as an empty string.
        AppAndroidUtils.setChildImage(
            holder.itemView.context,
            children.profile_image ?: "",
            children.gender ?: "",
            relation ?: "None of above",
            holder.imageViewChildPic
        )
        holder.itemView.setOnClickListener {
            listener.onListItemClick(children, "doctor")
        }
        // Both listeners are set on every bind, so a recycled row reports the member it currently
        // shows.
        holder.textViewBarcode.setOnClickListener {
            listener.onListItemClick(children, "patient")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
