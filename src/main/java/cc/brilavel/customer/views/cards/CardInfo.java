/*
 * Names a card by vehicle id and card type and records when it was issued, using the current UTC
 * time by default. Ordering uses only the issue time, while equals matches on vehicle and type
 * only.
 */
package cc.brilavel.customer.views.cards;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CardInfo implements Comparable {

    private UUID vehicleId;
    private int cardType;
    private DateTime issued;

    public CardInfo(UUID vehicleId, int cardType) {
        this(vehicleId, cardType, DateTime.now(DateTimeZone.UTC));
    }

    public CardInfo(UUID vehicleId, int cardType, DateTime issued) {
        this.vehicleId = vehicleId;
        this.cardType = cardType;
        this.issued = issued;
    }

    @Override
    public int compareTo(Object o) {
        int result;

        if (!(o instanceof CardInfo)) {
            // Any argument that is not a CardInfo compares as -1, so this card sorts before it.
            result = -1;
        } else {
            CardInfo another = (CardInfo) o;
            // The operands are swapped, so a card issued later compares as smaller and sorts
            // first.
            result = another.issued.compareTo(issued);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof CardInfo) {
            CardInfo another = (CardInfo) o;
            if (vehicleId.equals(another.vehicleId) && cardType == another.cardType) {
                result = true;
            }
        }

        return result;
    }

    public static class Type {
        public static final int OilCheck = 1;
        public static final int WaterCheck = 2;
        public static final int Calibration = 3;
        public static final int Odometer = 4;
        public static final int Inspection = 5;
    }
}
