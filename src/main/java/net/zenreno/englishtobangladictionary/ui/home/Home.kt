/*
 * Runs the search screen: a banner ad, a text field whose every change reloads the shared
 * WordListAdapter through LoadData, and a button that speaks the typed text through TTSManager.
 * onCreateView must run first, because it sets the lateinit fields that the text listener,
 * loadData and onResume read. The speech manager is created with the view and shut down in
 * onDestroyView, so each view gets its own manager.
 */
package net.zenreno.englishtobangladictionary.ui.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.ListFragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import net.zenreno.englishtobangladictionary.R
import net.zenreno.englishtobangladictionary.activity.ConnectionDetector
import net.zenreno.englishtobangladictionary.activity.TTSManager
import net.zenreno.englishtobangladictionary.adapterlist.WordListAdapter
import net.zenreno.englishtobangladictionary.database.InitializeDB
import net.zenreno.englishtobangladictionary.database.LoadData
import net.zenreno.englishtobangladictionary.database.MdictionaryDB

class Home : ListFragment() {

    private lateinit var mdictionaryDB: MdictionaryDB
    private lateinit var adapter: WordListAdapter
    private lateinit var input: EditText
    private lateinit var empty: TextView
    private lateinit var adView: AdView
    private lateinit var connectionDetector: ConnectionDetector
    /**
     * Nullable so the click handler and onDestroyView can check it before use.
     */
    private var ttsManager: TTSManager? = null
    private lateinit var speakNowButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.home, container, false)

        MobileAds.initialize(requireContext()) { }
        adView = view.findViewById(R.id.Smart_Banner_Ad)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        connectionDetector = ConnectionDetector(requireContext())

        // Initializing TTS Manager class
        ttsManager = TTSManager()
        ttsManager!!.init(activity)
        val initializeDB = InitializeDB(requireActivity().baseContext)
        // Prepares the database before MdictionaryDB is built on it, so the first query finds it
        // ready.
        initializeDB.initializeDataBase()
        mdictionaryDB = MdictionaryDB(initializeDB)

        adapter = WordListAdapter(requireActivity(), mdictionaryDB)
        input = view.findViewById(R.id.input)
        empty = view.findViewById(android.R.id.empty)
        speakNowButton = view.findViewById(R.id.btnTalk)
        // The adapter is shared: the list shows it, and each LoadData call refills it.
        listAdapter = adapter

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s, so typing, deleting or pasting all rerun
                // the search with the full current text.
                loadData(input.text.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Button click event
        speakNowButton.setOnClickListener {
            val textToSpeech = input.text.toString()
            if (ttsManager != null) {
                ttsManager!!.initQueue(textToSpeech)
            }
        }

        return view
    }

    private fun loadData(word: String) {
        LoadData(mdictionaryDB, adapter).execute(word)
        // Set without waiting for results. ListFragment shows this view only when the list has no
        // rows, and an empty query leaves it blank instead of claiming no match.
        empty.text = if (word.isEmpty()) "" else "No match found"
    }

    override fun onResume() {
        super.onResume()
        // Reruns the search for whatever is in the field when the fragment comes back, including
        // an empty string.
        loadData(input.text.toString())
    }

    override fun onDestroyView() {
        // Released before super, while this fragment still holds the manager.
        ttsManager?.shutDown()
        super.onDestroyView()
    }
}
