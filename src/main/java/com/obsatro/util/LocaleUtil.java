package com.obsatro.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * Class which is used to check & verify if user locale have supported TomTom API locale code
 */
public class LocaleUtil {
    /**
     * Maps two-letter upper-case country codes, as returned by Locale.getCountry, to the service
     * locale codes.
     */
    private static HashMap<String, Integer> localeCodeMap = new HashMap<String, Integer>();

    static {
        // TomTom Locale codes
        localeCodeMap.put("CZ", 18354);
        localeCodeMap.put("DK", 18355);
        localeCodeMap.put("NL", 18342);
        localeCodeMap.put("IN", 19822);
        localeCodeMap.put("TR", 21832);
        localeCodeMap.put("GB", 18339);
        localeCodeMap.put("AU", 18341);
        localeCodeMap.put("US", 18340);
        localeCodeMap.put("FI", 18356);
        localeCodeMap.put("FR", 18343);
        localeCodeMap.put("DE", 18344);
        localeCodeMap.put("IT", 18345);
        localeCodeMap.put("JP", 21337);
        localeCodeMap.put("KR", 21725);
        localeCodeMap.put("NO", 18357);
        localeCodeMap.put("PL", 18358);
        localeCodeMap.put("BR", 19023);
        localeCodeMap.put("PT", 18346);
        localeCodeMap.put("CN", 20998);
        localeCodeMap.put("ES", 18347);
        localeCodeMap.put("SE", 18359);
        localeCodeMap.put("TW", 20913);
    }

    /**
     * Verify if we have tomtom locale code
     *
     * @param signature country code
     * @return true if a locale code exists for the country code
     */
    public static boolean isLocaleSupported(String signature) {
        return localeCodeMap.containsKey(signature) ? true : false;
    }

    /**
     * Get, if we have, TomTom Locale Code for passed signature
     * NOTE: Call method only if check {@link #isLocaleSupported(String)} for passed signature
     * return true
     *
     * @param signature country code
     * @return TomTom locale code
     */
    public static int getCode(String signature) {
        // Auto-unboxing a missing key throws NullPointerException.
        return localeCodeMap.get(signature);
    }

    /**
     * Get default TomTom locale code
     *
     * @return TomTom locale code for "US"
     */
    public static int getDefaultCode() {
        return localeCodeMap.get("US");
    }

    /**
     * Only the United States, Liberia and Myanmar are treated as non-metric. Every other country,
     * including a locale without a country, is metric.
     */
    public static boolean areLocaleMeasurementUnitsMetric() {
        String country = Locale.getDefault().getCountry();
        if ("US".equals(country)) {
            return false;
        }
        if ("LR".equals(country)) {
            return false;
        }
        if ("MM".equals(country)) {
            return false;
        }
        return true;
    }
}
