/*
 * Builds welcome slides for a ViewPager directly from views, without fragments. Each page is
 * inflated, filled from its list item and added to the container. The view itself serves as the
 * page key, so destroyItem removes it and isViewFromObject compares by identity.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.soldarel.connect.R
import com.soldarel.connect.model.other.PreLogin

/**
 * Welcome slides shown before login: an image, a title and a description each.
 */
class PreLoginPagerAdapter(private val list: List<PreLogin>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.row_pre_login, container, false)
        val item = list[position]
        view.findViewById<ImageView>(R.id.imageViewImage).setImageDrawable(item.drawable)
        view.findViewById<TextView>(R.id.textViewTitle).text = item.title
        view.findViewById<TextView>(R.id.textViewDescription).text = item.description
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return list.size
    }
}
