/*
 * Classifies an input field by its id or name into an autofill category string, and from that
 * category into an InputMode. The constructor normalizes the id once. getType then tries a fixed,
 * ordered series of keyword arrays and returns the category of the first array that matches; the
 * caller's InputMode is used only as an email fallback. Each (normalized id, array, password flag)
 * result is kept in a shared LRU cache, so repeated fields skip the scan. getFromId and getTagName
 * build a throwaway instance and run getRelevantInputMode or getType on it.
 */
package com.evvitia.roboform.autofill.tools

import com.evvitia.roboform.autofill.InputMode
import android.util.LruCache

/**
 * Only the normalized form of the id is kept, in objId. inputMode is read in one place only:
 * getType uses it to tag otherwise unrecognized ids as email when the caller already reports email
 * mode.
 */
class IdentitiesInputs(id: String, private val inputMode: InputMode) {

    companion object {

        //RF attributes
        const val unknown = "unknown_field"
        /**
         * The constants that getType returns are also the keys getRelevantInputMode switches on,
         * so changing one of these values changes both the tag name callers receive and the mode
         * mapping.
         */
        const val RfCreditCard_CardNumber = "CreditCard_CardNumber"
        const val RfCreditCard_CardUserName = "CreditCard_CardUserName"
        const val RfCreditCard_ValidationCode = "CreditCard_ValidationCode"
        const val RfCreditCard_CardPin = "CreditCard_CardPin"
        const val RfCreditCard_InternationalServicePhone = "CreditCard_InternationalServicePhone"
        const val RfCreditCard_CustomerServicePhone = "CreditCard_CustomerServicePhone"
        const val RfCreditCard_Date = "CreditCard_Date"
        const val RfCreditCard_Type = "CreditCard_Type"
        const val RfCreditCard_Bank = "CreditCard_Bank"
        const val RfCreditCard_Month = "CreditCard_Month"
        const val RfCreditCard_Year = "CreditCard_Year"
        const val RfBankAccount_AccountNumber = "BankAccount_AccountNumber"
        const val RfBankAccount_Bank = "BankAccount_Bank"
        const val RfBankAccount_RoutingNumber = "BankAccount_RoutingNumber"
        const val RfBankAccount_SWIFT = "BankAccount_SWIFT"
        const val RfBankAccount_Pin = "BankAccount_Pin"
        const val RfBankAccount_Address = "BankAccount_Address"
        const val RfBankAccount_Branch = "BankAccount_Branch"
        const val RfBankAccount_Phone = "BankAccount_Phone"
        const val RfPerson_Title = "Person_Title"
        const val RfPerson_FirstName = "Person_FirstName"
        const val RfPerson_LastName = "Person_LastName"
        const val RfPerson_FavouriteLogin = "Person_FavouriteLogin"
        const val RfWebPerson_Email = "WebPerson_Email"
        const val RfBusiness_Email =  "Business_Email"
        const val RfPerson_SecurityQuestion = "Person_SecurityQuestion"
        const val RfPerson_SecurityAnswer = "Person_SecurityAnswer"
        const val RfPersonPassword = "Person_Password"
        const val RfPerson_Language = "Person_Language"
        const val RfPerson_Currency = "Person_Currency"
        const val RfPerson_HomePhone = "Person_HomePhone"
        const val RfPerson_Fax = "Person_Fax"
        const val RfPerson_CellularPhone = "Person_CellularPhone"
        const val RfAddress_AddressLine1 = "Address_AddressLine1"
        const val RfAddress_AddressLine2 = "Address_AddressLine2"
        const val RfAddress_Country = "Address_Country"
        const val RfAddress_Zip = "Address_Zip"
        const val RfBusiness_CompanyName = "Business_CompanyName"
        const val RfBusiness_VatNumber = "Business_VatNumber"
        const val RfBusiness_RegistrationId = "Business_RegistrationId"
        const val RfBusiness_Department = "Business_Department"
        const val RfBusiness_JobTitle = "Business_JobTitle"
        const val RfPerson_MiddleName = "Person_MiddleName"
        const val RfPerson_FullName = "Person_FullName"
        const val RfAddress_State = "Address_State"
        const val RfAddress_City = "Address_City"
        const val RfBusiness_Website = "Business_Website"
        const val RfPersonTotp = "Person_Totp"
        const val RfBusiness_Phone = "Business_Phone"
        const val RfPerson_Aol = "Person_Aol"
        const val RfPerson_Icq = "Person_Icq"
        const val RfPerson_Msn = "Person_Msn"
        const val RfPerson_Skype = "Person_Skype"
        const val RfPerson_Yahoo = "Person_Yahoo"
        const val RfPerson_Website = "Person_Website"

        //Particular constants
        const val TYPE_GENERATE = "generate"
        /**
         * Returned by getType for search-like ids; getRelevantInputMode maps it to MODE_SEARCH.
         */
        const val SearchField = "SearchField"
        const val TYPE_NO_ICON = "no_icon"

        /**
         * An id whose normalized length is over this, for example 101 characters, is matched by
         * substring in compareIDorName instead of by exact equality.
         */
        private const val STRING_LENGTH = 100
        /**
         * Every character in this string is stripped from the id before any comparison, so
         * "First-Name", "first_name" and "first name" all become "firstname".
         */
        private const val filtered = "-_ .,;:"

        //values
        private val valuesFavSearch = arrayOf("search", "searchinput", "searchbox", "searchfield", "searchquery",
                "searchterm", "searchtext", "searchvalue", "searchphrase", "query", "term",
                "lookup", "find", "finder", "siteSearch", "sitesearch", "searchString",
                "searchKey", "searchRequest", "searchParam", "filter", "filtertext", "filtervalue",
                "quicksearch", "globalsearch", "topsearch", "headersearch", "navsearch", "searchbar", "searchInputField")

        /**
         * getType checks this array before valuesPersonFullName, so ids listed in both, such as
         * "username" or "login", are tagged as favourite login and never as full name.
         */
        private val valuesFavLogin = arrayOf("userid", "onlineid", "newuserusername", "username",
                "login", "loginid", "userlogin", "user[login}", "user", "nickname", "displayname",
                "nameinput", "identificationnumber", "mileagePlusNumber", "access", "accessid")

        private val valuesTotp = arrayOf("otppassword", "otp", "totp", "otpcode", "totpcode",
                "totppassword", "otpcode", "totpcCode", "otppassword", "totppassword", "totppin",
                "itotpfield", "otc", "verificationcode", "smsOTPCode")

        private val valuesPersonTitle = arrayOf("title", "titul", "titel")
        private val valuesPersonFirstname = arrayOf("newuserfirstname", "newuser[firstname}",
                "firstname", "fstname", "firstname", "iname", "fname", "txtname", "jmeno",
                "firstname", "vorname", "currentfirstname", "ifirstname", "nomtext",
                "firstnameipt", "jnfstnm", "fieldname", "editprofilefirstname",
                "editfieldlffirstnameund0value", "ijfirstname", "msibregisterfirstname", "userfirstname",
                "userfirstname", "userfirstname", "profileformfirstname")

        private val valuesPersonMiddleName = arrayOf("newusermiddlename", "newuser[middlename}",
                "middlename", "midname", "namemi", "middle", "midname", "mn", "profileformmi")

        private val valuesPersonLastname = arrayOf("newuserlastname", "newuser[lastname}",
                "lastname", "lstname", "surname", "familyname", "familyname", "lastname",
                "lastname", "prenom", "prijmeni", "lname", "currentlastname",
                "affiliationlastname", "iLastname", "lastnameipt", "jnlstnm", "fieldsurname",
                "editprofilelastname", "editfieldlflastnameund0value", "namelast",
                "msibregisterlastname", "userlastname", "usersecondname", "profileformlastname")

        /**
         * This array is only reached for ids not already claimed by the email, login and first,
         * middle and last name arrays, so shared entries such as "user" and "nickname" resolve to
         * favourite login instead.
         */
        private val valuesPersonFullName = arrayOf("newuserusername", "username", "login",
                "userlogin", "user[login}", "user", "nickname", "displayname", "displayname",
                "name", "fullname", "fullname", "tname", "customername", "userfullname",
                "jformname", "editprofilefullname", "fullname", "screenname", "yourname",
                "oauthsignupclientfullname", "user[name}", "regjmepri", "msibregisterdisplayname")

        /**
         * "emailorphone" is also in the email array, which getType checks first, so it resolves to
         * email. "phone" also appears in the cellular array, but it resolves to home phone because
         * this array is checked earlier.
         */
        private val valuesPersonHomePhone = arrayOf("phone", "telephone", "emailorphone")
        private val valuesPersonCellularPhone = arrayOf("mobil", "gsm", "iphone", "apphonenumber",
                "authphonenumber", "recoveryphonenumber", "phonenumber", "hphonenumber", "regtelefon",
                "phone", "contactphone", "mobilenumber", "userphone", "mobileemail", "mobile", "profileformtelephone")

        /**
         * This is the first array getType tries, so an id listed here beats every other list. For
         * a long id, any substring hit here wins before the password check even runs.
         */
        private val valuesWebPersonEmail = arrayOf("emailorphone", "email", "secondaryemail",
                "reemail", "regemail", "regemailconfirmation", "signupemail", "otheremail", "ialtemail",
                "useremail", "emailipt", "jnemail", "emailaddress", "emailnew", "fieldemlgn",
                "signupemail", "altemail", "jformemail1", "jformemail2", "editmail",
                "txtemail", "txtemail2", "uemail", "email2", "emailaddress", "emailfield2",
                "contentplaceholderdefaultmaincontentctl00registerprofile4memberemail",
                "contentplaceholderdefaultmaincontentctl00registerprofile4memberemailconfirm",
                "mail", "youremail", "tangrampsp4account", "wpemail", "apemailcheck", "authemailcheck",
                "oauthsignupclientemail", "user[email}", "resemailaddr", "regemail",
                "emailconfirm", "emailaddress", "msibregisteremail", "registeremail",
                "em39ail", "registeremail", "email1", "recoveryemailaddress",
                "profileformemailaddress", "profileformretypeemailaddress", "accounteditareaev")

        /**
         * This array is matched with password = true, which turns every comparison into a
         * case-insensitive substring test whatever the id's length. For example,
         * "confirmnewpassword" is caught by "password".
         */
        private val valuesPassword = arrayOf("password", "enterpassword", "userpassword",
                "şifre", "şifreniz", "parola", "Current Password", "New Password",
                "Password Confirmation", "Password", "Enter your password",
                "Пароль", "лозинка", "Lozinka", "Contraseña", "Senha", "Palavra-passe",
                "Passwort", "Kennwort", "Mot de passe", "密码", "密碼",
                "كلمة المرور", "گذرواژه", "パスワード", "비밀번호", "รหัสผ่าน", "Şifre",
                "Wachtwoord", "Hasło", "Parolă", "Kontrolle", "Lösen", "Pass",
                "passcode", "psswrd", "Passord", "Palavra Passe", "Adgangskode", "Bevestig Wachtwoord",
                "Bestatigung des Kennworts", "Clave", "clave de acceso", "Code Personnel", "Codigo de acceso", "Contrasena",
                "Jelszo", "Kodeord", "Lösenord", "Mot de Passe", "Parole", "parola d'ordine",
                "passwd", "passwd2", "Password Must be more than", "Paswoord", "Passwortbestätigung", "Personlig kod",
                "Potwierdzenie hasła", "Salasana", "Heslo", "Sifre", "Sifreniz", "Skriv in losenordet igen",
                "Weryfikacja hasła", "Проверка пароля", "лозинку", "lozinku", "סיסמה", "Введите свой пароль",
                "Set your password", "at least one uppercase letter", "at least one numeric character", "at least one special character"
                , "Κωδικός πρόσβασης", "pwd", "비번", "재입력", "패스워드", "암호", "再敲一遍，防止敲错", "重输一遍"
                , "请再输入一次确认", "密再次输入码", "口令", "重复", "确认", "保密字", "使用者密碼", "パスワー"
                , "アルファベットはご指定いただけません", "必要な電話用暗証番号", "ยืนยันรหัสผ่าน")


        private val valuesAddressCountry = arrayOf("country", "land", "pais")

        private val valuesAddressCity = arrayOf("city", "mesto", "wohnort", "town", "villetext", "fieldrcity", "fieldcity", "toci", "profileformcity")
        private val valuesAddressState = arrayOf("state", "region", "staat")

        private val valuesAddressZip = arrayOf("zip", "psc", "postleitzahl", "postcode",
                "postalcode", "postcode", "postalcode", "txtpostal", "zipcode", "izipcode",
                "postal", "contentmainstep1txtzip", "msibregisterpostcode", "zipvalues", "profileformpostalcode")

        private val valuesAddressAddressLine1 = arrayOf("address", "street", "ulice", "rue", "strasse", "adresse", "street1", "profileformaddressline1")
        private val valuesCreditCardCardNumber = arrayOf("ccnumber", "txtcardno", "ccacct", "cardnum", "ccnum",
                "creditcardno", "cardnumber", "formcardnum", "cardnum1")

        private val valuesCreditCardUsername = arrayOf("nameoncard", "cardholder", "creditcardname",
                "cardholdersname", "creditcardholder", "cardholdername", "cardholdername", "cardholdername",
                "creditcardholder", "cardname", "formembossedname", "cardowner", "creditcardnamefull")

        private val valuesBankAccountNumber = arrayOf("ucet", "accountno", "bankaccount", "formacctno")
        private val valuesBankAccountSwift = arrayOf("swift")
        private val valuesBusinessCompanyName = arrayOf("firma", "firm", "company",
                "compname", "entreprise", "organization", "tmpcompanyname", "companyname", "officename")

        private val valuesBusinessVatNumber = arrayOf("comtaxnum", "vatid", "dic", "companydic")
        private val valuesBusinessRegistrationId = arrayOf("ico", "companyico", "companyid", "comregid")
        private val valuesPasswordRegistrationId = arrayOf("signuppassword", "fieldpwdshwn")
        /**
         * getType checks this array last, so an id gets TYPE_NO_ICON only if no other array
         * matched. For example, "securitycode" is claimed earlier by the CVV array.
         */
        private val valuesNoIcon = arrayOf("captcha", "signupkaptcha", "recaptcharesponsefield",
                "wpcaptchaword", "answer", "editname", "txtresponse", "editmollomcaptcha",
                "nvseccodeiavim", "securitycode", "yoursubject", "tangrampsp4verifycode"
                , "captcharesponsefield", "code", "cword", "capinput")
        private val valuesPersonSecurityAnswer = arrayOf("secretanswer", "secreta", "profileformpasswdreminderanswer")
        private val valuesBusinessJobTitle = arrayOf("positionname")
        private val valuesCreditCardMonth = arrayOf("expirationdatemonth", "expirationmonth",
                "expmonth", "expirymonth", "cardmonth", "creditcardmonth", "creditcardexpirationmonth",
                "creditcardexpmonth")
        private val valuesCreditCardYear = arrayOf("expirationdateyear", "expirationyear", "expyear",
                "expiryyear", "cardyear", "creditcardyear", "creditcardexpirationyear", "creditcardexpyear")
        private val valuesCreditCardDate = arrayOf("mm/yy", "expirydate", "expirationdate",
                "expdate", "carddate", "creditcarddate", "creditcardexpirationdate", "creditcardexpdate")
        /**
         * Because getType checks this array first, "securitycode" resolves to the validation code
         * category instead of the same entry in valuesNoIcon.
         */
        private val valuesCreditCardCvv = arrayOf("cvn", "cvv", "cvv2", "csc", "cvc", "cvc2",
                "cardverificationvalue", "cardverificationcode", "cardsecuritycode",
                "securitycode", "securecode")

        /**
         * Cache key for one array scan: the normalized id, the keyword array and the password
         * flag. The flag must be part of the key because it changes the comparison mode. inputMode
         * is left out because isIdInArray never reads it.
         */
        data class CheckData(val objId: String, val arr: Array<String>, val checkPassword: Boolean) {
            // Arrays are compared by content so that equal lookups hit the cache
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as CheckData

                if (objId != other.objId) return false
                // contentEquals compares element by element, so two distinct arrays holding the
                // same strings share cache entries. Only the companion arrays are ever passed
                // here.
                if (!arr.contentEquals(other.arr)) return false
                return checkPassword == other.checkPassword
            }

            // Uses contentHashCode so the hash agrees with content equality. This walks the whole
            // keyword array on every cache get and put.
            override fun hashCode(): Int {
                var result = objId.hashCode()
                result = 31 * result + arr.contentHashCode()
                result = 31 * result + checkPassword.hashCode()
                return result
            }
        }

        /**
         * Each call creates a new instance, so the id is normalized again every time. Only the
         * per-array match results are reused, through checkCache.
         */
        fun getFromId(id: String, mode: InputMode): InputMode = IdentitiesInputs(id, mode).getRelevantInputMode()

        /**
         * Works like getFromId but returns the category string from getType, for example
         * "WebPerson_Email" or "unknown_field".
         */
        fun getTagName(id: String, mode: InputMode): String = IdentitiesInputs(id, mode).getType()

        /**
         * Holds up to 1000 results, each counting as one because no sizeOf is supplied; past that,
         * the least recently used entry is evicted. It lives in the companion, so every instance
         * shares it.
         */
        private val checkCache: LruCache<CheckData, Boolean> = LruCache(1000)

    }

    /**
     * lowercase() uses the invariant locale, and filterNot then drops the separator characters.
     * For example, "E-Mail_Field" becomes "emailfield".
     */
    private val objId = id.lowercase().filterNot { filtered.contains(it) }

    /**
     * Computed from the already stripped id, so the length threshold applies after separators are
     * removed.
     */
    private val isLong = objId.length > STRING_LENGTH

    /**
     * Returns true when the keyword matches the id directly, or when the id is the keyword
     * followed by one of the suffixes below. The direct test ignores case in both modes.
     */
    private fun compareIDorName(with: String, password: Boolean = false): Boolean {
        // Substring mode covers long ids and password keywords: "userpassword2" contains
        // "password" and matches.
        if(isLong || password) {
            if (objId.contains(with, ignoreCase = true)) {
                return true
            }
        }
        else {
            // A short, non-password id must equal the keyword exactly, so "city" matches "city"
            // but not "citycode".
            if (objId.equals(with, ignoreCase = true)) {
                return true
            }
        }


        // These suffix forms are tried even after the direct test fails, in both modes. They let a
        // bare keyword accept ids decorated with a common widget word.
        val values = arrayOf("text", "input", "field", "edit", "edittext", "editinput", "editfield", ")")
        values.forEach {
            if (objId.equals("${with}_$it", ignoreCase = true)) return true
            if (objId.equals("$with-$it", ignoreCase = true)) return true
            // Concatenated form: keyword "email" with suffix "field" gives "emailfield", which
            // matches the normalized id from "E-Mail_Field".
            if (objId.equals("$with$it", ignoreCase = true)) return true
        }
        return false
    }

    /**
     * The order of the branches is the priority: the first array with a match decides. Moving a
     * line therefore changes the tag for any id found in more than one array. Each test goes
     * through isIdInArray, so its result is cached per id.
     */
    fun getType(): String {

        when {
            isIdInArray(valuesWebPersonEmail) -> return RfWebPerson_Email
            // This is the only branch that passes password = true, and so the only place where
            // short ids are matched by substring.
            isIdInArray(valuesPassword, password = true) -> return RfPersonPassword
            isIdInArray(valuesCreditCardUsername) -> return RfCreditCard_CardUserName
            isIdInArray(valuesFavLogin) -> return RfPerson_FavouriteLogin
            isIdInArray(valuesFavSearch) -> return SearchField
            isIdInArray(valuesTotp) -> return RfPersonTotp
            isIdInArray(valuesCreditCardCardNumber) -> return RfCreditCard_CardNumber
            isIdInArray(valuesCreditCardMonth) -> return RfCreditCard_Month
            isIdInArray(valuesCreditCardYear) -> return RfCreditCard_Year
            isIdInArray(valuesCreditCardDate) -> return RfCreditCard_Date
            isIdInArray(valuesCreditCardCvv) -> return RfCreditCard_ValidationCode
            // Reached only when the email, password, card, login, search and TOTP arrays all
            // failed. A caller-reported email mode then tags the field as email before any name,
            // phone or address array is consulted, so "city" in MODE_EMAIL becomes
            // WebPerson_Email.
            inputMode == InputMode.MODE_EMAIL -> return RfWebPerson_Email
            isIdInArray(valuesPersonFirstname) -> return RfPerson_FirstName
            isIdInArray(valuesPersonMiddleName) -> return RfPerson_MiddleName
            isIdInArray(valuesPersonLastname) -> return RfPerson_LastName
            isIdInArray(valuesPersonFullName) -> return RfPerson_FullName
            isIdInArray(valuesPersonHomePhone) -> return RfPerson_HomePhone
            isIdInArray(valuesPersonCellularPhone) -> return RfPerson_CellularPhone
            isIdInArray(valuesAddressCountry) -> return RfAddress_Country
            isIdInArray(valuesAddressCity) -> return RfAddress_City
            isIdInArray(valuesAddressState) -> return RfAddress_State
            isIdInArray(valuesAddressZip) -> return RfAddress_Zip
            isIdInArray(valuesAddressAddressLine1) -> return RfAddress_AddressLine1
            isIdInArray(valuesBankAccountNumber) -> return RfBankAccount_AccountNumber
            isIdInArray(valuesBankAccountSwift) -> return RfBankAccount_SWIFT
            isIdInArray(valuesBusinessCompanyName) -> return RfBusiness_CompanyName
            isIdInArray(valuesBusinessVatNumber) -> return RfBusiness_VatNumber
            isIdInArray(valuesBusinessRegistrationId) -> return RfBusiness_RegistrationId
            isIdInArray(valuesPersonTitle) -> return RfPerson_Title
            isIdInArray(valuesPersonSecurityAnswer) -> return RfPerson_SecurityAnswer
            isIdInArray(valuesPasswordRegistrationId) -> return TYPE_GENERATE
            isIdInArray(valuesBusinessJobTitle) -> return RfBusiness_JobTitle
            // If no branch matched, "unknown_field" is returned, which getRelevantInputMode turns
            // into MODE_UNKNOWN.
            isIdInArray(valuesNoIcon) -> return TYPE_NO_ICON
            else -> return unknown
        }
    }

    /**
     * Checks the cache first. On a miss it scans the array with compareIDorName, stops at the
     * first hit, and caches either true or false, so negative results are reused as well.
     */
    private fun isIdInArray(arr: Array<String>, password: Boolean = false): Boolean {
        val data = CheckData(objId, arr, password)
        // LruCache.get returns null on a miss. Since only true and false are ever stored, null
        // always means this combination has not been computed yet.
        checkCache.get(data)?.let {
            return it
        }
        arr.forEach {
            if (compareIDorName(it, password)) {
                checkCache.put(data, true)
                return true
            }
        }
        checkCache.put(data, false)
        return false
    }

    /**
     * Collapses the category from getType into an InputMode. Name, login and email categories map
     * to MODE_EMAIL and phones to MODE_PHONE. Password, TOTP, search and card-holder categories
     * get their own modes. Every other recognized category, such as Address_City, maps to
     * MODE_TEXT.
     */
    fun getRelevantInputMode(): InputMode {
        val typeName = getType()
        when (typeName) {
            RfCreditCard_CardUserName -> return InputMode.CREDIT_CARD_USER_NAME
            RfPerson_FirstName -> return InputMode.MODE_EMAIL
            RfPerson_LastName -> return InputMode.MODE_EMAIL
            RfPerson_FavouriteLogin -> return InputMode.MODE_EMAIL
            RfWebPerson_Email -> return InputMode.MODE_EMAIL
            RfPersonPassword -> return InputMode.MODE_PASSWORD
            RfPerson_HomePhone -> return InputMode.MODE_PHONE
            RfPerson_CellularPhone -> return InputMode.MODE_PHONE
            RfBusiness_Email -> return InputMode.MODE_EMAIL
            RfPerson_MiddleName -> return InputMode.MODE_EMAIL
            RfPerson_FullName -> return InputMode.MODE_EMAIL
            RfPersonTotp -> return InputMode.MODE_TOTP
            SearchField -> return InputMode.MODE_SEARCH
            // unknown_field is the only type mapped to MODE_UNKNOWN. Any other string, including
            // TYPE_NO_ICON and TYPE_GENERATE, falls through to MODE_TEXT.
            unknown -> return InputMode.MODE_UNKNOWN
            else -> return InputMode.MODE_TEXT
        }
    }
}
