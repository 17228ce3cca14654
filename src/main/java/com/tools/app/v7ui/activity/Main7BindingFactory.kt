/*
 * Gives a no-argument function that inflates FragmentMain7Binding with the fragment's layout
 * inflater each time it is invoked.
 */
package com.tools.app.v7ui.activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.FragmentMain7Binding

class Main7BindingFactory(val fragment: Fragment) : (() -> ViewBinding) {
    override fun invoke(): ViewBinding {
        return FragmentMain7Binding.inflate(fragment.layoutInflater)
    }
}
