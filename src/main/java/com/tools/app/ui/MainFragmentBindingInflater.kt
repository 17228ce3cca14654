package com.tools.app.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.MainDrawerBinding

/**
 * Inflates the fragment's view binding through the binding's static inflate method.
 */

class MainFragmentBindingInflater(
    private val fragment: Fragment
) : Function0<ViewBinding> {
    override operator fun invoke(): ViewBinding {
        val inflater = fragment.layoutInflater
        return MainDrawerBinding.inflate(inflater)
    }
}
