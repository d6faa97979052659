package panchang

/**
 * One dated entry of a festival or holiday list, or an ad placeholder row when isAd is set.
 */
class HolidayItem(val date: String = "", val name: String = "", val isAd: Boolean = false)
