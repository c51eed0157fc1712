/*
 * Hosts the app's single screen: a toolbar used as the action bar, a navigation drawer, and a
 * frame whose content fragment changes when a drawer item is picked. onCreate wires these views
 * and shows Home on a fresh start. It then links the drawer toggle and the item listener. Each
 * drawer choice sets the title and replaces whatever fragment is in the frame. LucentToast
 * supplies the styled toast used here and by the word list adapter.
 */
package net.zenreno.englishtobangladictionary

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import net.zenreno.englishtobangladictionary.ui.about.About
import net.zenreno.englishtobangladictionary.ui.favorite.Favorite
import net.zenreno.englishtobangladictionary.ui.home.Home
import net.zenreno.englishtobangladictionary.ui.share.Share

class MainActivity : AppCompatActivity() {
    private lateinit var toolbar: Toolbar
    private lateinit var navigationView: NavigationView
    private lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar = findViewById(R.id.toolbar)
        navigationView = findViewById(R.id.nav_view)
        drawerLayout = findViewById(R.id.drawer_layout)

        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.app_name)

        // Shows Home on first launch; after recreation the restored fragment stays.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frame, Home()).commit()
        }

        // The toggle turns the toolbar's navigation button into the drawer's open/close control.
        // Adding it as a drawer listener animates the icon as the drawer slides, and syncState
        // matches the icon to the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )

        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Marks the tapped item as checked and closes the drawer before swapping content.
        // Returning true tells NavigationView the selection was handled, so the item stays
        // highlighted.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            drawerLayout.closeDrawers()

            // Each branch builds a new fragment and uses replace, which removes the previous
            // fragment from R.id.frame. No back stack entry is added, so Back does not return to
            // the earlier screen.
            when (menuItem.itemId) {
                R.id.nav_home -> {
                    supportActionBar?.title = getString(R.string.app_name)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame, Home()).commit()
                }
                R.id.nav_favorite -> {
                    supportActionBar?.title = "Favorite"
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame, Favorite()).commit()
                }
                R.id.nav_about -> {
                    supportActionBar?.title = "About Us"
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame, About()).commit()
                }
                R.id.nav_share -> {
                    supportActionBar?.title = "Share"
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame, Share()).commit()
                }
                else -> LucentToast.show(this, "Something went wrong")
            }
            true
        }
    }

    /**
     * Shows a long toast whose view is a white-text TextView on the custom border drawable. The
     * padding and the 100 offset from the bottom are raw pixels, since setPadding and setGravity
     * take pixel values.
     */
    object LucentToast {
        fun show(context: Context, message: String) {
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG

            val textView = TextView(context)
            textView.setTextColor(Color.WHITE)
            textView.setBackgroundResource(R.drawable.mycustom_toast_border)
            textView.text = message
            textView.setPadding(24, 16, 24, 16)

            toast.view = textView
            toast.setGravity(Gravity.BOTTOM, 0, 100)
            toast.show()
        }
    }
}
