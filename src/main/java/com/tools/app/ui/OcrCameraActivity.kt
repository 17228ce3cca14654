/*
 * Camera screen for photo translation. The camera layout is laid under the activity's controls,
 * and the preview starts only after the camera permission is granted. Captured shots and gallery
 * picks both end in translate. translate hands file paths to PicTranslateActivity together with
 * the languages chosen in the language bar and a page tag.
 */
package com.tools.app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.core.view.isVisible
import app.binding.ActivityOcrBinding
import app.binding.CameraBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.CameraHelper
import com.tools.app.common.FileUtils

/**
 * Camera capture for photo translation. A shot (or images from the gallery) goes to
 * PicTranslateActivity with the bar's languages.
 */
class OcrCameraActivity : BaseActivity() {

    private val binding by lazy { ActivityOcrBinding.inflate(layoutInflater) }
    private val camera by lazy { CameraBinding.inflate(layoutInflater) }
    private val fromPage by lazy { intent.getStringExtra("fromPage") ?: "" }
    /**
     * Flash toggle state. It flips on each tap and is mirrored in the button's selected state.
     */
    private var torch = false

    /**
     * The permission overlay is shown only while permission is refused. The request is made on
     * every onCreate, so the preview restarts with each new activity instance.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        camera.permission.isVisible = !it
        if (it) CameraHelper.instance.startCamera(this, camera.previewView)
    }
    /**
     * Gallery URIs are turned into file paths, and any that FileUtils cannot resolve are dropped.
     * These picks are always tagged "photo" rather than fromPage.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        translate(uris.mapNotNull { FileUtils.getPath(this, it) }, "photo")
    }

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Inserting at index 0 puts the full-size camera view beneath every control of the
        // activity layout.
        binding.root.addView(camera.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.langBar.setFunction(fromPage)
        binding.langBar.setType(1)
        binding.close.setOnClickListener { finish() }
        binding.history.setOnClickListener { PicTranslationRecordActivity.start(this) }
        binding.gallery.setOnClickListener { galleryLauncher.launch("image/*") }
        binding.flash.setOnClickListener {
            torch = !torch
            binding.flash.isSelected = torch
            CameraHelper.instance.setFlashMode(if (torch) 3 else ImageCapture.FLASH_MODE_OFF)
        }
        binding.capture.setOnClickListener {
            CameraHelper.instance.takePicture(this, object : CameraHelper.ResultCallback {
                override fun onResult(uri: Uri?, rotation: Int) {
                    // A capture with a null uri yields an empty list, which translate ignores.
                    translate(listOfNotNull(uri?.path), fromPage)
                }
            })
        }
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * An empty list does nothing. At most the first 13 paths are sent, so 20 gallery picks send
     * only 13.
     */
    private fun translate(paths: List<String>, page: String) {
        if (paths.isEmpty()) return
        PicTranslateActivity.launchWithUris(
            this, ArrayList(paths.take(13)), binding.langBar.getFromLang(), binding.langBar.getToLang(), page, null
        )
    }

    companion object {
        fun start(context: Context, from: String = "") {
            context.startActivity(Intent(context, OcrCameraActivity::class.java).putExtra("fromPage", from))
        }
    }
}
