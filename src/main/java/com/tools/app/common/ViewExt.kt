package com.tools.app.common

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

// Calls the generated static inflate(LayoutInflater) of the binding class.
inline fun <reified T : ViewBinding> Fragment.inflate() = lazy {
    // Runs on first read. The binding class needs a static inflate(LayoutInflater), otherwise
    // getMethod throws NoSuchMethodException.
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
}

// Calls the generated static inflate(LayoutInflater) of the binding class.
inline fun <reified T : ViewBinding> Activity.inflate() = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
}
