package com.evratix.thinksnsplus.modules.wallet.scanpay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R

/**
 * Stand-in for the camera's QR-code scanner, which cannot be had here: the code's text comes with
 * the intent under EXTRA_CODE (as a scanner hands it on) or is typed, and the user id it ends with
 * opens paying that merchant (ScanToPayFragment.start).
 */
class ScanCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.scan_code)
        val input = EditText(this).apply { hint = getString(R.string.scan_code_hint) }
        val confirm = Button(this).apply {
            setText(R.string.sure)
            setOnClickListener { handOn(input.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(confirm)
        })
        intent.getStringExtra(EXTRA_CODE)?.let { handOn(it) }
    }

    private fun handOn(code: String) {
        val userId = Regex("(\\d+)\\D*$").find(code)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        if (userId <= 0) {
            Toast.makeText(this, R.string.scan_code_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        ScanToPayFragment.start(this, userId)
        finish()
    }

    companion object {
        const val EXTRA_CODE = "scan_result"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanCodeActivity::class.java))
        }
    }
}
