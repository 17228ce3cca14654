/*
 * Wraps CameraX so that one shared helper binds preview, still capture and analysis use cases to a
 * lifecycle, then takes photos and controls flash. startCamera must run first. It gets the process
 * camera provider asynchronously on the main executor, picks a lens, binds the use cases and posts
 * CameraReadyEvent. Only after that are imageCapture and camera non-null. takePicture writes a
 * file through imageCapture and reports the saved Uri with the orientation last stored by
 * setOrientation, while setFlashMode acts on the bound camera and the capture use case.
 */
package com.tools.app.common

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.tools.app.CameraReadyEvent
import com.tools.app.flowbus.FlowBus
import com.tools.app.utils.Logger
import java.io.File
import java.util.concurrent.Executor
import kotlin.LazyThreadSafetyMode

class CameraHelper {
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Set in startCamera, which prefers the back lens; holds the back value until then.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Stays ORIENTATION_UNDEFINED until setOrientation is called, and is what capture callbacks
     * report.
     */
    private var orientation: Int = Configuration.ORIENTATION_UNDEFINED

    fun startCamera(context: Context, previewView: PreviewView) {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)
        val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
        // Runs on the main thread once the provider future completes, so get() does not block;
        // exceptions from get or from the lens checks are thrown here.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // The back camera wins when both exist; with neither, startup throws and nothing is
            // bound.
            lensFacing = when {
                hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
            val mPreview = Preview.Builder().build()
            val mImageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            imageCapture = mImageCapture
            val mImageAnalysis = ImageAnalysis.Builder().build()
            imageAnalysis = mImageAnalysis
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            val provider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
            // The context must itself be a LifecycleOwner, such as an activity, or the cast
            // throws; the bound use cases follow that lifecycle.
            camera = provider.bindToLifecycle(
                context as LifecycleOwner,
                cameraSelector,
                mPreview,
                mImageCapture,
                mImageAnalysis
            )
            // The surface is attached only after binding, so previewView shows frames from this
            // point on.
            mPreview.setSurfaceProvider(previewView.surfaceProvider)
            preview = mPreview
            // Posted last, so listeners can rely on camera and imageCapture already being set.
            FlowBus.post(CameraReadyEvent)
        }, mainExecutor)
    }

    //照相
    fun takePicture(context: Context, callback: ResultCallback?) {
        // If startCamera has not finished, the caller gets a null Uri and undefined orientation;
        // the let block below is then skipped.
        if (imageCapture == null) {
            callback?.onResult(null, Configuration.ORIENTATION_UNDEFINED)
        }
        imageCapture?.let { imageCapture ->
            val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
            val outputFileOption =
                ImageCapture.OutputFileOptions.Builder(
                    File(FileUtils.getCameraFilePath(context))
                ).build()
            // The result arrives on the main thread, and the file path is fetched from FileUtils
            // on each call.
            imageCapture.takePicture(outputFileOption, mainExecutor, SavedCallback(callback, this))
        }
    }

    /**
     * Reads helper.orientation when the save finishes, so the reported value is the orientation at
     * that moment, not at the shutter press.
     */
    private class SavedCallback(private val callback: ResultCallback?, val helper: CameraHelper) :
        ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            callback?.onResult(outputFileResults.savedUri, helper.orientation)
        }

        override fun onError(exception: ImageCaptureException) {
            // A failure is reported only as a null Uri; the exception itself is dropped.
            callback?.onResult(null, helper.orientation)
        }
    }

    //闪关灯模式
    fun setFlashMode(mode: Int) {
        // 3 为手电筒常亮
        if (mode == 3) {
            // The torch stays on until another mode is set; the capture flash mode is left
            // unchanged.
            camera?.cameraControl?.enableTorch(true)
        } else {
            camera?.cameraControl?.enableTorch(false)
            // Any other value goes to ImageCapture as a flash mode constant, after the torch has
            // been switched off.
            imageCapture?.setFlashMode(mode)
        }
    }

    //手机屏幕方向
    fun setOrientation(orientation: Int) {
        // Only an actual change is stored and logged.
        if (this.orientation != orientation) {
            Logger.e("setOritation:${this.orientation}")
            this.orientation = orientation
        }
    }

    /**
     * Returns false while cameraProvider is null, so these checks mean something only inside the
     * startCamera listener.
     */
    @Throws(CameraInfoUnavailableException::class)
    private fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    @Throws(CameraInfoUnavailableException::class)
    private fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    companion object {
        /**
         * A single process-wide instance, created on first access under a lock; every caller
         * shares its camera state.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CameraHelper() }
    }

    /**
     * rotation carries the stored screen orientation, or ORIENTATION_UNDEFINED when capture never
     * started.
     */
    interface ResultCallback {
        fun onResult(uri: Uri?, rotation: Int)
    }

}
