package unnamed;

public final class FormFieldTypes {
    public final static FormFieldTypes INSTANCE = new FormFieldTypes();

    public final static TagSet PASSWORD;
    public final static TagSet EMAIL_ADDRESS;
    public final static TagSet PHONE_NUMBER;
    static {
        TagSets.wrapNames("username");
        PASSWORD = TagSets.wrapNames("password");

        EMAIL_ADDRESS = TagSets.wrapNames("emailAddress");
        TagSets.wrapNames("newUsername");
        TagSets.wrapNames("newPassword");
        TagSets.wrapNames("postalAddress");
        TagSets.wrapNames("postalCode");
        TagSets.wrapNames("creditCardNumber");
        TagSets.wrapNames("creditCardSecurityCode");
        TagSets.wrapNames("creditCardExpirationDate");
        TagSets.wrapNames("creditCardExpirationMonth");
        TagSets.wrapNames("creditCardExpirationYear");
        TagSets.wrapNames("creditCardExpirationDay");
        TagSets.wrapNames("addressCountry");
        TagSets.wrapNames("addressRegion");
        TagSets.wrapNames("addressLocality");
        TagSets.wrapNames("streetAddress");
        TagSets.wrapNames("extendedAddress");
        TagSets.wrapNames("extendedPostalCode");
        TagSets.wrapNames("personName");
        TagSets.wrapNames("personGivenName");
        TagSets.wrapNames("personFamilyName");
        TagSets.wrapNames("personMiddleName");
        TagSets.wrapNames("personMiddleInitial");
        TagSets.wrapNames("personNamePrefix");
        TagSets.wrapNames("personNameSuffix");

        PHONE_NUMBER = TagSets.wrapNames("phoneNumber");
        TagSets.wrapNames("phoneNumberDevice");
        TagSets.wrapNames("phoneCountryCode");
        TagSets.wrapNames("phoneNational");
        TagSets.wrapNames("gender");
        TagSets.wrapNames("birthDateFull");
        TagSets.wrapNames("birthDateDay");
        TagSets.wrapNames("birthDateMonth");
        TagSets.wrapNames("birthDateYear");
        TagSets.wrapNames("smsOTPCode");
    }
}
