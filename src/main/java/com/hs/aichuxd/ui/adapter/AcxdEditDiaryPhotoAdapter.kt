/*
 * Shows the photos chosen while editing a diary entry, loaded from URI strings, followed by an
 * add-photo tile while there are one to three photos. setPhotoPaths replaces the whole list and
 * redraws everything. One listener serves both kinds of tile: it receives the photo's path when
 * that photo's delete icon is tapped, and null when the add tile is tapped.
 */
package com.hs.aichuxd.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hs.aichuxd.R

class AcxdEditDiaryPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var photoPaths: List<String> = emptyList()
    private var itemClickListener: ((String?) -> Unit)? = null

    fun setPhotoPaths(paths: List<String>) {
        photoPaths = paths
        notifyDataSetChanged()
    }


    fun setItemClickListener(listener: ((String?) -> Unit)?) {
        this.itemClickListener = listener
    }


    /**
     * With 1 to 3 photos, one extra slot is added for the add tile, so 3 photos give 4 items with
     * the add tile at position 3. With 4 or more photos, or with none, the count equals the photo
     * count, so no add tile appears.
     */
    override fun getItemCount(): Int {
        if(photoPaths.size > 3){
            return photoPaths.size
        }
        return if(photoPaths.size > 0) photoPaths.size + 1 else photoPaths.size // +1 for add photo button
    }

    /**
     * Only the slot right after the last photo is type 1. When the add tile is absent,
     * getItemCount stops before that position, so it is never requested.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == photoPaths.size) 1 else 0 // 0 for photo, 1 for add button
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Add photo button
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.la1hj0, parent, false)
            AddPhotoViewHolder(view)
        } else {
            // Photo item
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.aldopfhd, parent, false)
            PhotoItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (photoPaths.size == position) {
            (holder as AddPhotoViewHolder).bind("")
        } else {
            val photoPath = photoPaths[position]
            (holder as PhotoItemViewHolder).bind(photoPath)
        }
    }

    inner class PhotoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val photoImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_photo)!!
        private val deleteButton: ImageView = itemView.findViewById<ImageView>(R.id.iv_delete)!!

        /**
         * The delete listener captures this row's path, so it is set again on each bind; a
         * recycled holder would otherwise report the photo it showed before.
         */
        fun bind(photoPath: String) {
            photoImage.setImageURI(Uri.parse(photoPath))

            deleteButton.setOnClickListener {
                itemClickListener?.invoke(photoPath)
            }
        }
    }

    inner class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(title: String) {
            itemView.setOnClickListener {
                itemClickListener?.invoke(null)
            }
        }
    }
}
