/*
 * Backs a list of dictionary entries and lets each row toggle a bookmark. updateEntries replaces
 * the whole list and refreshes the view. getView fills a recycled or newly inflated word layout
 * from the Wordview at that position. A status of "b" marks a bookmarked entry. Tapping the button
 * writes the change through MdictionaryDB, flips the status on the same Wordview object and swaps
 * the icon, so later redraws of that row show the new state.
 */
package net.zenreno.englishtobangladictionary.adapterlist

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView
import net.zenreno.englishtobangladictionary.MainActivity
import net.zenreno.englishtobangladictionary.R
import net.zenreno.englishtobangladictionary.database.MdictionaryDB
import net.zenreno.englishtobangladictionary.model.Wordview

class WordListAdapter(
    private val context: Activity,
    private val mdictionaryDB: MdictionaryDB
) : BaseAdapter() {

    private var wordList: List<Wordview> = ArrayList()
    private val mLayoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = wordList.size

    override fun getItem(position: Int): Wordview = wordList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val wordview = wordList[position]
        // Reuses convertView when the list offers one, so every field, visibility and listener
        // below is set on each call; otherwise a row could keep another entry's data.
        val view = convertView ?: mLayoutInflater.inflate(R.layout.word, parent, false)

        val english = view.findViewById<TextView>(R.id.english)
        val bangla = view.findViewById<TextView>(R.id.bangla)
        val description = view.findViewById<TextView>(R.id.description)
        val bookmark = view.findViewById<ImageButton>(R.id.bookmark)

        english.text = wordview.english
        bangla.text = wordview.bangla

        if (wordview.description.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.text = wordview.description
            description.visibility = View.VISIBLE
        }

        if ("b" == wordview.status) {
            bookmark.setImageResource(R.drawable.ic_bookmarked)
        } else {
            bookmark.setImageResource(R.drawable.ic_not_bookmarked)
        }

        // Re-bound on every call so that a recycled button acts on the entry now at this position,
        // not the one it first showed.
        bookmark.setOnClickListener { bookMarkWord(wordview, bookmark) }
        return view
    }

    private fun bookMarkWord(wordview: Wordview, bookmark: ImageButton) {
        if ("b" == wordview.status) {
            mdictionaryDB.deleteBookmark(wordview.id)
            wordview.status = ""
            bookmark.setImageResource(R.drawable.ic_not_bookmarked)
            MainActivity.LucentToast.show(context, "Removed from Bookmark")
        } else {
            mdictionaryDB.bookmark(wordview.id)
            wordview.status = "b"
            bookmark.setImageResource(R.drawable.ic_bookmarked)
            MainActivity.LucentToast.show(context, "Added to Bookmark")
        }
    }

    /**
     * A null list is treated as a failed database load. A dialog is shown whose only button
     * finishes the activity, and the current entries are left as they were.
     */
    fun updateEntries(wordList: List<Wordview>?) {
        if (wordList == null) {
            AlertDialog.Builder(context)
                .setTitle("We are sorry !")
                .setMessage("Your phone doesn't support pre-built database")
                .setNeutralButton("Exit") { _, _ -> context.finish() }
                .create()
                .show()
        } else {
            this.wordList = wordList
            notifyDataSetChanged()
        }
    }
}
