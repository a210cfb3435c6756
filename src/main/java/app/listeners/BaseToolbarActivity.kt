/*
 * Makes the toolbar's home (up) button act like the back button and consumes that click; other
 * menu items fall through to the superclass.
 */
package app.listeners

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

abstract class BaseToolbarActivity : AppCompatActivity() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
