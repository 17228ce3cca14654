package com.tools.app.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import databinding.FragmentMain4Binding
import g1.a_2

/**
 * Inflates the fragment's view binding through the binding's static inflate method.
 */

class MainFragmentBindingInflater(
    private val fragment: Fragment
) : Function0<a_2> {
    override operator fun invoke(): a_2 {
        val inflater = fragment.layoutInflater
        // Finds the static method d by reflection and calls it with a null receiver, so a missing
        // method only fails at runtime.
        return FragmentMain4Binding::class.java.getMethod("d", LayoutInflater::class.java).invoke(null, inflater) as FragmentMain4Binding
    }
}
