package net.zenreno.englishtobangladictionary.activity

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale

/**
 * Speaks English text with the device's text-to-speech engine, once the engine has started and
 * has an English (US) voice.
 */
class TTSManager {
    private var mTts: TextToSpeech? = null
    private var isLoaded = false

    private val onInitListener = TextToSpeech.OnInitListener { status ->
        if (status == TextToSpeech.SUCCESS) {
            val result = mTts!!.setLanguage(Locale.US)
            // Any result but missing data or an unsupported language (including country or variant
            // matches) counts as ready.
            isLoaded = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED
            if (!isLoaded) {
                Log.e(TAG, "English (US) is not supported")
            }
        } else {
            Log.e(TAG, "Text-to-speech failed to start")
        }
    }

    fun init(context: Context?) {
        mTts = TextToSpeech(context, onInitListener)
    }

    /** Speaks text in place of anything still queued. */
    fun initQueue(text: String) {
        // Until onInit succeeds with an English voice, text is dropped rather than kept for later.
        if (!isLoaded) {
            Log.e(TAG, "Text-to-speech is not ready")
            return
        }
        mTts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    fun shutDown() {
        // Does nothing if init was never called.
        mTts?.shutdown()
    }

    companion object {
        private const val TAG = "TTSManager"
    }
}
