package com.evvitia.lib_util.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// A credit card identity is read into the card details, whatever order its fields come in.
public class CreditCardInfoTest {
    @Test
    public void everyCardFieldIsRead() {
        IdentityInstanceData card = new IdentityInstanceData();
        card.setName("Visa");
        card.setCreditCardType(CreditCardType.values()[0]);
        card.setFields(new FieldData[]{
                field("Card User Name", "A Smith"),
                field("Card Number", "4111111111111111"),
                field("Card Expires Month", "09"),
                field("Card Expires Year", "2031"),
                field("Card Validation Code", "123"),
        });

        CreditCardInfo info = ExtensionKtKt.toCreditCardInfo(card);

        assertEquals("Visa", info.getName());
        assertEquals("A Smith", info.getCardHolder());
        assertEquals("4111111111111111", info.getCardNumber());
        assertEquals("09", info.getExpMonth());
        assertEquals("2031", info.getExpYear());
        assertEquals("123", info.getCvv());
        assertEquals(CreditCardType.values()[0], info.getType());
    }

    private static FieldData field(String description, String value) {
        FieldData field = new FieldData();
        field.setDescription(description);
        field.setValue(value);
        return field;
    }
}
