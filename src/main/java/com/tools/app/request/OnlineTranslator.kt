/*
 * Runs a recording coroutine on the IO dispatcher that reads 16 kHz mono PCM and reports each
 * buffer's peak. Every three seconds of audio is wrapped as a WAV file and sent for speech
 * translation in a child coroutine. Cancelling the job in stop ends recording and also cancels
 * those child coroutines.
 */
package com.tools.app.request

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tools.app.appContext
import com.tools.app.audio.VoiceRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Records the microphone and sends every few seconds of speech to the speech translation service.
 */
object OnlineTranslator : BaseRealtimeTranslator() {
    private const val RATE = 16000
    /**
     * 16000 samples a second times 2 bytes times 3 seconds gives 96000 bytes per segment.
     */
    private const val SEGMENT_BYTES = RATE * 2 * 3
    private var job: Job? = null

    override fun getProviderName() = "online"

    override fun start(from: String, to: String) {
        super.start(from, to)
        job = ApiTranslator.scope.launch(Dispatchers.IO) { record() }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }

    private fun CoroutineScope.record() {
        // The buffer is at least 3200 bytes, which is 100 ms of audio at this rate.
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        try {
            recorder.startRecording()
            // A recorder that failed to start throws here and ends in the catch below.
            check(recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING)
            onMain { onConnected() }
            val buffer = ByteArray(size)
            val segment = ByteArrayOutputStream()
            while (isActive) {
                val n = recorder.read(buffer, 0, buffer.size)
                // A negative read is an error code, and it also throws into the catch.
                check(n >= 0)
                if (n == 0) continue
                val peak = VoiceRecorder.peak(buffer, n)
                onMain { onVolume(peak) }
                segment.write(buffer, 0, n)
                // Whole buffers are appended, so a segment can pass 96000 bytes by up to one
                // buffer before it is sent. Audio still buffered at stop is not sent.
                if (segment.size() >= SEGMENT_BYTES) {
                    send(segment.toByteArray())
                    segment.reset()
                }
            }
        } catch (e: Exception) {
            // A failure after stop has cancelled the job is not reported as a disconnect.
            if (isActive) onMain { onDisconnected() }
        } finally {
            recorder.release()
        }
    }

    private fun CoroutineScope.send(pcm: ByteArray) {
        val file = File.createTempFile("realtime", ".wav", appContext.cacheDir)
        // VoiceRecorder.wavHeader is given the PCM byte count, and its bytes are written before
        // the samples.
        file.writeBytes(VoiceRecorder.wavHeader(pcm.size) + pcm)
        launch {
            speechTranslationRequest(file.path, object : SpeechCallback {
                override fun onResponse(result: SpeechRequest) {
                    // The recognised source text and its translation are reported as one finished
                    // line.
                    callback?.onResult(result.from, result.to, true)
                }
            }, from, to)
        }
    }
}
