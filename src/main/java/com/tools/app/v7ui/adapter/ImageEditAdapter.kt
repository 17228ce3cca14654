package com.tools.app.v7ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutImageEditBinding
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Pager pages of the images to translate. The tools turn the current image a quarter left (one) or
 * right (two), and crop mode keeps the framed middle of it (CROP_RATIO of each side).
 */
class ImageEditAdapter(private val activity: Activity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImageEditBinding>>() {

    interface SelectionListener {
        fun onSelectionChanged(isCrop: Boolean)
    }

    private val images = ArrayList<String>()
    private val rotations = ArrayList<Int>()
    private val crops = ArrayList<Boolean>()
    private var editable = true
    private var current = 0
    private var containerWidth = 0
    private var containerHeight = 0
    private var selectionListener: SelectionListener? = null

    fun setImages(list: ArrayList<String>, editable: Boolean, crop: Boolean) {
        this.editable = editable
        images.clear()
        images.addAll(list)
        rotations.clear()
        crops.clear()
        list.forEach {
            rotations.add(0)
            crops.add(crop)
        }
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    fun setContainerSize(width: Int, height: Int) {
        containerWidth = width
        containerHeight = height
        notifyDataSetChanged()
    }

    fun setCurrentPosition(position: Int) {
        current = position
        if (position in crops.indices) selectionListener?.onSelectionChanged(crops[position])
    }

    fun onToolOneClick() = rotate(-90)

    fun onToolTwoClick() = rotate(90)

    fun toggleCrop() {
        if (!editable || current !in crops.indices) return
        crops[current] = !crops[current]
        selectionListener?.onSelectionChanged(crops[current])
        notifyItemChanged(current)
    }

    private fun rotate(degrees: Int) {
        if (!editable || current !in rotations.indices) return
        rotations[current] = (rotations[current] + degrees + 360) % 360
        notifyItemChanged(current)
    }

    /** The paths to translate: an edited image is written to the cache, the others stay as they are. */
    fun getResultList(): ArrayList<String> {
        val result = ArrayList<String>()
        images.forEachIndexed { index, path ->
            val source = if (rotations[index] == 0 && !crops[index]) null else BitmapFactory.decodeFile(path)
            if (source == null) {
                result.add(path)
                return@forEachIndexed
            }
            val matrix = Matrix().apply { postRotate(rotations[index].toFloat()) }
            var bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            if (crops[index]) {
                val w = (bitmap.width * CROP_RATIO).toInt()
                val h = (bitmap.height * CROP_RATIO).toInt()
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
            }
            val file = File(activity.cacheDir, "edit_${System.currentTimeMillis()}_$index.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            result.add(file.path)
        }
        return result
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolderWithBinding(LayoutImageEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImageEditBinding>, position: Int) {
        val binding = holder.binding
        Glide.with(activity).load(images[position]).into(binding.image)
        binding.image.rotation = rotations[position].toFloat()
        binding.cropView.isVisible = crops[position]
        if (containerWidth > 0) {
            binding.cropView.layoutParams = binding.cropView.layoutParams.apply {
                width = (containerWidth * CROP_RATIO).toInt()
                height = (containerHeight * CROP_RATIO).toInt()
            }
        }
    }

    companion object {
        private const val CROP_RATIO = 0.8f
    }
}
