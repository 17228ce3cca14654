package com.tools.app.v7ui.activity

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tools.app.databinding.FragmentMain7Binding

class Main7BindingFactory(val fragment: Fragment) : (() -> ViewBinding) {
    /**
     * If FragmentMain7Binding has no public static d(LayoutInflater), getMethod throws
     * NoSuchMethodException at runtime.
     */
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        // The binding's static inflater is looked up reflectively
        return FragmentMain7Binding::class.java.getMethod("d", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentMain7Binding
    }
}
