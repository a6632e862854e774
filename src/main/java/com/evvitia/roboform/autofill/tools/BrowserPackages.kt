package com.evvitia.roboform.autofill.tools

/**
 * Package names of the known browsers: the apps whose address bar the autofill and
 * accessibility parsers know (the same packages as NodeParser's url bar ids).
 */
object BrowserPackages {

    val browserIds: List<String> = listOf(
        "com.android.chrome", "com.chrome.beta", "com.google.android.apps.chrome",
        "com.google.android.apps.chrome_dev", "com.chrome.dev", "com.chrome.canary",
        "com.android.browser", "com.opera.browser", "com.opera.browser.beta",
        "org.mozilla.firefox", "org.mozilla.firefox_beta", "com.amazon.cloud9",
        "mobi.mgeek.TunnyBrowser", "com.nubelacorp.javelin", "com.jerky.browser2",
        "com.boatbrowser.free", "com.boatbrowser.tablet", "com.linkbubble.playstore",
        "com.htc.sense.browser", "com.ghostery.android.ghostery", "com.mx.browser",
        "com.mx.browser.tablet", "com.yandex.browser", "com.sec.android.app.sbrowser",
        "com.microsoft.emmx"
    )

    @JvmStatic
    fun isBrowser(packageName: String?): Boolean =
        BrowserPackagePolicy.INSTANCE.isBrowser(browserIds.toSet(), packageName)
}
