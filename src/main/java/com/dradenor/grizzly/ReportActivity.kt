/*
 * Shows a report screen whose title and message come from the launching intent's "title" and
 * "message" string extras, and closes itself when the OK button is pressed.
 */
package com.dradenor.grizzly

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_report)
        // Pad the root view so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.tv_title_report)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Either extra may be missing, in which case getStringExtra returns null and the matching
        // TextView shows empty text.
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        findViewById<TextView>(R.id.tvContent)!!.text = title
        findViewById<TextView>(R.id.tvMessage)!!.text = message
        findViewById<Button>(R.id.btnOk)!!.setOnClickListener{
            // Going through the back dispatcher lets any registered back callbacks run instead of
            // the screen simply finishing.
            onBackPressedDispatcher.onBackPressed()
        }
    }


}
