/*
 * Scans QR codes either live from the back camera or from an image the user picks, and collects
 * every code from which TotpManager.parseParameters returns TOTP parameters. onCreate chooses an
 * input mode; in camera mode it sizes the surface and builds the preview, capture and analysis use
 * cases, which onResume binds to the lifecycle and onPause unbinds. Camera frames and picked
 * images both go through the one shared decoder, whose callback lands in onCodesScanned; that
 * method fills scannedResults and decides when to close. A picked image waits in pendingUri until
 * handleSecureProtectionDone runs, then processFile loads it on the IO dispatcher. finish turns
 * the collected parameters into the result intent, or cancels when nothing was kept.
 */
package com.evvitia.roboform.qrcodescanner

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.UrlUtils
import dev.tornelor.common.misc.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppLogger
import unnamed.Callback4
import unnamed.CameraSourceUtils
import unnamed.ContentUtils
import unnamed.DisplayStateListener
import unnamed.DrawableTools
import unnamed.IntentExtras
import unnamed.PermissionCallback
import unnamed.PermissionRequester
import unnamed.PermissionsHelper
import unnamed.SmartSize
import unnamed.SmartSizes
import unnamed.StreamUtils
import unnamed.ToastHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class QRScannerActivity :
    ProtectedFragmentsActivity() {

    override fun getLogTag(): String =
        "QRScannerActivity"

    /**
     * Set only by the picker result and read only in handleSecureProtectionDone, so a picked image
     * is not loaded until that callback runs; a cancelled pick leaves it null and nothing is
     * loaded.
     */
    private var pendingUri: Uri? = null
    /**
     * Starts true and is cleared once onCodesScanned decides to close, so later decoder callbacks
     * return at once and finish is not queued a second time. It is atomic so the value is shared
     * with whatever thread the decoder callback runs on.
     */
    private val scanAllowed = AtomicBoolean(true)

    private val cameraManager by lazy {
        applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    private val cameraIdsLazy by lazy {
        CameraSourceUtils.getCameraSources(cameraManager)
    }
    /**
     * Output sizes for SurfaceHolder targets of the first listed camera; null when its
     * characteristics carry no stream configuration map.
     */
    private val cameraSizesLazy by lazy {
        cameraManager.getCameraCharacteristics(cameraIdsLazy.first().cameraId)
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(SurfaceHolder::class.java)
    }
    /**
     * Read only in camera mode, which onCreate picks only when getCameraSources returns a
     * non-empty list, so first() has an element to use.
     */
    private val cameraCharacteristics by lazy {
        cameraManager.getCameraCharacteristics(cameraIdsLazy.first().cameraId)
    }
    /**
     * Keyed by the raw code text, so the same QR code seen in many frames is parsed only once. It
     * is synchronized because decoder callbacks write to it while finish reads it.
     */
    private val scannedResults: MutableMap<String, List<TotpParameters>> =
        Collections.synchronizedMap(mutableMapOf())
    private val cameraProviderLazy by lazy {
        ProcessCameraProvider.getInstance(this)
    }
    /**
     * Stays UNAVAILABLE until onCreate sets it. onPause and onResume touch camera objects only
     * when it is CAMERA, because the lateinit camera fields are set only in that branch.
     */
    private var inputMode = QrScannerInputMode.UNAVAILABLE

    private val displayManager by lazy { getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private val displayListener = DisplayStateListener(this)

    private val httpClientLazy by lazy {
        OkHttpClient()
    }

    private val permissionCallback = PermissionCallback(this)

    /**
     * One decoder shared by the camera analyzer and processFile. Its callback casts the payload to
     * List<String> and hands it to onCodesScanned.
     */
    private val barcodeDecoderLazy by lazy {
        ConcurrencyQRDecoder(lifecycleScope, object : Callback4 {
            override fun invoke(codes: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                onCodesScanned(codes as List<String>)
                return Unit
            }
        })
    }

    /**
     * Registered while the activity is being constructed, as the activity result API requires
     * registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        pendingUri = uri
    }

    private var displayRotation = 0

    /**
     * Set only in the camera branch of onCreate. onDisplayRotationChanged also uses it, and the
     * display listener is registered only in camera mode.
     */
    private lateinit var previewSession: Preview

    private lateinit var imageRequest: ImageCapture
    private lateinit var textureView: AutoFitSurfaceView
    private lateinit var overlay: CodeScannerView
    private lateinit var codeScanner: ImageAnalysis
    /**
     * Read from the intent in onCreate; when true, a successful scan does not close the scanner,
     * so several codes can be collected.
     */
    private var isPacketImport: Boolean = false

    /**
     * A pending picked image is processed here and then dropped, so each pick is read at most
     * once.
     */
    override fun handleSecureProtectionDone() {
        super.handleSecureProtectionDone()
        pendingUri?.apply {
            processFile(this)
        }
        pendingUri = null
    }

    /**
     * Becomes true once any scan kept parameters; finish returns RESULT_OK only when this is set
     * and the map is non-empty.
     */
    private var hasPendingResults = false
    override fun finish() {
        if (hasPendingResults && scannedResults.isNotEmpty()) {

            // Flattens every kept parameter list, turns each entry into its URI string and drops
            // duplicates. For example, a migration code holding two accounts plus a single-account
            // code yields three strings, fewer if two entries give the same URI.
            val values = scannedResults.values
                .flatten()
                .map { it.toUri().toString() }
                .distinct()
                .toTypedArray()

            Intent().apply {
                putExtra("QRScannerActivity.value", values)
            }.also {
                AppLogger.logVerbose("QRScannerActivity", IntentExtras.describeIntent(it))
                setResult(Activity.RESULT_OK, it)
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qrscanner)

        isPacketImport = intent.getBooleanExtra("QRScannerActivity.is_packet_import", false)

        val isImagePickerAvailable = CameraSourceUtils.isImagePickerAvailable(this)
        // A usable camera wins over the image picker; with neither, the else branch below finishes
        // at once.
        inputMode = when {
            CameraSourceUtils.getCameraSources(cameraManager).isNotEmpty() -> QrScannerInputMode.CAMERA
            isImagePickerAvailable -> QrScannerInputMode.IMAGE_IMPORT
            else -> QrScannerInputMode.UNAVAILABLE
        }

        when (inputMode) {
            QrScannerInputMode.CAMERA -> {
                textureView = findViewById(R.id.texture_view)
                val characteristics = cameraCharacteristics

                val displaySize = WindowSizeUtils.getScreenSizePx(this)
                val displaySmartSize =
                    SmartSize(displaySize.width, displaySize.height)

                // Caps the target area at SmartSizes.max(): when the screen's pixel area is at
                // least that size's area the cap is used, otherwise the screen size itself.
                val mSize = if (displaySmartSize.long * displaySmartSize.short >=
                    SmartSizes.max().short * SmartSizes.max().long
                ) {
                    SmartSizes.max()
                } else {
                    displaySmartSize
                }

                val configurationMap =
                    characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                // Find the largest output size whose area fits both the screen and 1080p
                val targetSize = try {
                    // Sorts the sizes by area, largest first, and keeps the first whose area fits
                    // mSize. For example, with sizes 640x480, 1280x720 and 1920x1080 and an mSize
                    // area of 1,000,000, 1920x1080 (2,073,600) is skipped and 1280x720 (921,600)
                    // is chosen. A missing map, no fitting size or any exception falls back to
                    // SmartSizes.max().size.
                    configurationMap
                        ?.getOutputSizes(SurfaceHolder::class.java)
                        ?.sortedWith(compareBy { it.height * it.width })
                        ?.map { SmartSize(it.width, it.height) }
                        ?.reversed()
                        ?.firstOrNull { it.long * it.short <= mSize.long * mSize.short }
                        ?.size ?: SmartSizes.max().size
                } catch (ex: Throwable) {
                    SmartSizes.max().size
                }

                val width = targetSize.width
                val height = targetSize.height

                // Throws IllegalArgumentException out of onCreate if the chosen size has a zero or
                // negative side.
                require(width > 0 && height > 0) { "Size cannot be negative" }
                textureView.aspectRatio = width.toFloat() / height
                textureView.holder.setFixedSize(width, height)
                textureView.requestLayout()
                // The view's display can be null before it is attached to a window, in which case
                // rotation 0 is used.
                displayRotation = textureView.display?.rotation ?: 0

                previewSession = Preview.Builder()
                    .setTargetRotation(displayRotation)
                    .setTargetResolution(targetSize)
                    .build()
                // Each surface request gets the texture view's holder surface on the main
                // executor; the result callback does nothing.
                previewSession.setSurfaceProvider { request ->
                    request.provideSurface(
                        textureView.holder.surface,
                        ContextCompat.getMainExecutor(this)
                    ) { }
                }

                // Built with the same rotation and resolution as the preview and bound alongside
                // it in onResume.
                imageRequest = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetRotation(displayRotation)
                    .setTargetResolution(targetSize)
                    .build()

                // Realtime image analyzer configuration
                codeScanner = ImageAnalysis.Builder()
                    .setTargetRotation(displayRotation)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .apply {
                        // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while one is still
                        // being analysed instead of queueing them.
                        setAnalyzer(Executor(a::e), QrCodeAnalyzer(barcodeDecoderLazy))
                    }
                overlay = findViewById(R.id.code_scanner_view)
                // In camera mode the gallery button appears only when an image picker exists; in
                // image-import mode it is always set up.
                if (isImagePickerAvailable) {
                    setupGalleryButton(overlay)
                }
            }
            QrScannerInputMode.IMAGE_IMPORT -> {
                findViewById<AutoFitSurfaceView>(R.id.texture_view).apply {
                    visibility = View.GONE
                }
                // Only the overlay remains usable here: its preview, mask and focus and flash
                // buttons are hidden, leaving the gallery button.
                overlay = findViewById(R.id.code_scanner_view)
                overlay.previewView.apply {
                    visibility = View.GONE
                }
                overlay.setMaskVisible(false)
                overlay.setAutoFocusButtonVisible(false)
                overlay.setFlashButtonVisible(false)
                setupGalleryButton(overlay)
            }
            else -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker launcher registered when the activity was constructed.
        resultLauncher.unregister()
    }

    override fun onPause() {
        if (inputMode == QrScannerInputMode.CAMERA) {
            displayManager.unregisterDisplayListener(displayListener)
            // Unbinding releases the camera while the activity is paused; any failure, such as the
            // provider future failing, is ignored.
            try {
                val cameraProvider = cameraProviderLazy.get()
                cameraProvider.unbindAll()
            } catch (ex: Throwable) {}
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (inputMode == QrScannerInputMode.CAMERA) {
            displayManager.registerDisplayListener(displayListener, null)
            // Posting to textureView defers the bind to a later main-thread message. get() waits
            // for the provider, and unbindAll clears any earlier binding before the three use
            // cases are bound to the back camera.
            if (PermissionsHelper.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
                textureView.post {
                    val cameraProvider = cameraProviderLazy.get()
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        this,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        previewSession,
                        imageRequest,
                        codeScanner
                    )
                }
            } else {
                // Without camera permission the requester is asked for it; the lambda it is given
                // calls finish.
                PermissionRequester.request(
                    this,
                    listOf(Manifest.permission.CAMERA)
                ) { finish() }
            }
        }
    }

    /** Called by the display listener when the display's rotation changes. */
    fun onDisplayRotationChanged(rotation: Int) {
        // All three use cases get the new rotation so preview, capture and analysis stay
        // consistent with the screen.
        displayRotation = rotation
        previewSession.setTargetRotation(rotation)
        imageRequest.setTargetRotation(rotation)
        codeScanner.setTargetRotation(rotation)
    }

    /**
     * Keeps every scanned code that holds TOTP parameters (a migration code may hold several).
     * A single scan closes the scanner once something was kept; a packet import keeps scanning
     * until the user leaves. A picked image is read once, so the scanner closes after it.
     */
    private fun onCodesScanned(codes: List<String>) {
        // Once closing has begun, further results are ignored.
        if (!scanAllowed.get()) {
            return
        }
        var found = false
        for (code in codes) {
            // A code already in the map is skipped, so repeated frames of one QR code neither
            // parse again nor count as new.
            if (scannedResults.containsKey(code)) {
                continue
            }
            // Codes for which parseParameters returns null are not kept.
            val parameters = TotpManager.parseParameters(code) ?: continue
            @Suppress("UNCHECKED_CAST")
            scannedResults[code] = parameters as List<TotpParameters>
            found = true
        }
        if (found) {
            hasPendingResults = true
        }
        // For example, a picked image with no TOTP code gives found false, but in image-import
        // mode the scanner still closes, and finish cancels because hasPendingResults is false. A
        // gallery pick in camera mode that finds nothing keeps the camera scanning.
        if ((found && !isPacketImport) || inputMode == QrScannerInputMode.IMAGE_IMPORT) {
            scanAllowed.set(false)
            runOnUiThread { finish() }
        }
    }

    private fun setupGalleryButton(codeScannerView: CodeScannerView) {
        codeScannerView.setGalleryButtonVisible(true)
        codeScannerView.mGalleryButton.apply {
            val contentDesc = getString(R.string.cm_Mobile_QRCodeScan_Title)
            tag = true
            contentDescription = contentDesc

            setOnClickListener {
                // Lets the picker offer any image type.
                resultLauncher.launch("image/*")
            }
        }
    }

    private fun processFile(
        uri: Uri
    ) {
        AppLogger.logVerbose("QRScannerActivity", "processFile $uri")
        // Loading runs on the IO dispatcher; any exception in the three branches below leads to
        // the read-error toast and nothing is decoded.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = try {
                when {
                    // The uri is lowercased before the http check, so a mixed-case scheme still
                    // matches.
                    uri.toString().lowercase().let { UrlUtils.isHttpUrl(it) } -> {
                        val request = Request.Builder()
                            .url(uri.toString())
                            .get()
                            .build()
                        val bytes = httpClientLazy
                            .newCall(request)
                            .execute()
                            .use {
                                if (!it.isSuccessful) {
                                    throw IllegalStateException("Unexpected code ${it.code}")
                                }
                                // A response without a body throws here, which is caught below
                                // like any other read failure.
                                it.body!!.bytes()
                            }
                        DrawableTools.decodeIcon(
                            bytes
                        ) ?: throw IllegalStateException("Bitmap cann't be null")
                    }
                    uri.toString().startsWith("file", ignoreCase = true) -> {
                        // When ContentUtils.canReadUri rejects the uri, the throw lands in the
                        // catch below and shows the read-error toast.
                        if (!ContentUtils.canReadUri(this@QRScannerActivity, uri)) {
                            throw IllegalArgumentException("Someone tried to attack app files")
                        }
                        ByteArrayOutputStream().apply {
                            StreamUtils.copy(FileInputStream(uri.path), this)
                            flush()
                        }.let {
                            DrawableTools.decodeIcon(
                                it.toByteArray()
                            ) ?: throw IllegalStateException("Bitmap cann't be null")
                        }
                    }
                    uri.toString().startsWith("content", ignoreCase = true) -> {
                        if (!ContentUtils.canReadUri(this@QRScannerActivity, uri)) {
                            throw IllegalArgumentException("Someone tried to attack app files")
                        }
                        // Content uris are first copied to a cache file and then read from it.
                        val cacheFile = copyUriToCache(
                            this@QRScannerActivity,
                            contentResolver,
                            uri
                        ) ?: throw IllegalStateException("File cann't be null")

                        try {
                            ByteArrayOutputStream().apply {
                                StreamUtils.copy(FileInputStream(cacheFile), this)
                                flush()
                            }.let {
                                DrawableTools.decodeIcon(
                                    it.toByteArray()
                                ) ?: throw IllegalStateException("Bitmap cann't be null")
                            }
                        } finally {
                            // The cache copy is deleted whether decoding succeeds or fails.
                            cacheFile.delete()
                        }
                    }
                    else -> throw IllegalArgumentException("Unexpected type $uri")
                }
            } catch (ex: Throwable) {
                // Toasts must be shown on the main thread, so the call switches there before
                // returning.
                withContext(Dispatchers.Main) {
                    ToastHelper.showShortRes(this@QRScannerActivity, R.string.file_read_error_title)
                }
                return@launch
            }
            // Decoded codes reach onCodesScanned through the decoder's callback; the lambda passed
            // here calls finish.
            barcodeDecoderLazy.decode(bitmap) { finish() }
        }
    }

    companion object {
        /** Whether the device has any camera to scan a code with. */
        @JvmStatic
        fun isCameraAvailable(context: android.content.Context): Boolean =
            context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY)

        // Copies the content behind the uri into the cache directory; null if it can't be read
        private fun copyUriToCache(
            activity: QRScannerActivity,
            resolver: ContentResolver,
            uri: Uri
        ): File? {
            // openFileDescriptor throws if the uri cannot be opened; that exception reaches the
            // catch in processFile.
            val parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")
            // Named after the last segment of the uri path, or import.jpg when there is none. Any
            // file already there is deleted and recreated, so the copy starts empty.
            val cacheFile =
                File(
                    "${App.appContext?.cacheDir}/${(uri.path?.split('/')?.lastOrNull()
                        ?: "import.jpg")}"
                ).apply {
                    delete()
                    createNewFile()
                }
            return parcelFileDescriptor.use { descriptor ->
                val fileDescriptor = descriptor?.fileDescriptor ?: return null
                val inChannel = FileInputStream(fileDescriptor).channel
                val outChannel = FileOutputStream(cacheFile).channel
                try {
                    // Copies the whole input channel in one call; if it throws, both channels are
                    // closed and null is returned.
                    inChannel.transferTo(0L, inChannel.size(), outChannel)
                } catch (ex: Throwable) {
                    inChannel?.close()
                    outChannel?.close()
                    return null
                }
                inChannel.close()
                outChannel?.close()
                cacheFile
            }
        }
    }
}
