package com.evratix.thinksnsplus.base

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R

/**
 * The smallest screen: a title and a line of text. Screens whose features lie outside this part of
 * the app open as one of these, with the extras their callers pass.
 */
abstract class SimpleTitleActivity : AppCompatActivity() {

    abstract fun titleRes(): Int

    open fun content(): CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_title)
        findViewById<TextView>(R.id.tv_title).setText(titleRes())
        findViewById<TextView>(R.id.tv_content).text = content()
    }
}
