/*
 * Shows the About Us screen: the fragment's view is the about layout, inflated without attaching
 * it to the container.
 */
package net.zenreno.englishtobangladictionary.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import net.zenreno.englishtobangladictionary.R

class About : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.about, container, false)
}
