/*
 * Builds, styles and saves identities. The companion object keeps one lazily loaded group list for
 * instance identities and one for template identities, filled by loadGroups on the first getGroups
 * call for each flag. It also maps GroupType and CreditCardType values to color, logo, icon and
 * title resources, and turns those colors into gradient drawables. Saving goes from saveIdentity
 * or saveNewIdentity to collectInstances, which finds or creates one instance per non-empty group
 * type. Then IdentityDataSet.applyToIdentity writes the data through the shared IdentityEditor,
 * and the editor saves only when that call returns true.
 */
package com.evvitia.roboform.rffs.identity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.rffs.identity.data.IdentityInstanceSet
import io.card.payment.CardType
import java.util.regex.Pattern
import kotlin.math.roundToInt
import util.ViewUtils

/**
 * The optional identity is read only by getFieldValue and getFullName. The other instance methods
 * take the identity they work on as a parameter or from the editor.
 */
class IdentityHelper(var identity: Identity? = null) {
    companion object {
        /**
         * Group caches keyed by the instance flag, where null means not loaded yet. Each is
         * process-wide and is replaced by cacheGroups. An empty list from a failed loadGroups is
         * cached like any other result, so later getGroups calls return it without reloading.
         */
        private var templateGroups: List<IdentityGroup>? = null
        private var instanceGroups: List<IdentityGroup>? = null

        /**
         * matches() tests the whole string against suffixPattern. So "__12__" passes, while
         * "a__12__", "__12__x" and "____" fail.
         */
        fun isValidGroupName(groupName: String): Boolean {
            return groupName.isNotEmpty() && suffixPattern.matcher(groupName).matches()
        }

        /**
         * Cache-first lookup: loadGroups runs only while the cached list for this flag is null,
         * and its result, even if empty, is stored before returning.
         */
        fun getGroups(instance: Boolean): List<IdentityGroup> {
            var groups = getCachedGroups(instance)

            if (groups == null) {
                groups = loadGroups(instance)
                cacheGroups(instance, groups)
            }

            return groups
        }

        fun cacheGroups(instance: Boolean, groups: List<IdentityGroup>) {
            if (instance) {
                instanceGroups = groups
            } else {
                templateGroups = groups
            }
        }

        fun getCachedGroups(instance: Boolean): List<IdentityGroup>? {
            return if (instance) {
                instanceGroups
            } else {
                templateGroups
            }
        }

        /**
         * Goes through getGroups, so it may trigger the first load. It returns a new filtered list
         * and leaves the cached list unchanged.
         */
        fun getGroupsExcluding(instance: Boolean, vararg types: GroupType): List<IdentityGroup> {
            val excludedList = types.asList()
            return getGroups(instance).filterNot { excludedList.contains(it.getGroupType()) }
        }

        /**
         * Null and OTHER fall to the generic credit card color. UATP shares the MasterCard color
         * here, although getCardIconRes and getCardLogoRes give it its own resources.
         */
        fun getCardColorRes(type: CreditCardType?): Int {
            return when (type) {
                CreditCardType.VISA -> R.color.identity_card_visa
                CreditCardType.MASTER_CARD, CreditCardType.UATP -> R.color.identity_card_master_card
                CreditCardType.AMERICAN_EXPRESS -> R.color.identity_card_american_express
                CreditCardType.DINERS_CLUB -> R.color.identity_card_diners_club
                CreditCardType.DISCOVER -> R.color.identity_card_discover
                CreditCardType.JCB -> R.color.identity_card_jcb
                CreditCardType.DELTA -> R.color.identity_card_delta
                CreditCardType.MAESTRO -> R.color.identity_card_maestro
                CreditCardType.CARTE_BANCAIRE,
                CreditCardType.CARTE_BLANCHE,
                CreditCardType.CARTE_BLEUE -> R.color.identity_card_carte_bancaire
                CreditCardType.UNION_PAY -> R.color.identity_card_union_pay
                CreditCardType.MIR -> R.color.identity_card_mir
                else -> R.color.identity_credit_card
            }
        }

        /**
         * Linear top-to-bottom gradient from the type's tool bar color resource to its header end
         * color resource.
         */
        fun createGroupDrawable(context: Context, type: GroupType?): Drawable {
            return createVerticalGradient(
                context,
                getToolBarColorRes(type),
                getHeaderEndColorRes(type)
            )
        }

        /**
         * Bank account, passport and location use the tool bar lookup first, and every other type
         * uses the header end lookup first. Because those three types map to swapped resources in
         * the two lookups, passport starts at identity_passport_header_end and ends at
         * identity_passport_tool_bar, the same pattern as business. CUSTOM resolves to one
         * resource for both ends, so its gradient is flat.
         */
        fun createHeaderDrawable(context: Context, type: GroupType?): Drawable {
            val startColorRes: Int
            val endColorRes: Int
            if (type == GroupType.BANK_ACCOUNT || type == GroupType.PASSPORT || type == GroupType.LOCATION) {
                startColorRes = getToolBarColorRes(type)
                endColorRes = getHeaderEndColorRes(type)
            } else {
                startColorRes = getHeaderEndColorRes(type)
                endColorRes = getToolBarColorRes(type)
            }

            return createRadialGradient(context, startColorRes, endColorRes)
        }

        /**
         * Both arguments are color resource IDs, resolved against the given context through
         * ContextCompat.getColor.
         */
        fun createVerticalGradient(
            context: Context,
            startColorRes: Int,
            endColorRes: Int
        ): Drawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.colors = intArrayOf(
                ContextCompat.getColor(context, startColorRes),
                ContextCompat.getColor(context, endColorRes)
            )
            return gradientDrawable
        }

        /**
         * Radial gradient with a 168 dp radius converted to pixels. The center Y is doubled from
         * its current value; starting from GradientDrawable's default center of 0.5, that puts the
         * center at 1.0, the bottom edge, so the colors spread upward from there.
         */
        fun createRadialGradient(
            context: Context,
            startColorRes: Int,
            endColorRes: Int
        ): Drawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientDrawable.gradientRadius = ViewUtils.dpToPx(168).toFloat()
            gradientDrawable.setGradientCenter(
                gradientDrawable.gradientCenterX,
                gradientDrawable.gradientCenterY * 2
            )
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.colors = intArrayOf(
                ContextCompat.getColor(context, startColorRes),
                ContextCompat.getColor(context, endColorRes)
            )
            return gradientDrawable
        }

        /**
         * Unlike the other gradient builders, this takes resolved color ints rather than resource
         * IDs, in top-to-bottom order.
         */
        fun createColorGradient(colors: IntArray): Drawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.colors = colors
            return gradientDrawable
        }

        /**
         * The when expression is exhaustive over a non-null CreditCardType with no else branch, so
         * adding a card type needs a new branch here before this compiles. getCardLogoRes has the
         * same shape.
         */
        fun getCardIconRes(type: CreditCardType): Int {
            return when (type) {
                CreditCardType.VISA -> R.drawable.ic_visa_native
                CreditCardType.MASTER_CARD -> R.drawable.ic_master_card_native
                CreditCardType.AMERICAN_EXPRESS -> R.drawable.ic_american_express_native
                CreditCardType.DINERS_CLUB -> R.drawable.ic_diners_club_native
                CreditCardType.DISCOVER -> R.drawable.ic_discover_native
                CreditCardType.JCB -> R.drawable.ic_jcb_native
                CreditCardType.DELTA -> R.drawable.ic_delta_native
                CreditCardType.MAESTRO -> R.drawable.ic_maestro_native
                CreditCardType.UATP -> R.drawable.ic_uatp_native
                CreditCardType.CARTE_BANCAIRE,
                CreditCardType.CARTE_BLANCHE,
                CreditCardType.CARTE_BLEUE -> R.drawable.ic_carte_bancaire_native
                CreditCardType.UNION_PAY -> R.drawable.ic_union_pay_native
                CreditCardType.MIR -> R.drawable.ic_mir_native
                CreditCardType.OTHER -> R.drawable.ic_card_24
            }
        }

        fun getCardLogoRes(type: CreditCardType): Int {
            return when (type) {
                CreditCardType.VISA -> R.drawable.ic_visa_logo
                CreditCardType.MASTER_CARD -> R.drawable.ic_master_card_logo
                CreditCardType.AMERICAN_EXPRESS -> R.drawable.ic_american_express_logo
                CreditCardType.DINERS_CLUB -> R.drawable.ic_diners_club_logo
                CreditCardType.DISCOVER -> R.drawable.ic_discover_logo
                CreditCardType.JCB -> R.drawable.ic_jcb_logo
                CreditCardType.DELTA -> R.drawable.ic_delta_logo
                CreditCardType.MAESTRO -> R.drawable.ic_maestro_logo
                CreditCardType.UATP -> R.drawable.ic_uatp_logo
                CreditCardType.CARTE_BANCAIRE,
                CreditCardType.CARTE_BLANCHE,
                CreditCardType.CARTE_BLEUE -> R.drawable.ic_carte_bancaire_logo
                CreditCardType.UNION_PAY -> R.drawable.ic_union_pay_logo
                CreditCardType.MIR -> R.drawable.ic_mir_logo
                CreditCardType.OTHER -> R.drawable.ic_credit_card_logo_new
            }
        }

        /**
         * Null and any type not listed, such as PERSON or UNKNOWN, get the person logo.
         */
        fun getLogoRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.drawable.ic_identity_business_logo
                GroupType.PASSPORT -> R.drawable.ic_identity_passport_logo
                GroupType.LOCATION -> R.drawable.ic_identity_location_logo
                GroupType.CREDIT_CARD -> R.drawable.ic_credit_card_logo_new
                GroupType.BANK_ACCOUNT -> R.drawable.ic_identity_bank_account_logo
                GroupType.CAR -> R.drawable.ic_identity_card_logo
                GroupType.DEFAULT_PASSWORD -> R.drawable.ic_identity_default_password_logo
                GroupType.CUSTOM -> R.drawable.ic_identity_custom_logo
                else -> R.drawable.ic_identity_person_logo
            }
        }

        /**
         * Location, credit card, default password and custom have no cropped variant here, so they
         * return the same resources as getLogoRes.
         */
        fun getCroppedLogoRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.drawable.ic_identity_business_logo_cropped
                GroupType.PASSPORT -> R.drawable.ic_identity_passport_logo_cropped
                GroupType.LOCATION -> R.drawable.ic_identity_location_logo
                GroupType.CREDIT_CARD -> R.drawable.ic_credit_card_logo_new
                GroupType.BANK_ACCOUNT -> R.drawable.ic_identity_bank_account_logo_cropped
                GroupType.CAR -> R.drawable.ic_identity_card_logo_cropped
                GroupType.DEFAULT_PASSWORD -> R.drawable.ic_identity_default_password_logo
                GroupType.CUSTOM -> R.drawable.ic_identity_custom_logo
                else -> R.drawable.ic_identity_person_logo
            }
        }

        /**
         * Default password and custom reuse their regular logos. Only the other types have
         * carousel-specific drawables.
         */
        fun getCarouselLogoRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.drawable.ic_identity_carouse_business_logo
                GroupType.PASSPORT -> R.drawable.ic_identity_carouse_passport_logo
                GroupType.LOCATION -> R.drawable.ic_identity_carouse_location_logo
                GroupType.CREDIT_CARD -> R.drawable.ic_identity_carouse_credit_card_logo
                GroupType.BANK_ACCOUNT -> R.drawable.ic_identity_carouse_bank_account_logo
                GroupType.CAR -> R.drawable.ic_identity_carouse_car_logo
                GroupType.DEFAULT_PASSWORD -> R.drawable.ic_identity_default_password_logo
                GroupType.CUSTOM -> R.drawable.ic_identity_custom_logo
                else -> R.drawable.ic_identity_carouse_person_logo
            }
        }

        /**
         * strokeColor is a color int, not a resource ID. The shape has 12 dp corners and a 1 dp
         * stroke, with no fill color set.
         */
        fun createOutlinedBackground(strokeColor: Int): Drawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = ViewUtils.dpToPx(12).toFloat()
            drawable.setStroke(ViewUtils.dpToPx(1), strokeColor)
            return drawable
        }

        /**
         * Probes root-level identity paths until RFlib.FileExists reports none. The pre-increment
         * makes the first suffix 1: if "Home" and "Home - 1" exist, the result is "Home - 2". One
         * SibErrorInfo is reused for every probe, and its contents are not inspected.
         */
        fun uniqueFileName(baseName: String): String {
            val error = SibErrorInfo()

            var counter = 0

            var uniqueName = baseName
            var path = FileItem.buildPath("", uniqueName, FileType.IDENTITY)
            while (RFlib.FileExists(path, error)) {
                uniqueName = baseName + " - " + ++counter
                path = FileItem.buildPath("", uniqueName, FileType.IDENTITY)
            }

            return uniqueName
        }
        
        /**
         * Paired with getToolBarColorRes for gradients. Null and unlisted types fall back to the
         * person colors in both functions.
         */
        fun getHeaderEndColorRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.color.identity_business_header_end
                GroupType.PASSPORT -> R.color.identity_passport_tool_bar
                GroupType.LOCATION -> R.color.identity_location_tool_bar
                GroupType.CREDIT_CARD -> R.color.identity_credit_card_end
                GroupType.BANK_ACCOUNT -> R.color.identity_bank_account_tool_bar
                GroupType.CAR -> R.color.identity_car_header_end
                GroupType.DEFAULT_PASSWORD -> R.color.identity_default_password_header_end
                GroupType.CUSTOM -> R.color.identity_custom_tool_bar
                else -> R.color.identity_person_header_end
            }
        }

        fun getToolBarColorRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.color.identity_business_tool_bar
                GroupType.PASSPORT -> R.color.identity_passport_header_end
                GroupType.LOCATION -> R.color.identity_location_header_end
                GroupType.CREDIT_CARD -> R.color.identity_credit_card
                GroupType.BANK_ACCOUNT -> R.color.identity_bank_account_header_end
                GroupType.CAR -> R.color.identity_car_tool_bar
                GroupType.DEFAULT_PASSWORD -> R.color.identity_default_password_tool_bar
                GroupType.CUSTOM -> R.color.identity_custom_tool_bar
                else -> R.color.identity_person_tool_bar
            }
        }
        
        /**
         * LOCATION maps to the "edit address" string, and null or unlisted types get the person
         * title.
         */
        fun getEditTitleRes(type: GroupType?): Int {
            return when (type) {
                GroupType.BUSINESS -> R.string.edit_business
                GroupType.PASSPORT -> R.string.edit_passport
                GroupType.LOCATION -> R.string.edit_address
                GroupType.CREDIT_CARD -> R.string.edit_credit_card
                GroupType.BANK_ACCOUNT -> R.string.edit_bank_account
                GroupType.CAR -> R.string.edit_car
                GroupType.DEFAULT_PASSWORD -> R.string.edit_default_password
                GroupType.CUSTOM -> R.string.edit_custom
                else -> R.string.edit_person
            }
        }

        /**
         * Sorts the given list in place and returns that same list. Types missing from groupTypes
         * get index -1.
         */
        fun sortingGroups(groups: MutableList<IdentityGroup>): MutableList<IdentityGroup> {
            val groupTypes = arrayListOf(GroupType.PERSON, GroupType.LOCATION, GroupType.CREDIT_CARD, GroupType.PASSPORT,
                GroupType.BUSINESS, GroupType.BANK_ACCOUNT, GroupType.CAR, GroupType.DEFAULT_PASSWORD, GroupType.CUSTOM)
            // Orders groups by the position of their type in groupTypes
            groups.sortWith { group1, group2 ->
                val index1 = groupTypes.indexOf(group1.getGroupType())
                val index2 = groupTypes.indexOf(group2.getGroupType())
                // Trace: PERSON(0) vs CAR(6) gives -1, CAR vs PERSON gives 1, and two PERSON
                // groups give 0. Any group whose type is not listed gives 1 as the first argument,
                // which pushes unlisted types after listed ones.
                if (index1 >= 0 && (index2 < 0 || index2 >= index1)) {
                    if (index2 >= 0 && index1 >= index2) 0 else -1
                } else 1
            }
            return groups
        }

        /**
         * Fixed value, not derived from the device locale.
         */
        fun getDefaultCountry(): String {
            return "United States"
        }

        /**
         * Only alpha changes, and it is rounded: an opaque 255 becomes 127.5, which rounds to 128.
         * RGB channels pass through unchanged.
         */
        fun withHalfAlpha(color: Int): Int {
            val a = (Color.alpha(color) * 0.5f).roundToInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            return Color.argb(a, r, g, b)
        }

        /**
         * Uses the card.io CardType detector, so the returned string is the name of a card.io
         * CardType constant, not a CreditCardType. Null means card.io could not recognize the
         * number.
         */
        fun detectCardType(number: String): String? {
            val type = CardType.fromCardNumber(number)
            return if (type != CardType.UNKNOWN) type.name else null
        }

        /**
         * Unless force is true, an existing file at path aborts with IdentityAlreadyExistException
         * before anything is built. With force, the existing file is not checked. The country is
         * set before initialize(name), and the result is the editor's identity after
         * saveAsNewIdentity.
         */
        fun createIdentity(instance: Boolean,
                           country: String,
                           name: String,
                           path: String,
                           force: Boolean): Identity {

            val error = SibErrorInfo()
            if (!force && RFlib.FileExists(path, error)) {
                throw IdentityAlreadyExistException()
            }

            val identity = Identity.create(instance)
            identity.setCountry(country)
            identity.initialize(name)

            val editor = IdentityEditor(identity)
            editor.saveAsNewIdentity(path, name)

            return editor.identity
        }

        /**
         * Creates a throwaway identity initialized with an empty name, only to read its group
         * list. A SibErrorInfo during initialization is logged and turned into an empty list,
         * which getGroups then caches.
         */
        fun loadGroups(instance: Boolean): List<IdentityGroup> {
            val identity = Identity.create(instance)

            try {
                identity.initialize("")
            } catch (error: SibErrorInfo) {
                RfLogger.logError("IdentityHelper", error)
                return arrayListOf()
            }

            return identity.getGroupList()
        }

        /**
         * Zero-pads values 0 to 12 (7 gives "07", 0 gives "00", 12 gives "12"). Anything outside
         * that range, such as 13 or -1, gives an empty string.
         */
        fun formatTwoDigits(value: Int): String =
            if (value < 0 || value > 12) "" else (if (value < 10) "0" else "") + value.toString()

        /**
         * The filter produces a new list, so sorting it does not reorder the identity's own group
         * list. CUSTOM and UNKNOWN groups are dropped before sorting.
         */
        fun getSortedGroups(identity: Identity): List<IdentityGroup> {
            val groups = identity.getGroupList().toList().filter {
                it.getGroupType() != GroupType.CUSTOM && it.getGroupType() != GroupType.UNKNOWN
            }.toMutableList()
            return sortingGroups(groups)
        }

        /**
         * Group-name suffix of two underscores, one or more digits, then two underscores.
         * isValidGroupName requires the whole name to match it.
         */
        val suffixPattern = Pattern.compile("__\\d+__")
        const val maxCount = 8
    }

    /**
     * Returns the value of the first field whose matchesName accepts fieldName. A null identity, a
     * null field set or list, or no matching field all give an empty string.
     */
    fun getFieldValue(fieldName: String): String {
        return identity?.getFieldSet()?.getFields()?.find { it.matchesName(fieldName) }?.getValue() ?: ""
    }

    /**
     * Maps each group type that has data to the name of the instance that will receive it. Empty
     * types are skipped and get no entry. Callers of this method catch EmptyInstanceNameException
     * and InstanceNameAlreadyExistException from it.
     */
    fun collectInstances(dataSet: IdentityDataSet, editor: IdentityEditor): IdentityInstanceSet {
        val identity = editor.identity
        val allGroups = IdentityInstanceSet(identity)
        for (groupType in dataSet.getGroupTypes()) {
            if (dataSet.isEmptyFor(groupType)) {
                continue
            }

            // An active instance is reused if present. Otherwise one is created under a unique
            // default name, but only when App.getInstance() is non-null; without an application
            // instance, the group type is left out of the set.
            var instance = findActiveInstance(identity, groupType.groupName)
            if (instance == null && App.getInstance() != null) {
                val instanceTitle = uniqueInstanceName(
                    identity, groupType.groupName,
                    Identity.getDefaultInstanceName(groupType.groupName)
                )

                instance = editor.createInstance(groupType.groupName, instanceTitle)
            }

            instance?.let {
                allGroups.put(groupType.groupName, it.getName())
            }
        }
        return allGroups
    }

    /**
     * Returns the first active instance in the group's own order. Null means the group is missing
     * or none of its instances is active.
     */
    fun findActiveInstance(identity: Identity, groupName: String): IdentityInstance? {
        val group = identity.findGroup(groupName) ?: return null

        for (grpInstance in group.getInstances()) {
            if (grpInstance.isActive()) {
                return grpInstance
            }
        }

        return null
    }

    /**
     * Post-increment numbering, so for an existing "Card" the candidates are "Card", "Card - 1",
     * "Card - 2", and so on. If the group does not exist, the lookup yields null and baseName is
     * returned at once.
     */
    fun uniqueInstanceName(
        identity: Identity,
        groupName: String,
        baseName: String
    ): String {
        var name = baseName
        var counter = 1

        while (identity.findGroup(groupName)?.findInstance(name) != null) {
            name = baseName + " - " + counter++
        }

        return name
    }

    /**
     * "John" and "Smith" give "John Smith", only one of them gives that one, and neither gives an
     * empty string. The separating space is added only when both are present.
     */
    fun getFullName(): String {
        val firstName = getFieldValue("First Name")
        val lastName = getFieldValue("Last Name")
        var name = ""
        if (firstName.isNotEmpty()) {
            name += firstName
            if (lastName.isNotEmpty()) {
                name += " $lastName"
            }
        } else {
            name += lastName
        }
        return name
    }

    /**
     * Both name exceptions are logged and reported as false. When applyToIdentity returns false,
     * the identity is not saved, even if collectInstances already created instances through the
     * editor. Any other SibErrorInfo propagates to the caller.
     */
    @Throws(SibErrorInfo::class)
    fun saveIdentity(identity: Identity, dataSet: IdentityDataSet): Boolean {
        val editor = IdentityEditor(identity)

        val allGroups = try {
            collectInstances(dataSet, editor)
        } catch (exception: EmptyInstanceNameException) {
            RfLogger.logError("IdentityHelper", exception)
            return false
        } catch (exception: InstanceNameAlreadyExistException) {
            RfLogger.logError("IdentityHelper", exception)
            return false
        }

        if (dataSet.applyToIdentity(editor, allGroups)) {
            editor.saveExistingIdentity()
            return true
        }

        return false
    }

    /**
     * Always builds a non-instance identity (create(false)) named baseName. The unique file name
     * is computed only after applyToIdentity succeeds. The file name may differ from the identity
     * name: with "Home" already on disk, the file becomes "Home - 1" while saveAsNewIdentity still
     * receives "Home".
     */
    @Throws(SibErrorInfo::class)
    fun saveNewIdentity(dataSet: IdentityDataSet, baseName: String): Boolean {
        val identity = Identity.create(false)
        identity.initialize(baseName)
        val editor = IdentityEditor(identity)

        val allGroups = try {
            collectInstances(dataSet, editor)
        } catch (exception: EmptyInstanceNameException) {
            RfLogger.logError("IdentityHelper", exception)
            return false
        } catch (exception: InstanceNameAlreadyExistException) {
            RfLogger.logError("IdentityHelper", exception)
            return false
        }

        if (dataSet.applyToIdentity(editor, allGroups)) {
            val fullPath = FileItem.buildPath("", uniqueFileName(baseName), FileType.IDENTITY)
            editor.saveAsNewIdentity(fullPath, baseName)

            return true
        }

        return false
    }
}
