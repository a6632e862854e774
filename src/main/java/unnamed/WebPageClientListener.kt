package unnamed

/**
 * What the page's web view reports to its view model: loads starting and finishing, progress, and QR codes found on the
 * page.
 */
interface WebPageClientListener {
    fun onPageStarted(url: String)
    fun onPageFinished(url: String)
    fun onProgressChanged(progress: Int)
    fun onQrCodesDetected(codes: List<String>)
}
