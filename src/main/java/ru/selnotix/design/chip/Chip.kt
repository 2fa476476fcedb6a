package ru.selnotix.design.chip

import android.content.Context
import android.util.AttributeSet

/**
 * The design library's chip: Material's chip, which the library's inflater puts in place of every
 * Material Chip tag (the documents list's filter chips).
 */
class Chip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.chip.Chip(context, attrs)
