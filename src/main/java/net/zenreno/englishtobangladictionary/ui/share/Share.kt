/*
 * Fragment for the Share drawer item. Building its view also launches a chooser that offers the
 * share text as plain text. It then returns the share layout for the fragment to show.
 */
package net.zenreno.englishtobangladictionary.ui.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import net.zenreno.englishtobangladictionary.R

class Share : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.share, container, false)
        // Opens the system share sheet as soon as the screen is chosen from the drawer.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
        // This runs on every view creation, so each recreation of the view opens another chooser.
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
        return view
    }
}
