/*
 * Starts the config server and the app, prints the main screen's visible view tree and the remarks
 * of every imported server, then draws the root view into a bitmap and saves it as
 * target/main-screen.png. The server is stopped in finally, so a failed launch still frees its
 * fixed port.
 */
package com.cyritia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: the app from its launcher to the main screen, printed and saved as a picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = TestApp.server()
        try {
            val main = TestApp.start().get()
            println("Main screen:")
            print(main.binding.root, "  ")
            println("Servers imported: " + main.viewModel.servers.joinToString { it.config.remarks })
            val root = main.binding.root
            // createBitmap throws on a zero width or height, so this relies on the root having
            // been laid out during the setup in TestApp.start.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Real pixels come out only because the class runs in native graphics mode;
            // Robolectric's legacy mode draws nothing.
            root.draw(Canvas(bitmap))
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/main-screen.png")
        } finally {
            server.stop()
        }
    }

    private fun print(view: View, indent: String) {
        // A view that is not visible ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Views without an id have id -1 and no resource entry, and getResourceEntryName would
        // throw for them, so they print with an empty name.
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        println(indent + view.javaClass.simpleName + " " + name + ((view as? TextView)?.text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
