/*
 * Binds one card row in an autofill list, showing a masked card number, expiry and CVV over a
 * brand colour or a group gradient. The constructor that is chosen fixes mode, and bindItem
 * branches on it. Mode 0 reads a CreditCardInfo directly, while mode 1 pulls the same values out
 * of the named fields of an IdentityGroupItem's main item. Both branches group the number in fours
 * and mask it. They then install click listeners that get the masked and readable text and
 * long-click listeners that get the raw values, and pick the logo, icon and background from the
 * card type.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import com.evvitia.lib_util.data.CreditCardInfo
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.model.IdentityField
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.jvm.internal.Ref

class CreditCardViewHolder : BaseViewHolder {
    /** 0 binds [CreditCardInfo] items, 1 binds identity group items. */
    @JvmField
    val mode: Int
    @JvmField
    val callback: ItemActionListener
    /**
     * View binding holding every view this holder fills; its root is the itemView handed to the
     * base class.
     */
    @JvmField
    val binding: CardItemBinding

    /**
     * Taken when the callback is statically an AutofillAllFilesFragment; this selects mode 0, so
     * bindItem expects CreditCardInfo items.
     */
    constructor(binding: CardItemBinding, callback: AutofillAllFilesFragment) : super(binding.root) {
        this.mode = 0
        this.binding = binding
        this.callback = callback
    }

    /**
     * Taken for any other listener type; this selects mode 1, so bindItem expects group list
     * items.
     */
    constructor(binding: CardItemBinding, callback: ItemActionListener) : super(binding.root) {
        this.mode = 1
        this.binding = binding
        this.callback = callback
    }

    /**
     * Casts item according to mode, so an item of the wrong type throws ClassCastException. The
     * base bindItem runs first with the click function and icon id, and each branch ends by
     * setting the click handler for the whole row.
     */
    override fun bindItem(item: Any, clickFunction: ActionFunction?, clickIconId: Int) {
        if (this.mode == 0) {
            val cardInfo = item as CreditCardInfo
            super.bindItem(cardInfo, clickFunction, clickIconId)
            val context: Context = this.context
            binding.titleView.text = cardInfo.name
            // Pixel sizes of 50dp and 200dp used for the logo margins; at density 2.0 they come to
            // 100 and 400.
            val dp50px: Int = (50 * context.resources.displayMetrics.density).toInt()
            val dp200px: Int = (200 * context.resources.displayMetrics.density).toInt()
            // chunked(4) splits the number into groups of four characters, and the last group may
            // be shorter.
            val cardNumberList: List<CharSequence> =
                cardInfo.cardNumber.chunked(4)
            val cardNumberStr: String
            // Up to four groups are joined with spaces, so 1234567812345678 gives 1234 5678 1234
            // 5678 and fifteen digits give 1234 5678 1234 567. An empty number (zero groups) or
            // one longer than sixteen characters falls to else and is shown unspaced.
            when (cardNumberList.size) {
                1 -> cardNumberStr = cardNumberList[0].toString()
                2 -> cardNumberStr = cardNumberList[0].toString() + " " + cardNumberList[1]
                3 -> cardNumberStr =
                    cardNumberList[0].toString() + " " + cardNumberList[1] + " " + cardNumberList[2]
                4 -> cardNumberStr =
                    cardNumberList[0].toString() + " " + cardNumberList[1] + " " + cardNumberList[2] + " " + cardNumberList[3]
                else -> cardNumberStr = cardInfo.cardNumber
            }
            binding.cardHolderView.text = cardInfo.cardHolder
            // Only the last four characters stay visible after three groups of four asterisks; a
            // number shorter than four keeps all of it, so 12 shows as the asterisk groups
            // followed by 12.
            val stars: String = "**** **** **** ".plus(
                cardInfo.cardNumber.takeLast(4)
            )
            val fullCardNumber: String = stars
            binding.fullCardNumberView.text = fullCardNumber
            val shortCardNumber: CharSequence =
                "**** ".plus(cardInfo.cardNumber.takeLast(4))
            binding.shortCardNumberView.text = shortCardNumber
            binding.expDateView.text = "exp: " + cardInfo.expMonth + "/" + cardInfo.expYear
            // The masked CVV length depends only on whether the code is longer than three
            // characters: 123 and an empty code both show three asterisks, while 1234 shows four.
            val numCvv: String =
                if (cardInfo.cvv.length > 3) "CVV ****" else "CVV ***"
            val numCvv3: String = "CVV " + cardInfo.cvv
            // The view starts out masked; the readable CVV text is held only by the click listener
            // below.
            binding.cvvView.text = numCvv
            // The number and CVV icons each get the masked and the readable string for their view,
            // with 0 marking the number pair and 1 the CVV pair.
            binding.iconShowNumberView.setOnClickListener(
                CardClickListener(
                    binding,
                    fullCardNumber,
                    cardNumberStr,
                    0
                )
            )
            binding.iconShowCvvView.setOnClickListener(
                CardClickListener(binding, numCvv, numCvv3, 1)
            )
            // Long clicks get the full CreditCardInfo plus a field code; the number and CVV
            // listeners also get the masked text that is currently shown.
            binding.cardHolderView.setOnLongClickListener(
                CardLongClickListener(this, cardInfo, 0)
            )
            binding.fullCardNumberView.setOnLongClickListener(
                CreditCardLongClickListener(
                    this,
                    cardInfo,
                    fullCardNumber,
                    0
                )
            )
            binding.expDateView.setOnLongClickListener(
                CardLongClickListener(
                    this,
                    cardInfo,
                    1
                )
            )
            binding.cvvView.setOnLongClickListener(
                CreditCardLongClickListener(
                    this,
                    cardInfo,
                    numCvv,
                    1
                )
            )
            // Both sizes are -1, which Android layout params treat as match-parent; margins are
            // added below according to the card type.
            val layoutParams: ViewGroup.MarginLayoutParams =
                LayoutParams(-1, -1)
            val creditCardType: CreditCardType = cardInfo.type
            // OTHER has no brand art, so it uses the generic CREDIT_CARD group gradient, logo and
            // icon, and keeps zero margins.
            if (creditCardType == CreditCardType.OTHER) {
                binding.logoImageView.layoutParams = layoutParams
                IdentityHelper.lastIdentityInstances
                binding.contentLayout.setBackground(
                    IdentityUtils2.createGroupGradient(context, GroupType.CREDIT_CARD)
                )
                val groupLogoRes: Int =
                    IdentityUtils2.getGroupLogoRes(GroupType.CREDIT_CARD)
                val logoContext: Context = binding.logoImageView.context
                var logoVectorDrawable: VectorDrawableCompat? = null
                // A missing resource is swallowed and leaves the drawable null, so
                // setImageDrawable clears the image instead of failing the bind.
                try {
                    logoVectorDrawable = VectorDrawableCompat.create(
                        logoContext.resources,
                        groupLogoRes,
                        logoContext.theme
                    )
                } catch (e: Resources.NotFoundException) {
                }
                binding.logoImageView.setImageDrawable(logoVectorDrawable)
                val groupIconRes: Int = CardIconUtils.getGroupIconRes(GroupType.CREDIT_CARD)
                val iconContext: Context = binding.iconImageView.context
                var vectorDrawable: VectorDrawableCompat? = null
                try {
                    vectorDrawable = VectorDrawableCompat.create(
                        iconContext.resources,
                        groupIconRes,
                        iconContext.theme
                    )
                } catch (e2: Resources.NotFoundException) {
                }
                binding.iconImageView.setImageDrawable(vectorDrawable)
            } else {
                when (creditCardType) {
                    // American Express shifts the logo 200dp to the left, both Carte types push it
                    // 50dp down, and other brands keep zero margins.
                    CreditCardType.AMERICAN_EXPRESS -> layoutParams.setMargins(-dp200px, 0, 0, 0)
                    CreditCardType.CARTE_BANCAIRE -> layoutParams.setMargins(
                        0,
                        dp50px,
                        0,
                        0
                    )
                    CreditCardType.CARTE_BLANCHE -> layoutParams.setMargins(0, dp50px, 0, 0)
                    else -> {}
                }
                binding.logoImageView.layoutParams = layoutParams
                IdentityHelper.lastIdentityInstances
                // Known brands get a flat background colour taken from the resource that
                // getCreditCardTitleRes maps the type to, instead of a gradient.
                binding.contentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        IdentityUtils2.getCreditCardTitleRes(creditCardType)
                    )
                )
                val creditCardLogoRes: Int =
                    IdentityUtils2.getCreditCardLogoRes(creditCardType)
                val logoContext2: Context = binding.logoImageView.context
                var logoVectorDrawable2: VectorDrawableCompat? = null
                try {
                    logoVectorDrawable2 = VectorDrawableCompat.create(
                        logoContext2.resources,
                        creditCardLogoRes,
                        logoContext2.theme
                    )
                } catch (e4: Resources.NotFoundException) {
                }
                binding.logoImageView.setImageDrawable(logoVectorDrawable2)
                val creditCardIconRes: Int =
                    CardIconUtils.getCreditCardIconRes(creditCardType)
                val iconContext2: Context = binding.iconImageView.context
                var vectorDrawable2: VectorDrawableCompat? = null
                try {
                    vectorDrawable2 = VectorDrawableCompat.create(
                        iconContext2.resources,
                        creditCardIconRes,
                        iconContext2.theme
                    )
                } catch (e6: Resources.NotFoundException) {
                }
                binding.iconImageView.setImageDrawable(vectorDrawable2)
            }
            // Mode 0 passes the card first and ends with 0; mode 1 below passes the group item
            // first and ends with 1.
            itemView.setOnClickListener(ClickHandler3(this, cardInfo, clickIconId, binding, 0))
            return
        }
        // Mode 1 path: the base class binds the GroupListItem before the subtype check, and
        // anything that is not an IdentityGroupItem stops here after noWhenBranchMatched.
        val groupListItem = item as GroupListItem
        super.bindItem(groupListItem, clickFunction, clickIconId)
        if (groupListItem !is IdentityGroupItem) {
            BranchErrors.noWhenBranchMatched()
            return
        }
        val creditCardIdentityGroupItem: IdentityGroupItem = groupListItem
        val groupType: GroupType = creditCardIdentityGroupItem.groupType
        val identityGroupName: String = creditCardIdentityGroupItem.groupName2
        val groupTitle: String = creditCardIdentityGroupItem.details
        val isSingleCredentialGroup: Boolean = creditCardIdentityGroupItem.isSingleItem
        val title: String
        // Title rule: a multi-item group shows its group name, and a locked single item shows the
        // formatted add-identity string with that name. An unlocked single item shows its instance
        // name, or the resolved alias when the name matches IdentityUtils2's pattern.
        if (isSingleCredentialGroup) {
            if (creditCardIdentityGroupItem.isLocked) {
                title = binding.root.resources.getString(
                    StringIds.cm_AutoFill_AddIdentityGroup,
                    identityGroupName
                )
            } else {
                // A missing main item or instance gives an empty name, which is then still tested
                // against the pattern.
                val name: String = creditCardIdentityGroupItem.mainItem?.instance?.name ?: ""
                IdentityHelper.lastIdentityInstances
                if (IdentityUtils2.matchesPattern(name)) {
                    Identity.identityMap
                    val mainItem: CredentialsModel? = creditCardIdentityGroupItem.mainItem
                    title = IdentityUtils.resolveAlias(
                        if (mainItem != null) mainItem.instance.aliasInfo().alias else ""
                    )
                } else {
                    title = name
                }
            }
        } else {
            title = identityGroupName
        }
        // details and title are joined and passed through hashCode for both transition names, so
        // equal joined text gives equal names; details A with title B matches details AB with an
        // empty title.
        val ccTitle: String =
            groupTitle.plus(title)
        binding.titleView.transitionName = binding.titleView.context.getString(
            StringIds.animationTransitionTextView,
            ccTitle.hashCode()
        )
        binding.cardView.transitionName = binding.cardView.context.getString(
            StringIds.animationTransitionCardView,
            ccTitle.hashCode()
        )
        binding.titleView.text = title
        val dp50px2: Int = (50 * context.resources.displayMetrics.density).toInt()
        val dp200px2: Int =
            (200 * context.resources.displayMetrics.density).toInt()
        // Every value defaults to empty, so a missing field shows as blank and an empty number
        // masks to the three asterisk groups alone; fullCardNumber2 receives the expiry year.
        var fullCardNumber2: String = ""
        var cardType: String = ""
        var cvvNumber: String = ""
        var cardNumber: String = ""
        var cardMonth: String = ""
        var cardHolder: String = ""
        val cm: CredentialsModel? = creditCardIdentityGroupItem.mainItem
        val fields: List<IdentityField> = cm?.instance?.fields ?: emptyList()
        // Fields are matched by exact name, and a repeated name keeps the last value seen. The
        // loop stops at Card User Name, so any field listed after it is ignored.
        for (field in fields) {
            when (field.name) {
                "Card Number" -> cardNumber = field.value
                "Card Type" -> cardType = field.value
                "Card Validation Code" -> cvvNumber = field.value
                "Card Expires Month" -> cardMonth = field.value
                "Card Expires Year" -> fullCardNumber2 = field.value
                "Card User Name" -> {
                    cardHolder = field.value
                    break
                }
            }
        }
        val cardNumberList: List<CharSequence> =
            cardNumber.chunked(4)
        // Same grouping as in mode 0: up to four groups of four joined by spaces, otherwise the
        // raw number.
        val cardNumberStr: String = when (cardNumberList.size) {
            1 -> cardNumberList[0].toString()
            2 -> cardNumberList[0].toString() + " " + cardNumberList[1]
            3 -> cardNumberList[0].toString() + " " + cardNumberList[1] + " " + cardNumberList[2]
            4 -> cardNumberList[0].toString() + " " + cardNumberList[1] + " " + cardNumberList[2] + " " + cardNumberList[3]
            else -> cardNumber
        }
        binding.cardHolderView.text = cardHolder
        val stars: String = "**** **** **** ".plus(
            cardNumber.takeLast(4)
        )
        val fullCardNumber: String = stars
        binding.fullCardNumberView.text = fullCardNumber
        val shortCardNumber: CharSequence =
            "**** ".plus(cardNumber.takeLast(4))
        binding.shortCardNumberView.text = shortCardNumber
        binding.expDateView.text = "exp: $cardMonth/$fullCardNumber2"
        val numCvv2: String =
            if (cvvNumber.length > 3) "CVV ****" else "CVV ***"
        val numCvv5: String = "CVV " + cvvNumber
        binding.cvvView.text = numCvv2
        // Mode 1 uses ToggleClickListener2, which also receives this holder, with the same masked
        // and readable pairs as mode 0.
        binding.iconShowNumberView.setOnClickListener(
            ToggleClickListener2(
                this,
                binding,
                fullCardNumber,
                cardNumberStr,
                0
            )
        )
        binding.iconShowCvvView.setOnClickListener(
            ToggleClickListener2(this, binding, numCvv2, numCvv5, 1)
        )
        // Each long-click listener gets its raw string wrapped in its own Ref.ObjectRef holder;
        // the expiry listener gets both the month and year refs with code 2.
        val ref4: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref4.element = cardHolder
        binding.cardHolderView.setOnLongClickListener(
            DispatchingLongClickListener(1, this, ref4)
        )
        val ref: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref.element = cardNumber
        binding.fullCardNumberView.setOnLongClickListener(
            ItemLongClickListener4(
                this,
                ref,
                fullCardNumber,
                0
            )
        )
        val ref3: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref3.element = cardMonth
        val ref2: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref2.element = fullCardNumber2
        binding.expDateView.setOnLongClickListener(
            CreditCardLongClickListener(
                this,
                ref3,
                ref2,
                2
            )
        )
        val ref1: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref1.element = cvvNumber
        binding.cvvView.setOnLongClickListener(
            ItemLongClickListener4(
                this,
                ref1,
                numCvv2,
                1
            )
        )
        val layoutParams: ViewGroup.MarginLayoutParams =
            LayoutParams(-1, -1)
        // The Card Type text is parsed into a CreditCardType, and anything CardTypeParser maps to
        // OTHER takes the gradient path.
        val cardTypeParsed: CreditCardType =
            CardTypeParser.parse(cardType)
        if (cardTypeParsed == CreditCardType.OTHER) {
            binding.logoImageView.layoutParams = layoutParams
            IdentityHelper.lastIdentityInstances
            // Unlike mode 0, the gradient, logo and icon here come from the item's own groupType
            // rather than CREDIT_CARD.
            binding.contentLayout.setBackground(
                IdentityUtils2.createGroupGradient(context, groupType)
            )
            val groupLogoRes: Int =
                IdentityUtils2.getGroupLogoRes(groupType)
            val logoContext3: Context = binding.logoImageView.context
            var logoVectorDrawable3: VectorDrawableCompat? = null
            try {
                logoVectorDrawable3 = VectorDrawableCompat.create(
                    logoContext3.resources,
                    groupLogoRes,
                    logoContext3.theme
                )
            } catch (e8: Resources.NotFoundException) {
            }
            binding.logoImageView.setImageDrawable(logoVectorDrawable3)
            val groupIconRes: Int = CardIconUtils.getGroupIconRes(groupType)
            val iconContext3: Context = binding.iconImageView.context
            var vectorDrawable3: VectorDrawableCompat? = null
            try {
                vectorDrawable3 = VectorDrawableCompat.create(
                    iconContext3.resources,
                    groupIconRes,
                    iconContext3.theme
                )
            } catch (e10: Resources.NotFoundException) {
            }
            binding.iconImageView.setImageDrawable(vectorDrawable3)
        } else {
            when (cardTypeParsed) {
                // Same margin rules as mode 0: American Express shifts 200dp left and the Carte
                // types move 50dp down.
                CreditCardType.AMERICAN_EXPRESS -> layoutParams.setMargins(-dp200px2, 0, 0, 0)
                CreditCardType.CARTE_BANCAIRE -> layoutParams.setMargins(
                    0,
                    dp50px2,
                    0,
                    0
                )
                CreditCardType.CARTE_BLANCHE -> layoutParams.setMargins(0, dp50px2, 0, 0)
                else -> {}
            }
            binding.logoImageView.layoutParams = layoutParams
            IdentityHelper.lastIdentityInstances
            binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    IdentityUtils2.getCreditCardTitleRes(cardTypeParsed)
                )
            )
            val creditCardLogoRes: Int = IdentityUtils2.getCreditCardLogoRes(cardTypeParsed)
            val logoContext4: Context = binding.logoImageView.context
            var logoVectorDrawable4: VectorDrawableCompat? = null
            try {
                logoVectorDrawable4 = VectorDrawableCompat.create(
                    logoContext4.resources,
                    creditCardLogoRes,
                    logoContext4.theme
                )
            } catch (e12: Resources.NotFoundException) {
            }
            binding.logoImageView.setImageDrawable(logoVectorDrawable4)
            val creditCardIconRes: Int =
                CardIconUtils.getCreditCardIconRes(cardTypeParsed)
            val iconContext4: Context = binding.iconImageView.context
            var vectorDrawable4: VectorDrawableCompat? = null
            try {
                vectorDrawable4 = VectorDrawableCompat.create(
                    iconContext4.resources,
                    creditCardIconRes,
                    iconContext4.theme
                )
            } catch (e14: Resources.NotFoundException) {
            }
            binding.iconImageView.setImageDrawable(vectorDrawable4)
        }
        itemView.setOnClickListener(
            ClickHandler3(creditCardIdentityGroupItem, this, clickIconId, binding, 1)
        )
    }
}
