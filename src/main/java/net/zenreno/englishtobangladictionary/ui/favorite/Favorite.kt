/*
 * Shows the words from MdictionaryDB.bookmarkedWords as a list. Each time its view is created it
 * opens the database through a new InitializeDB and wraps it in MdictionaryDB. It then hands those
 * words to a WordListAdapter, which is set as the list's adapter.
 */
package net.zenreno.englishtobangladictionary.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.ListFragment

import net.zenreno.englishtobangladictionary.R
import net.zenreno.englishtobangladictionary.adapterlist.WordListAdapter
import net.zenreno.englishtobangladictionary.database.InitializeDB
import net.zenreno.englishtobangladictionary.database.MdictionaryDB

class Favorite : ListFragment() {

    private lateinit var mdictionaryDB: MdictionaryDB
    private lateinit var adapter: WordListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.favorite, container, false)
        val initializeDB = InitializeDB(requireContext())
        // Unlike Home, this does not call initializeDataBase before building MdictionaryDB.
        mdictionaryDB = MdictionaryDB(initializeDB)

        adapter = WordListAdapter(requireActivity(), mdictionaryDB)
        listAdapter = adapter
        // Loaded once per view creation; with no onResume here, the list is only read again when
        // the view is rebuilt.
        adapter.updateEntries(mdictionaryDB.bookmarkedWords)

        return view
    }
}
