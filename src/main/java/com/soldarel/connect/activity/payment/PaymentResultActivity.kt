/*
 * Shows the outcome of a payment from intent extras: it fills either a success panel or a failure
 * panel with the amount, the cashback and the transaction id, and speaks a matching message
 * through text-to-speech. onCreate inflates the layout and then calls initView, which creates the
 * speech engine, reads the extras into fields and builds the panels. The engine's init callback
 * calls speakPaymentMessage, which reads the same fields. Back navigation always restarts the
 * dashboard, sharing captures the whole window, and onDestroy releases the speech engine.
 */
package com.soldarel.connect.activity.payment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.extension.AppDetailsExtension
import java.util.Locale

class PaymentResultActivity : BaseActivity() {

    /**
     * Only "PAYMENT_SUCCESS" and "PAYMENT_FAIL" are handled; any other value leaves both panels as
     * the layout defines them.
     */
    private var resultType: String? = null

    /*
     * Variable initialization
     **/
    private var transactionId: String? = null
    private var payableAmount: Float = 0f
    /**
     * Read only on success, so it stays 0 in every other case.
     */
    private var cashBack: Float = 0f
    private var type: String? = null
    /**
     * If the extra is absent, calling toString() on null gives the text "null", and the failure
     * message would speak that text.
     */
    private var enteredBill: String = ""
    private var textToSpeech: TextToSpeech? = null

    /*
     * Activity lifecycle method
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_result)

        initView()
    }

    /*
     * Function Initialization
     **/
    private fun initView() {

        // The listener only configures and speaks when the engine reports SUCCESS; any other
        // status is silent.
        textToSpeech = TextToSpeech(this) { i ->
            // if No error is found then only it will run
            if (i == TextToSpeech.SUCCESS) {

                val textToSpeechLang = textToSpeech?.setLanguage(Locale("eng", "IND"))
                // Missing or unsupported language data only shows a toast, and nothing is spoken.
                if ((textToSpeechLang == TextToSpeech.LANG_MISSING_DATA) || (textToSpeechLang == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    AppAndroidUtils.showLongToastMessage("This language is not supported!")
                } else {
                    // A pitch of 0.6 is below the engine's normal 1.0, and a rate of 1 is normal
                    // speed.
                    textToSpeech?.setPitch(0.6f)
                    textToSpeech?.setSpeechRate(1f)

                    speakPaymentMessage()
                }
            }
        }

        type = intent.getStringExtra("type")
        resultType = intent.getStringExtra("RESULT_TYPE")
        transactionId = intent.getStringExtra("transaction_id")
        payableAmount = intent.getFloatExtra("total_bill", 0f)
        enteredBill = intent.getStringExtra("entered_bill").toString()

        if (resultType == "PAYMENT_SUCCESS") {
            cashBack = intent.getFloatExtra("cash_back", 0f)
            initSuccessData()
        } else if (resultType == "PAYMENT_FAIL") {
            initFailData()
        }

        // Listeners are set for both panels whichever one is shown; the safe calls skip any view
        // the layout lacks.
        findViewById<ImageView>(R.id.ivSuccessBack)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivSuccessShare)?.setOnClickListener {
            shareScreenShot(findViewById<LinearLayout>(R.id.llSuccess))
        }

        findViewById<ImageView>(R.id.ivFailBack)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.tvFailShare)?.setOnClickListener {
            shareScreenShot(findViewById<LinearLayout>(R.id.llFail))
        }

        // This runs after initSuccessData or initFailData, so for OFFLINE it overrides their
        // transaction id visibility and relabels cashback as credit points.
        if (type == "OFFLINE") {
            findViewById<TextView>(R.id.tvNote).visibility = View.GONE
            findViewById<TextView>(R.id.tvDontWorry).visibility = View.GONE
            findViewById<TextView>(R.id.tvSuccessTransactionId).visibility = View.GONE
            findViewById<TextView>(R.id.tvFailTransactionId).visibility = View.GONE
            findViewById<TextView>(R.id.tvCashbackLabel)?.text =
                getString(R.string.credit_point_received)
        }
    }

    /*
     * Function for initialise success state data
     **/
    private fun initSuccessData() {
        findViewById<TextView>(R.id.tvSuccessAmount)?.text =
            "${getString(R.string.hint_rupee)} ${
                AppDetailsExtension.roundTwoDecimal(
                    payableAmount
                )
            }"
        // The cashback row appears only for strictly positive values, so 0 or a negative value
        // hides it.
        if (cashBack > 0f) {
            findViewById<TextView>(R.id.tvSuccessCashback)?.text =
                "${getString(R.string.hint_rupee)} ${
                    AppDetailsExtension.roundTwoDecimal(
                        cashBack
                    )
                }"
            findViewById<TextView>(R.id.tvSuccessCashback)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvSuccessCashback)?.visibility = View.GONE
        }
        // A null or empty id hides the line instead of showing "Transaction id - ".
        if (transactionId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvSuccessTransactionId).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvSuccessTransactionId)?.text =
                "${getString(R.string.transaction_id)} - $transactionId"
            findViewById<TextView>(R.id.tvSuccessTransactionId).visibility = View.VISIBLE
        }

        // Exactly one panel is made visible, which keeps the two states exclusive.
        findViewById<LinearLayout>(R.id.llSuccess).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llFail).visibility = View.GONE
    }

    /*
     * Function for initialise failure state data
     **/
    private fun initFailData() {
        findViewById<TextView>(R.id.tvFailAmount)?.text =
            "${getString(R.string.hint_rupee)} ${
                AppDetailsExtension.roundTwoDecimal(
                    payableAmount
                )
            }"
        if (transactionId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvFailTransactionId).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvFailTransactionId)?.text =
                "${getString(R.string.transaction_id)} - $transactionId"
            findViewById<TextView>(R.id.tvFailTransactionId).visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.llSuccess).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llFail).visibility = View.VISIBLE
    }

    /*
     * Function for redirect to dashboard screen
     **/
    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so the dashboard becomes the
        // root and this screen cannot be returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /*
     * Function for handle share screen shot feature
     **/
    private fun shareScreenShot(view: View) {
        // rootView captures the whole window, not just the panel passed in, so the argument only
        // selects the window.
        val rootView: View = view.rootView
        rootView.isDrawingCacheEnabled = true
        // createBitmap copies the cache, so the cache can be turned off right after.
        val bitmap = Bitmap.createBitmap(rootView.drawingCache)
        rootView.isDrawingCacheEnabled = false

        // insertImage saves the bitmap to the shared image store and returns its URI as text, or
        // null on failure; in that case sharing stops with no message.
        val path =
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "payment", "share payment")
        if (path.isNullOrEmpty()) return
        val uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, "Share"))
    }

    /*
     * Function for speaking the payment result message
     **/
    private fun speakPaymentMessage() {
        // This default is used only when resultType matches neither value, and nothing is spoken
        // when type is neither ONLINE nor OFFLINE. For example, ONLINE success with cashBack 12.5
        // speaks "Cash back of rupees 12.5 received in your wallet".
        var text = "Sorry, your payment could not be processed at this time"
        if (type == "ONLINE") {
            text = if (resultType == "PAYMENT_SUCCESS")
                "Cash back of rupees $cashBack received in your wallet"
            else if (resultType == "PAYMENT_FAIL")
                "Payment of rupees $enteredBill has failed"
            else text
            // QUEUE_FLUSH drops any utterance still queued and speaks this one at once.
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else if (type == "OFFLINE") {
            text = if (resultType == "PAYMENT_SUCCESS")
                "Credit Point of rupees $cashBack received in your wallet"
            else if (resultType == "PAYMENT_FAIL")
                "Payment of rupees $enteredBill has failed"
            else text
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }

    /*
     * Activity lifecycle method
     **/
    override fun onBackPressed() {
        // Back always goes to a fresh dashboard task, never to the previous screen.
        openDashboardActivity()
    }

    override fun onDestroy() {
        // The engine is stopped and shut down before super.onDestroy so its service binding is
        // released with the activity.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        super.onDestroy()
    }
}
