/*
 * Robolectric tests that drive MainActivity through its drawer, search field, bookmark stars and
 * speak button. Each test builds a fresh activity. Helpers pick a drawer item or type into the
 * search field, then idle the main looper, so that fragment changes and lookup results have landed
 * before the assertions read the action bar title, the fragment in frame, the list rows or the
 * latest toast. Words such as book, boat, moon and rain come from the dictionary SQL the app
 * bundles.
 */
package net.zenreno.englishtobangladictionary

import android.content.Intent
import android.os.Looper.getMainLooper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import java.util.Locale
import net.zenreno.englishtobangladictionary.ui.about.About
import net.zenreno.englishtobangladictionary.ui.favorite.Favorite
import net.zenreno.englishtobangladictionary.ui.home.Home
import net.zenreno.englishtobangladictionary.ui.share.Share
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** The app's jobs, driven through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // LoadData's lookups then run at once, and their results arrive when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() takes the activity through create, start and resume with the launcher intent
        // before any test runs.
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /**
     * Fails the test through the non-null assertion if the activity has no support action bar.
     */
    private fun title() = activity.supportActionBar!!.title.toString()

    /**
     * The fragment that the frame container currently holds, which the drawer tests compare by
     * type.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.frame)!!

    private fun select(itemId: Int) {
        // Runs the item's action as if it had been tapped; the idle lets the resulting fragment
        // switch finish.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Returns the results list once the lookup started by the text change has delivered its rows.
     */
    private fun type(text: String): ListView {
        val input = activity.findViewById<EditText>(R.id.input)
        // The first tap on the field only gives it focus; no click is delivered.
        input.requestFocus()
        input.setText(text)
        shadowOf(getMainLooper()).idle()
        return activity.findViewById(android.R.id.list)
    }

    /**
     * Asks the adapter for every row's view directly, so all results are checked whether or not
     * the list has laid them out.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Expects the latest toast's view to be a TextView and reads its text.
     */
    private fun toast() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    /**
     * Opens Favorite again, so the list reflects the bookmarks as they stand at this call.
     */
    private fun favorites(): List<String> {
        select(R.id.nav_favorite)
        return rows(activity.findViewById(android.R.id.list)).map { it.text(R.id.english) }
    }

    @Test
    fun startsOnHome() {
        assertEquals("English to Bangla Dictionary", title())
        assertTrue(screen() is Home)
        assertEquals(View.VISIBLE, activity.findViewById<EditText>(R.id.input).visibility)
    }

    @Test
    fun drawerSwitchesToFavoriteAndBackHome() {
        select(R.id.nav_favorite)
        assertEquals("Favorite", title())
        assertTrue(screen() is Favorite)
        select(R.id.nav_home)
        assertEquals("English to Bangla Dictionary", title())
        assertTrue(screen() is Home)
    }

    @Test
    fun unknownDrawerItemShowsToast() {
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // An item id the activity has no case for, which sends selection to its fallback toast.
        menu.add(0, 1234, 0, "Unknown")
        select(1234)
        assertEquals("Something went wrong", toast())
    }

    @Test
    fun searchAsYouType() {
        val list = type("Boo")
        val rows = rows(list)
        // Only words that start with boo appear, so boat is left out, and they come in
        // alphabetical order.
        assertEquals(listOf("book", "bookmark", "bookshelf"), rows.map { it.text(R.id.english) })
        assertEquals("বই", rows[0].text(R.id.bangla))
        assertEquals("a set of printed pages bound together", rows[0].text(R.id.description))
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.description).visibility)
        // The description field shows only for some entries; bookshelf's row must hide it.
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.description).visibility)

        val empty = activity.findViewById<TextView>(android.R.id.empty)
        // A query with no match fills in the empty text. An empty query then clears it, since
        // getWords returns nothing for "".
        assertEquals(0, type("zebra").count)
        assertEquals("No match found", empty.text.toString())
        assertEquals(0, type("").count)
        assertEquals("", empty.text.toString())
    }

    @Test
    fun bookmarkTogglesAndIconFollows() {
        val list = type("boat")
        val star = rows(list)[0].findViewById<ImageButton>(R.id.bookmark)
        // The first click bookmarks the word and the second removes the bookmark. The star is
        // checked by the resource its drawable was made from.
        star.performClick()
        assertEquals("Added to Bookmark", toast())
        assertEquals(R.drawable.ic_bookmarked, shadowOf(star.drawable).createdFromResId)
        star.performClick()
        assertEquals("Removed from Bookmark", toast())
        assertEquals(R.drawable.ic_not_bookmarked, shadowOf(star.drawable).createdFromResId)
        assertEquals(emptyList<String>(), favorites())
    }

    @Test
    fun favoriteListsTheBookmarkedWords() {
        // Each type call replaces the field's text, so row 0 is the word just typed.
        rows(type("moon"))[0].findViewById<ImageButton>(R.id.bookmark).performClick()
        rows(type("rain"))[0].findViewById<ImageButton>(R.id.bookmark).performClick()
        assertEquals(listOf("moon", "rain"), favorites())

        // Un-bookmarked on Favorite, the word is gone from it the next time it opens.
        val list = activity.findViewById<ListView>(android.R.id.list)
        // Row 0 is moon, the first bookmark in alphabetical order.
        rows(list)[0].findViewById<ImageButton>(R.id.bookmark).performClick()
        assertEquals(listOf("rain"), favorites())
    }

    @Test
    fun speakReadsTheFieldWhenTheEngineIsReady() {
        type("moon")
        // The engine the activity created; its init listener has not run yet, so the manager is
        // not ready.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        val speak = activity.findViewById<View>(R.id.btnTalk)
        speak.performClick()
        // Before init the click is refused and nothing is spoken.
        assertNull(tts.lastSpokenText)

        // With US English available, running the init callback by hand with SUCCESS lets
        // setLanguage succeed, so the manager becomes ready.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        speak.performClick()
        assertEquals("moon", tts.lastSpokenText)
    }

    @Test
    fun aboutUsShowsWhatTheAppIs() {
        select(R.id.nav_about)
        assertEquals("About Us", title())
        val found = ArrayList<View>()
        (screen() as About).requireView().findViewsWithText(found, activity.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
    }

    @Test
    fun shareOffersTheAppThroughTheShareSheet() {
        select(R.id.nav_share)
        assertEquals("Share", title())
        assertTrue(screen() is Share)
        // Share starts the chooser while its view is created, so the chooser is the next activity
        // started. The send intent rides inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
