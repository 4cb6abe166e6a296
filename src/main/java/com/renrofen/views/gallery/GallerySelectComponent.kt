/*
 * Shows a horizontal strip of up to 15 chosen images, with a title that reports how many are
 * picked and a confirm button that opens a collage screen. The addItem and removeItem methods
 * change the shared contents list and then call updateStatus, which refreshes the list, the button
 * and the title together. Each row's close button calls back into removeItem. Confirming sends
 * every image's numeric media ID and orientation to CollageActivity, but only when at least two
 * images are selected.
 */
package com.renrofen.views.gallery

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.app.R
import com.lanredor.app.databinding.GalleryCollectionComponentBinding
import com.lanredor.app.databinding.ItemSelectorCollectionBinding
import com.lanredor.collage.CollageActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kt.Ext

class GallerySelectComponent : FrameLayout {

    constructor(context: Context) : super(context) {
        // The binding is inflated before init runs because init reads its views.
        binding = GalleryCollectionComponentBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true)

        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = GalleryCollectionComponentBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true)

        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = GalleryCollectionComponentBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true)

        init(context)
    }

    private val binding: GalleryCollectionComponentBinding
    private val contents: MutableList<ImageModel> = mutableListOf()
    /**
     * Runs while contents is still empty, so the confirm button starts invisible and the title
     * shows the gallery prompt.
     */
    private fun init(context: Context) {
        binding.rvContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Reading adapter here creates the lazy ContentAdapter on first access.
        binding.rvContent.adapter = adapter
        binding.ivConfirm.setOnClickListener {
            if (contents.isEmpty()) {
                return@setOnClickListener
            }
            openCollage()
        }

        binding.ivConfirm.visibility = if (contents.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.tvTitle.text = HtmlCompat.fromHtml(getTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Reached only with a non-empty list, because the click listener returns early when contents
     * is empty; a single image shows a toast and stops.
     */
    private fun openCollage() {
        if (contents.size == 1) {
            Toast.makeText(context, R.string.collect_gallery_alert, Toast.LENGTH_SHORT).show()
            return
        }

        // Each URI's last path segment is parsed as a numeric ID. Both arrays follow the order of
        // contents, so index i in each refers to the same image.
        val contentIdList = contents.map { ContentUris.parseId(it.uri) }.toLongArray()
        val contentOrientationList = contents.map { it.orientation }.toIntArray()
        val intent = Intent(context, CollageActivity::class.java)
        intent.putExtra("photo_id_list", contentIdList)
        intent.putExtra("photo_orientation_list", contentOrientationList)
        context.startActivity(intent)
    }

    fun addItem(model: ImageModel?) {
        // A null model is dropped, and so is any add once 15 images are held, which matches the
        // "/15" shown in the title.
        if (model == null || contents.size == 15) {
            return
        }

        contents.add(model)
        updateStatus()
    }

    fun removeItem(position: Int) {
        // Accepts only existing indices: with 3 items, positions 0 to 2 pass and anything else is
        // ignored.
        if (position < 0 || position > contents.size - 1) {
            return
        }

        contents.removeAt(position)
        updateStatus()
    }

    private fun updateStatus() {
        // A full rebind also refreshes the position each row's close listener captured, so after
        // one removal the remaining rows remove the right item.
        adapter.notifyDataSetChanged()
        binding.ivConfirm.visibility = if (contents.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.tvTitle.text = HtmlCompat.fromHtml(getTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun getTitle(): String {
        if (contents.isEmpty()) {
            return "<font color=#9D9FA1>${context.getString(R.string.collect_gallery_message)}</font>"
        }

        // With 3 items this yields a bold, coloured "3/15 " followed by the selected-title string
        // in white.
        return String.format("<b><font color=#8C84E7>%s</font></b><font color=#ffffff>%s</font>",
                contents.size.toString() + "/15 ",
                context.getString(R.string.collect_selected_title))
    }

    private val adapter: ContentAdapter by lazy { ContentAdapter() }

    inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ItemSelectorCollectionBinding = ItemSelectorCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ItemHolder -> {
                    holder.bindItem(position, contents[position])
                }
            }
        }

        override fun getItemCount(): Int {
            return contents.size
        }
    }

    inner class ItemHolder(private val binding: ItemSelectorCollectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(position: Int, model: ImageModel?) {
            if (model == null) {
                return
            }

            Glide.with(itemView.context)
                    .load(model.uri)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(16)))
                    .into(binding.ivContent)

            // The captured position is the one from this bind, which stays correct because
            // updateStatus rebinds every row after each change.
            Ext.setSafeClick(binding.ivClose) {
                removeItem(position)
            }
        }
    }
}
