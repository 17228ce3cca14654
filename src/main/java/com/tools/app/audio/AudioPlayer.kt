/*
 * Plays audio in two independent ways: compressed or container audio through a MediaPlayer that is
 * prepared asynchronously and starts itself when ready, and raw PCM files through an AudioTrack
 * fed on a worker thread. Each MediaPlayer load releases the previous player and builds a fresh
 * one. Prepared and completion callbacks are one-shot slots that play() refills. The playing flag
 * tracks only the AudioTrack path.
 */
package com.tools.app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import com.blankj.utilcode.util.Utils
import com.tools.app.App
import java.io.File

object AudioPlayer {

    /**
     * Each callback is cleared right after it fires, so one fires at most once per play() call.
     */
    private var onPreparedCallback: (() -> Unit)? = null
    private var onCompletionCallback: (() -> Unit)? = null
    private var mediaPlayer: MediaPlayer? = null
    private var audioTrack: AudioTrack? = null
    private var playing = false

    /**
     * Also switches the device to normal mode with the speakerphone on, which affects all audio on
     * the device, not just this player.
     */
    private fun configureAudioTrack() {
        val mAudioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager.mode = AudioManager.MODE_NORMAL
        //开启扬声器
        mAudioManager.isSpeakerphoneOn = true

        // The format is 16 kHz, mono, 16-bit, which is 32000 bytes per second, so a 64000-byte
        // file plays for about two seconds.
        val bufferSizeInBytes = AudioTrack.getMinBufferSize(
            16000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )

        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,//媒体音量
            16000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSizeInBytes,
            AudioTrack.MODE_STREAM
        )
    }

    private fun setupMediaPlayer(loop: Boolean = false) {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            // play() never passes loop, so players it creates never loop.
            isLooping = loop
            setOnPreparedListener { onPrepared(it) }
            setOnCompletionListener { onCompletion(it) }
            setOnErrorListener { mp, what, extra -> onError(mp, what, extra) }
        }
    }

    /**
     * Playback starts here rather than in loadSource, because prepareAsync returns before the
     * source is ready.
     */
    private fun onPrepared(mp: MediaPlayer) {
        mp.start()
        onPreparedCallback?.invoke()
        onPreparedCallback = null
    }

    private fun onCompletion(mp: MediaPlayer) {
        onCompletionCallback?.invoke()
        onCompletionCallback = null
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener.
     */
    private fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    /**
     * Reads the whole file into memory as headerless PCM and blocks the calling thread until the
     * data is written.
     */
    private fun playPcmFile(filePath: String, listener: PlayCallback) {
        val file = File(filePath)
        try {
            val bytes = file.readBytes()
            audioTrack?.apply {
                // A track that is still playing is stopped and released before a new one replaces
                // the field.
                if (playState == AudioTrack.PLAYSTATE_PLAYING) {
                    stop()
                    release()
                    playing = false
                }
            }

            configureAudioTrack()
            audioTrack?.apply {
                playing = true
                play()
                // In stream mode, write blocks until all bytes are queued, and the following stop
                // lets the queued audio finish playing.
                write(bytes, 0, bytes.size)
                stop()
                release()
                // Runs on the worker thread from playFileAsync, not on the main thread.
                listener.onFinished()
                playing = false
            }
        } catch (e: Exception) {

        }
    }

    fun play(path: String, onPrepared: (() -> Unit)?, onCompletion: (() -> Unit)?) {
        stopMediaPlayer()
        // Fires the completion callback of the sound that is being cut off, so its caller still
        // learns that it ended.
        onCompletionCallback?.let { it() }
        onPreparedCallback = onPrepared
        onCompletionCallback = onCompletion
        loadSource(path, false)
    }

    fun loadSource(path: String, isAsset: Boolean) {
        try {
            releasePlayer()
            setupMediaPlayer()
            if (isAsset) {
                // Assets are read through a file descriptor with an offset and length, because
                // they sit inside the APK rather than at a file path.
                val afd = App.instance.assets.openFd(path)
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.declaredLength)
            } else {
                mediaPlayer?.setDataSource(path)
            }
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playFileAsync(filePath: String, listener: PlayCallback) {
        // Every call starts a new thread, and concurrent calls share the single audioTrack field.
        Thread { playPcmFile(filePath, listener) }.start()
    }

    fun releasePlayer() {
        try {
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stops playback. The player is released on the next load or by releasePlayer.
     */
    fun stopMediaPlayer() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopAudioTrack() {
        // Stops without releasing. Release happens at the end of playPcmFile.
        if (audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack?.stop()
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    interface PlayCallback {
        fun onFinished()
    }
}
