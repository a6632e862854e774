/*
 * Builds a sorted list of package names from the autofill_service_data XML resource by taking the
 * "name" attribute of every compatibility-package element. The resource parser's events are first
 * written back out as XML text, with "@"-prefixed attribute values replaced by resource strings.
 * That text is then parsed again with a namespace-aware pull parser, which collects the names. All
 * of this runs once, in the constructor, when the lazily created instance is first requested.
 * Failures are logged, and any names gathered before the failure are kept.
 */
package com.evvitia.roboform.autofill.tools

import android.content.res.Resources
import android.content.res.XmlResourceParser
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import dev.tornelor.common.contextprovider.AndroidContext
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class CompatibleModeApps private constructor() {

    /**
     * Filled only by readXml during construction; appsList returns this same list typed as
     * read-only.
     */
    private val stringList = ArrayList<String>()

    val appsList: List<String>
        get() = stringList

    init {
        readXml()
    }


    /**
     * Renders each attribute as a newline-prefixed name="value" pair, so two attributes give
     * "\na=\"1\"\nb=\"2\"", with values passed through resolveValue.
     */
    private fun getAttribs(parser: XmlResourceParser, res: Resources): CharSequence {
        val output = StringBuilder()
        for (i in 0 until parser.attributeCount) {
            output.append("\n")
            output.append(parser.getAttributeName(i))
            output.append("=\"")
            output.append(resolveValue(parser.getAttributeValue(i), res))
            output.append("\"")
        }
        return output
    }

    /**
     * Replays tokens from the parser's current position up to END_DOCUMENT. The indent rises
     * before a start tag and falls before an end tag, so the root tag gets one space and its
     * children two. On IOException or XmlPullParserException the error is logged and the text
     * built so far is returned.
     */
    private fun getXMLText(parser: XmlResourceParser, res: Resources): CharSequence {
        val output = StringBuilder()
        try {
            var indent = 0
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.COMMENT -> {
                        output.append("<!--")
                        output.append(parser.text) //Comment
                        output.append("-->")
                    }
                    XmlPullParser.CDSECT -> {
                        output.append("<![CDATA[")
                        output.append(parser.text) //CDATA
                        output.append("]]>")
                    }
                    XmlPullParser.TEXT -> {
                        output.append("")
                        output.append(parser.text) //TEXT
                    }
                    XmlPullParser.IGNORABLE_WHITESPACE -> {
                    }
                    XmlPullParser.PROCESSING_INSTRUCTION -> {
                        output.append("<?")
                        output.append(parser.text) //PROCESSING_INSTRUCTION
                        output.append("?>")
                    }
                    XmlPullParser.END_TAG -> {
                        --indent
                        output.append("\n")
                        insertSpaces(output, indent)
                        output.append("</")
                        output.append(parser.name)
                        output.append(">")
                    }
                    XmlPullParser.START_TAG -> {
                        ++indent
                        output.append("\n")
                        insertSpaces(output, indent)
                        output.append("<")
                        output.append(parser.name)
                        output.append(getAttribs(parser, res))
                        output.append(">")
                    }
                    XmlPullParser.START_DOCUMENT, XmlPullParser.END_DOCUMENT -> {
                    }
                }
                // nextToken, unlike next, reports comments, CDATA and processing instructions as
                // separate events, which the branches above reproduce.
                eventType = parser.nextToken()
            }
        } catch (e: IOException) {
            RfLogger.exception(CompatibleModeApps::class.java.name, e)
        } catch (e: XmlPullParserException) {
            RfLogger.exception(CompatibleModeApps::class.java.name, e)
        }
        return output
    }

    /**
     * A null builder is left alone; otherwise one space is appended per indent level.
     */
    private fun insertSpaces(output: StringBuilder?, indent: Int) {
        output?.let {
            for (i in 0 until indent) {
                it.append(" ")
            }
        }
    }

    private fun readXml() {
        try {
            // Uses AndroidContext.o() whenever App.getAppContext() returns null.
            val res = (App.getAppContext() ?: AndroidContext.o()).resources

            val xml = res.getXml(R.xml.autofill_service_data)
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val xpp = factory.newPullParser()
            // The compiled resource parser is turned into plain XML text so a standard pull parser
            // can read it; the resource parser is closed right after.
            xpp.setInput(StringReader(getXMLText(xml, res).toString()))
            xml.close()
            // For each start tag named compatibility-package, case-insensitively, every attribute
            // named "name" adds its value.
            while (xpp.eventType != XmlPullParser.END_DOCUMENT) {
                if (xpp.eventType == XmlPullParser.START_TAG) {
                    for (i in 0 until xpp.attributeCount) {
                        if (xpp.name.equals("compatibility-package", true)) {
                            if (xpp.getAttributeName(i).equals("name", true)) {
                                stringList.add(xpp.getAttributeValue(i))
                            }
                        }
                    }
                }
                xpp.next()
            }
        } catch (e: Throwable) {
            RfLogger.exception(CompatibleModeApps::class.java.name, e)
        }
        // Sorting runs even after a caught failure, so the partial list is also in natural String
        // order.
        stringList.sort()
    }

    private fun resolveValue(value: String?, res: Resources?): String? {
        var value = value
        if (value != null && value.startsWith("@") && res != null) {
            try {
                value = res.getString(value.substring(1).toInt())
            } catch (e: RuntimeException) {
                //nothing
            }
        }
        return value
    }

    companion object {
        /**
         * Created on the first read of instance and reused for every read after that.
         */
        private var compatibleModeApps: CompatibleModeApps? = null
        val instance: CompatibleModeApps
            get() {
                if (compatibleModeApps == null) {
                    compatibleModeApps = CompatibleModeApps()
                }
                return compatibleModeApps!!
            }
    }
}
