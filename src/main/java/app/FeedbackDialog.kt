/*
 * Builds the rating dialog from RatingBinding and acts on the first star change. A rating of 4 or
 * more opens the store page for this package, and anything lower shows a thank-you toast. Either
 * way the dialog then closes.
 */
package app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.RatingBinding

/**
 * Asks for a rating: 4 stars or more open the app's store page, fewer thank the user.
 */
class FeedbackDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RatingBinding.inflate(inflater)
        binding.nameText.text = "Enjoying the app?"
        binding.detailText.text = "Tap the stars to rate us."
        // The listener runs on every change, so the dismiss at the end makes the first tap final.
        // With a step of half a star, 3.5 counts as low and 4.0 as high.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating >= 4) {
                val page = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
            } else {
                Toast.makeText(requireContext(), "Thanks for your feedback!", Toast.LENGTH_SHORT).show()
            }
            dismiss()
        }
        return binding.root
    }
}
