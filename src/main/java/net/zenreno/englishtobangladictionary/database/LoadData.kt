/*
 * Runs a word lookup off the main thread. doInBackground passes the first execute argument to
 * getWords, and onPostExecute, on the UI thread, hands the result to the adapter.
 */
package net.zenreno.englishtobangladictionary.database

import android.os.AsyncTask
import net.zenreno.englishtobangladictionary.adapterlist.WordListAdapter
import net.zenreno.englishtobangladictionary.model.Wordview

class LoadData(private val mdictionaryDB: MdictionaryDB, private val adapter: WordListAdapter) :
    AsyncTask<String, Void, List<Wordview>>() {

    override fun doInBackground(vararg params: String): List<Wordview> {
        return mdictionaryDB.getWords(params[0])
    }

    override fun onPostExecute(result: List<Wordview>) {
        adapter.updateEntries(result)
    }
}
