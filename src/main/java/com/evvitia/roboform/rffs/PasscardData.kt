/*
 * Holds one passcard's decoded state and turns it into either native field data or a JSON document
 * for the form filler. Decoding goes through the native RFlib calls: decodeWithErrorInfo fills the
 * fields and path, while decodeJsonWithOptions decodes again and then asks for a JSON export
 * shaped by four option flags, storing it in json. prepareFill builds on that JSON by adding the
 * page URL and the fill options. getCredentials reads the first usable username and password from
 * json, falling back to the decoded fields. The companion builds new cards and holds the field
 * rules both paths share.
 */
package com.evvitia.roboform.rffs

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import java.io.Serializable
import com.google.gson.JsonParser
import java.util.Locale
import unnamed.AppLogger
import unnamed.AuthLog

class PasscardData : PasscardDataCommon(), Serializable {

	@JvmField
	var needsRecheck = false

	@JvmField
	var matchUrl = ""

	private val cachedMatchUrl = ""

	@JvmField
	var gotoUrl = ""

	@JvmField
	var useGotoUrl = false

	/** A login for an app ("exe://package") rather than a web page; the new-file editor is told so. */
	@JvmField
	var isAppPasscard = false

	private val cachedGotoUrl = ""

	/**
	 * The passcard as JSON, once decodeJson has run.
	 */
	var json: String? = null

	/** Fill options the form filler copies onto the card before [prepareFill]; they go into the fill JSON. */
	var autoSubmit = true
	var forceFill = false
	var askUser = true
	var fillMode = false

	/**
	 * Decodes the card at [path] to its JSON (decodeJsonWithOptions, the session's master password)
	 * and adds the page [url] and the fill options to it for the filler.
	 */
	fun prepareFill(path: String, url: String, info: SibErrorInfo): PasscardDataCommon.DecodeResult {
		// The password is passed empty; if decoding fails, that result is returned and json is
		// left as it was.
		val result = decodeJsonWithOptions(path, "", info)
		if (result != DecodeResult.SUCCESS) return result
		try {
			val jsonObject = JsonParser.parseString(json).asJsonObject
			jsonObject.addProperty("m_url", url)
			jsonObject.addProperty("m_autoSubmit", autoSubmit)
			jsonObject.addProperty("m_forceFill", forceFill)
			jsonObject.addProperty("m_askUser", askUser)
			jsonObject.addProperty("m_fillMode", fillMode)
			json = jsonObject.toString()
		} catch (t: Throwable) {
			// A parse failure is only logged, so the caller still gets SUCCESS with the JSON from
			// decodeJsonWithOptions, without the added properties.
			AppLogger.logErrorToCloud("Credentials", "prepareFill: could not parse json", t)
		}
		return result
	}

	@JvmField
	var useAltEncoding = true
	@JvmField
	var useDefaultCharset = true
	@JvmField
	var includeUrls = true
	@JvmField
	var includeNotes = true

	override fun decode(path: String?, password: String?): PasscardDataCommon.DecodeResult =
		decodeWithErrorInfo(path, password, null)

	override fun decodeWithErrorInfo(path: String?, password: String?,
    errorInfo: SibErrorInfo?): PasscardDataCommon.DecodeResult {
		this.path = path.orEmpty()
		AuthLog.log("PasscardData", "Start decode: $path")

		// A throwaway SibErrorInfo stands in when none is given, so the native call always gets
		// one and its details are simply dropped.
		val outInfo = errorInfo ?: SibErrorInfo()
		val decodeResult = RFlib.passcardDataDecode(this, path.orEmpty(), password.orEmpty(), true, outInfo)
		// Native codes map 0 to SUCCESS, 1 to NEED_PASSWORD, 2 to NEED_ALTERNATIVE_PASSWORD, and
		// any other value, negative included, to BROKEN_FILE.
		return when (decodeResult) {
			0 -> {
				DecodeResult.SUCCESS
			}
			1 -> {
				DecodeResult.NEED_PASSWORD
			}
			2 -> {
				DecodeResult.NEED_ALTERNATIVE_PASSWORD
			}
			else -> {
				DecodeResult.BROKEN_FILE
			}
		}
	}

	override fun toFileItem(): FileItem {
		val fileItem = super.toFileItem()
		// The item built by the superclass is given this card's goto and match URLs.
		fileItem.gotoUrl = gotoUrl
		fileItem.matchUrl = matchUrl
		return fileItem
	}

	fun getCredentials(): Credentials {
		val json = this.json
		// Decoding with an empty password happens only when nothing is loaded yet, neither JSON
		// nor fields; its result is ignored, so a card that needs a password just yields fewer
		// credentials.
		if ((json == null || json.isEmpty()) && fields.isEmpty()) {
			decode(path, "")
		}
		val res = Credentials()
		val currentJson = this.json
		if (currentJson != null && currentJson.isNotEmpty()) {
			AuthLog.log("Credentials", "JSON Exists: $currentJson")
			try {
				// A missing m_pPasscard object or m_lFields array returns the still-empty result
				// at once, which also skips the field fallback below.
				val obj = JsonParser.parseString(currentJson).asJsonObject.getAsJsonObject("m_pPasscard")
						?: return res
				val fields = obj.getAsJsonArray("m_lFields") ?: return res
				val iCount = fields.size()
				for (i in 0 until iCount) {
					val jsonField = fields.get(i).asJsonObject
					val field = PasscardDataCommon.FieldData().apply { parse(jsonField) }
					// Only the first matching field of each kind is kept; later matches are
					// ignored.
					if (isPasswordField(field) && res.passwordField == null) {
						res.passwordField = field
						res.password = field.value
					}
					if (isUsernameField(field) && res.usernameField == null) {
						res.setLoginField(field)
					}
					if (res.isComplete) {
						break
					}
				}
			} catch (e: Exception) {
				// Any parse error is logged, and the field fallback below still runs.
				AppLogger.logErrorDetail("Credentials", e)
			}
		}

		// Reached when JSON was absent, threw, or lacked a username or password; the native fields
		// fill in whatever is still missing.
		if (!res.isComplete) {
			for (iField in this.fields) {
				if (isPasswordField(iField) && res.passwordField == null) {
					res.passwordField = iField
					res.password = iField.value
				}
				// Unlike the JSON pass, this pass never takes the TOTP KEY$ field as a username.
				if (res.usernameField == null && "TOTP KEY$" != iField.name && isUsernameField(iField)) {
					res.setLoginField(iField)
				}
				if (res.isComplete) {
					break
				}
			}
		}
		return res
	}


	/**
	 * Decode passcard to json
	 */
	fun decodeJson(outInfo: SibErrorInfo): PasscardDataCommon.DecodeResult =
			with(path) {
				AuthLog.log("PasscardData", "Start decode json: $this")
				when {
					// An empty path gives UNKNOWN without any native call.
					isNotEmpty() -> decodeJsonWithOptions(this, "", outInfo)
					else -> DecodeResult.UNKNOWN
				}
			}

	/**
	 * Decode passcard to json with the current option flags
	 */
	fun decodeJsonWithOptions(path: String, password: String,
							  outInfo: SibErrorInfo): DecodeResult {
		// Option flags passed to PasscardToJSON
		var options = 0
		if (useDefaultCharset) {
			options = options or 1
		}
		if (useAltEncoding) {
			options = options or 2
		}
		// With every flag true the options become 1|2|20|32|8 = 63; the value 20 is always set.
		options = options or 20
		if (includeUrls) {
			options = options or 32
		}
		if (includeNotes) {
			options = options or 8
		}
		this.path = path
		AppLogger.logDebug("PasscardData", "Start decode json: $path")
		var decodeJson: String?
		when (RFlib.passcardDataDecode(this, path, password, true, outInfo)) {
			// Codes 0 and 2 both go on to the JSON export with the same password, so
			// NEED_ALTERNATIVE_PASSWORD is never returned from here.
			0, 2 -> decodeJson = RFlib.PasscardToJSON(path, password, options, outInfo)
			1 -> return DecodeResult.NEED_PASSWORD
			else -> return DecodeResult.BROKEN_FILE
		}
		try {
			val jsonObject = JsonParser.parseString(decodeJson).asJsonObject
			AppLogger.logDebug("Credentials", "passcardDataToJSON: $jsonObject")
			// The card's path is added as m_item_path; if parsing fails, the raw export string is
			// stored as is and SUCCESS is still returned.
			jsonObject.addProperty("m_item_path", path)
			decodeJson = jsonObject.toString()
		} catch (t: Throwable) {
			AppLogger.logErrorToCloud("Credentials", "passcardDataToJSON: could not parse  json", t)
		}

		this.json = decodeJson
		return DecodeResult.SUCCESS
	}

	companion object {
		private const val serialVersionUID = 5037809372402432480L
		const val DEFAULT_FLAG = 0

		// Placeholder values stand for no value, so a field holding one is never a username or
		// password.
		private val ignoredWords: List<String> = placeholders

		/**
		 * A new passcard for [url] with [login] and [password] as its "User ID$" (type 1) and
		 * "Password$" (type 2) fields; the file name comes from the URL's domain plus the passcard
		 * suffix, and both URLs keep the full address.
		 */
		@JvmStatic
		fun create(url: String, useGotoUrl: Boolean, login: String?, password: String?): PasscardData {
			val domain = RFlib.GetUrlDomain(url)
			// The result of fromPath is cast to PasscardData, so it must build that class for a
			// name with the passcard suffix; a null login or password becomes an empty value.
			val passcardData = PasscardDataCommon.fromPath(
				FileItem.appendTypeSuffix(domain, com.evvitia.roboform.filesystem.fileitem.FileType.PASSCARD)
			) as PasscardData
			passcardData.gotoUrl = url
			passcardData.matchUrl = url
			passcardData.useGotoUrl = useGotoUrl
			passcardData.fields.add(PasscardDataCommon.FieldData().apply {
				name = "User ID$"
				id = name
				type = 1
				value = login ?: ""
			})
			passcardData.fields.add(PasscardDataCommon.FieldData().apply {
				name = "Password$"
				id = name
				type = 2
				value = password ?: ""
			})
			return passcardData
		}

		@JvmStatic
		fun isUsernameField(iField: PasscardDataCommon.FieldData): Boolean {
			val trimmed = iField.value.trim { it <= ' ' }
			val type = iField.type
			// Placeholders are matched after trimming and lowercasing in the default locale. A
			// visible non-empty value qualifies, as does a field whose id or name is User ID$, and
			// only types 0, 1, 6 and 7 are accepted. For example, a hidden type-1 field named
			// Login holding bob fails.
			return (!ignoredWords.contains(trimmed.lowercase(Locale.getDefault()))
					&& !"Note$".equals(iField.name, ignoreCase = true)
					&& (trimmed.isNotEmpty() && !iField.hidden || "User ID$" == iField.id || "User ID$" == iField.name)
					&& (type == 1
					|| type == 6
					|| type == 7
					|| type == 0))
		}

		@JvmStatic
		fun isPasswordField(iField: PasscardDataCommon.FieldData): Boolean {
			// Default-valued fields and any type other than 2 are rejected before the value is
			// looked at.
			if (iField.defaultVal || iField.type != 2) {
				return false
			}
			val trimmed = iField.value.trim { it <= ' ' }
			// A field with id Password$ qualifies even when hidden, provided its trimmed value is
			// not a placeholder.
			return (!ignoredWords.contains(trimmed.lowercase(Locale.getDefault()))
					&& ((trimmed.isNotEmpty() && !iField.hidden) || "Password$" == iField.id))
		}
	}

}
