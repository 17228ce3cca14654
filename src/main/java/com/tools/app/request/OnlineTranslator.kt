package com.tools.app.request

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tools.app.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * Records the microphone and sends every few seconds of speech to the speech translation service.
 */
object OnlineTranslator : BaseRealtimeTranslator() {
    private const val RATE = 16000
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
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        try {
            recorder.startRecording()
            check(recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING)
            onMain { onConnected() }
            val buffer = ShortArray(size / 2)
            val segment = ByteArrayOutputStream()
            while (isActive) {
                val n = recorder.read(buffer, 0, buffer.size)
                check(n >= 0)
                if (n == 0) continue
                val peak = (0 until n).maxOf { abs(buffer[it].toInt()) } / 32768.0
                onMain { onVolume(peak) }
                val bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN)
                bytes.asShortBuffer().put(buffer, 0, n)
                segment.write(bytes.array())
                if (segment.size() >= SEGMENT_BYTES) {
                    send(segment.toByteArray())
                    segment.reset()
                }
            }
        } catch (e: Exception) {
            if (isActive) onMain { onDisconnected() }
        } finally {
            recorder.release()
        }
    }

    private fun CoroutineScope.send(pcm: ByteArray) {
        val file = File.createTempFile("realtime", ".wav", appContext.cacheDir)
        file.writeBytes(wav(pcm))
        launch {
            speechTranslationRequest(file.path, object : SpeechCallback {
                override fun onResponse(result: SpeechRequest) {
                    callback?.onResult(result.from, result.to, true)
                }
            }, from, to)
        }
    }

    private fun wav(pcm: ByteArray): ByteArray = ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(pcm.size).put(pcm).array()
}
