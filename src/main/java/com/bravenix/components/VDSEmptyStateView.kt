/*
 * A FrameLayout that inflates vds_empty_state into itself and forwards every VDSEmptyState call to
 * one child of the binding. The image, the title and the three buttons each accept either a
 * resource id or a ready value. Buttons take a Kotlin lambda as their click listener, and every
 * visibility call goes through goneVisibility. The view keeps no state of its own beyond the
 * binding.
 */
package com.bravenix.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravenix.components.databinding.VdsEmptyStateBinding

/**
 * Empty-state block over the vds_empty_state layout: image, title, a primary button and two text
 * buttons.
 */
class VDSEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), VDSEmptyState {

    /**
     * Attaching to this view at inflation puts the layout's views under this FrameLayout as soon
     * as it is constructed, so every setter can be called right away.
     */
    private val binding = VdsEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setImage(imageRes: Int) = binding.emptyStateImage.setImageResource(imageRes)
    override fun setImage(imageDrawable: Drawable) = binding.emptyStateImage.setImageDrawable(imageDrawable)

    override fun setTitle(titleRes: Int) = binding.emptyStateTitle.setText(titleRes)
    override fun setTitle(title: String) {
        binding.emptyStateTitle.text = title
    }

    override fun setPrimaryButtonText(textRes: Int) = binding.emptyStatePrimaryButton.setText(textRes)
    override fun setPrimaryButtonText(textRes: String) {
        binding.emptyStatePrimaryButton.text = textRes
    }
    /**
     * Wraps the lambda in a click listener. A later call replaces the earlier one, because a view
     * holds a single click listener.
     */
    override fun setPrimaryButtonListener(onClick: () -> Unit) =
        binding.emptyStatePrimaryButton.setOnClickListener { onClick() }

    /**
     * The primary text button is emptyStateTextButton1, and the secondary one is
     * emptyStateTextButton2.
     */
    override fun setPrimaryTextButtonText(textRes: Int) = binding.emptyStateTextButton1.setText(textRes)
    override fun setPrimaryTextButtonText(textRes: String) {
        binding.emptyStateTextButton1.text = textRes
    }
    override fun setPrimaryTextButtonListener(onClick: () -> Unit) =
        binding.emptyStateTextButton1.setOnClickListener { onClick() }

    override fun setSecondaryTextButtonText(textRes: Int) = binding.emptyStateTextButton2.setText(textRes)
    override fun setSecondaryTextButtonText(textRes: String) {
        binding.emptyStateTextButton2.text = textRes
    }
    override fun setSecondaryTextButtonListener(onClick: () -> Unit) =
        binding.emptyStateTextButton2.setOnClickListener { onClick() }

    /**
     * The flag is passed to goneVisibility unchanged, as it is in each of the other visibility
     * setters.
     */
    override fun setImageVisible(visible: Boolean) {
        binding.emptyStateImage.goneVisibility = visible
    }
    override fun setTitleVisible(visible: Boolean) {
        binding.emptyStateTitle.goneVisibility = visible
    }
    override fun setPrimaryButtonVisible(visible: Boolean) {
        binding.emptyStatePrimaryButton.goneVisibility = visible
    }
    override fun setPrimaryTextButtonVisible(visible: Boolean) {
        binding.emptyStateTextButton1.goneVisibility = visible
    }
    override fun setSecondaryTextButtonVisible(visible: Boolean) {
        binding.emptyStateTextButton2.goneVisibility = visible
    }
}
