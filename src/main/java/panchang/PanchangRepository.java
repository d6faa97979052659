package panchang;

import app.calendar.CalendarImages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The festivals and holidays of a month, read from the lists CalendarImages parses from the assets
 * of the app's language. Entries carry a date attribute in yyyy-MM-dd form and a name.
 */
public final class PanchangRepository {
    public static final Provider Companion = new Provider();

    /**
     * The years the festival and holiday screens can show.
     */
    private static final int FIRST_YEAR = 2024;
    private static final int LAST_YEAR = 2025;

    private static PanchangRepository instance;

    public static final class Provider {
        private Provider() {
        }

        public final PanchangRepository getInstance() {
            if (instance == null) {
                instance = new PanchangRepository();
            }
            return instance;
        }
    }

    private PanchangRepository() {
    }

    /**
     * The festivals of month (1 to 12) of year; empty when the year has no list.
     */
    public final ArrayList<Object> getDates(int month, int year) {
        return new ArrayList<Object>(readMonth(CalendarImages.Companion.getFestivalNodeList(year), null, month, year));
    }

    /**
     * The holidays of one category in month (1 to 12) of year; empty when the year has no list.
     */
    public final ArrayList<HolidayItem> getDatesForLanguage(String category, int month, int year) {
        return readMonth(CalendarImages.Companion.getHolidayNodeList(year), category, month, year);
    }

    /**
     * The holiday categories of the years the screens show, in the order they first appear.
     */
    public final ArrayList<String> getLanguages() {
        ArrayList<String> categories = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            NodeList nodes = CalendarImages.Companion.getHolidayNodeList(year);
            for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    String category = ((Element) node).getAttribute("category");
                    if (!categories.contains(category)) {
                        categories.add(category);
                    }
                }
            }
        }
        return categories;
    }

    /**
     * A null category takes every entry of the month.
     */
    private ArrayList<HolidayItem> readMonth(NodeList nodes, String category, int month, int year) {
        ArrayList<HolidayItem> items = new ArrayList<>();
        String prefix = String.format(Locale.US, "%04d-%02d-", year, month);
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) node;
            String date = element.getAttribute("date");
            if (date.startsWith(prefix) && (category == null || category.equals(element.getAttribute("category")))) {
                items.add(new HolidayItem(date, element.getAttribute("name"), false));
            }
        }
        return items;
    }
}
