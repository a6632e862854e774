package unnamed;

public final class CardData {
    public final String cardNumber;
    public final String cardType;
    public final String expiresMonth;
    public final String expiresYear;

    public CardData(String cardType2, String cardNumber2, String expiresMonth2, String expiresYear2) {
        this.cardType = cardType2;
        this.cardNumber = cardNumber2;
        this.expiresMonth = expiresMonth2;
        this.expiresYear = expiresYear2;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof CardData)) {
                return false;
            }
            CardData cardData = (CardData) o;
            if (!(this.cardType.equals(cardData.cardType) && this.cardNumber.equals(cardData.cardNumber) && this.expiresMonth.equals(cardData.expiresMonth) && this.expiresYear.equals(cardData.expiresYear))) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.expiresYear.hashCode() + HashUtils2.combine(HashUtils2.combine(this.cardType.hashCode() * 31, 31, this.cardNumber), 31, this.expiresMonth);
    }

    public final String toString() {
        return HashUtils2.appendFields(HashUtils2.startBuilder("CardData(cardType=", this.cardType, ", cardNumber=", this.cardNumber, ", expiresMonth="), this.expiresMonth, ", expiresYear=", this.expiresYear, ")").toString();
    }
}
