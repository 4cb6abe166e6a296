/*
 * Hosts a crop screen. onViewCreated builds a CropView sized to the display from the bitmap stored
 * by setBitmap, centres it in the container and collects twelve ratio buttons. myClickHandler maps
 * a clicked view's id either to a mode index, which is passed to CropView and highlights the
 * matching button, or to apply and cancel, which are reported to the registered CropListener.
 * setBitmap must run before the view is created, because btm is read only once, in onViewCreated.
 */
package com.lanredor.collage.cropimages

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.lanredor.app.R
import com.lanredor.app.databinding.FragmentCropBinding

class FragmentCrop : Fragment() {
    fun setCropListener(listener: CropListener) {
        this.cropListener = listener
    }

    /**
     * Callbacks to the host. cropApply receives the CropView's leftPos, topPos, rightPos and
     * bottomPos, in that order.
     */
    interface CropListener {
        fun cropCancelled()
        fun cropApply(leftPos: Int, topPos: Int, rightPos: Int, bottomPos: Int)
    }

    private var cropListener: CropListener? = null
    /**
     * Holds a mutable copy made by setBitmap. Once CropView is built, later setBitmap calls do not
     * reach it.
     */
    private var btm: Bitmap? = null
    private var ratioButtonList: List<ImageView> = ArrayList()
    /**
     * Becomes true in onViewCreated. Until then, okCrop and cancelCrop do not notify the listener.
     */
    private var isHDR = false
    private lateinit var cropView: CropView
    private lateinit var binding: FragmentCropBinding

    companion object {
        @JvmField
        val MANAGER_TAG = FragmentCrop::class.java.name

        fun getInstance(): FragmentCrop {
            return FragmentCrop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCropBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isHDR = true
        cropView = CropView(
            context,
            null,
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels,
            btm,
            1
        )
        val cropViewLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // -1 equals RelativeLayout.TRUE, so the view is centred on both axes.
        cropViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        cropViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        binding.fragment = this
        binding.cropViewContainer.addView(cropView, cropViewLayoutParams)
        // The list order matters: index i is the mode passed to setMode by updateViewStage. For
        // example, button1 is 0 and button12 is 11.
        ratioButtonList =
            arrayListOf(
                binding.button1,
                binding.button2,
                binding.button3,
                binding.button4,
                binding.button5,
                binding.button6,
                binding.button7,
                binding.button8,
                binding.button9,
                binding.button10,
                binding.button11,
                binding.button12
            )
        // Starts with the first button selected, matching setMode(0).
        setRatioButtonListBackgroundColor(0)
        cropView.setMode(0)
    }

    /**
     * A null bitmap, or one whose config is null, leaves btm unchanged.
     */
    fun setBitmap(btm: Bitmap?) {
        btm?.let {
            it.config?.let { config ->
                this.btm = btm.copy(config, true)
            }
        }
    }

    /**
     * Returns null when no listener is set, so the caller can tell whether the cancel was
     * delivered.
     */
    fun onBackPressed(): Unit? {
        return cropListener?.let {
            it.cropCancelled()
        }
    }

    /**
     * Every button is cleared first, so only the active one remains selected. A position outside
     * 0..11 throws IndexOutOfBoundsException.
     */
    private fun setRatioButtonListBackgroundColor(activePosition: Int) {
        for (ratioButton in ratioButtonList) {
            ratioButton.isSelected = false
        }
        ratioButtonList[activePosition].isSelected = true
    }

    /**
     * Ids not listed here are ignored. For example, button5 selects mode 4.
     */
    fun myClickHandler(view: View) {
        when (view.id) {
            R.id.button1 -> updateViewStage(0)
            R.id.button2 -> updateViewStage(1)
            R.id.button3 -> updateViewStage(2)
            R.id.button4 -> updateViewStage(3)
            R.id.button5 -> updateViewStage(4)
            R.id.button6 -> updateViewStage(5)
            R.id.button7 -> updateViewStage(6)
            R.id.button8 -> updateViewStage(7)
            R.id.button9 -> updateViewStage(8)
            R.id.button10 -> updateViewStage(9)
            R.id.button11 -> updateViewStage(10)
            R.id.button12 -> updateViewStage(11)
            R.id.button_apply_action -> okCrop()
            R.id.button_cancel_action -> cancelCrop()
        }
    }

    private fun updateViewStage(position: Int) {
        cropView.setMode(position)
        setRatioButtonListBackgroundColor(position)
    }

    private fun cancelCrop() {
        if (isHDR) {
            cropListener?.let {
                it.cropCancelled()
            }
        }
    }

    /**
     * The CropView edges are read when apply is pressed, so they reflect the current crop.
     */
    private fun okCrop() {
        if (isHDR) {
            cropListener?.let {
                it.cropApply(
                    cropView.leftPos,
                    cropView.topPos,
                    cropView.rightPos,
                    cropView.bottomPos
                )
            }
        }
    }
}
