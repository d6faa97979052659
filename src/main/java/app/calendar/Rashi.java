/*
 * Enum of the twelve Rashi signs in a fixed order. Each constant's stored index equals its
 * declaration position, from 0 for Mesha to 11 for Meena, and getIndex returns it.
 */
package app.calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The twelve Rashi signs with their English and Kannada names and an index.
 */
public enum Rashi {
    Mesha("Mesha", "ಮೇಷ", 0),
    Vrishabha("Vrishabha", "ವೃಷಭ", 1),
    Mithuna("Mithuna", "ಮಿಥುನ", 2),
    Karkataka("Karkataka", "ಕರ್ಕಾಟಕ", 3),
    Simha("Simha", "ಸಿಂಹ", 4),
    Kanya("Kanya", "ಕನ್ಯಾ", 5),
    Thula("Thula", "ತುಲಾ", 6),
    Vrishchika("Vrishchika", "ವೃಶ್ಚಿಕ", 7),
    Dhanu("Dhanu", "ಧನು", 8),
    Makara("Makara", "ಮಕರ", 9),
    Kumba("Kumba", "ಕುಂಭ", 10),
    Meena("Meena", "ಮೀನ", 11);

    /**
     * Kotlin enum entries list, built once from values() in declaration order.
     */
    private static final EnumEntries<Rashi> LOOKUP = EnumEntriesKt.enumEntries(values());

    private final String englishName;
    private final String localName;
    private final int index;

    Rashi(String englishName, String localiName, int index) {
        this.englishName = englishName;
        this.localName = localiName;
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
