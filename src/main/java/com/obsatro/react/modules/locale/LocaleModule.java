/*
 * Builds constants that describe the device's default locale for JavaScript. Every ISO country
 * code is turned into its display name in that locale, and the names are sorted with a collator
 * and paired back with their codes. It also reports the current country, the decimal and grouping
 * separators, whether imperial units apply, and a language-country tag. All values are read once
 * when getConstants runs.
 */
package com.obsatro.react.modules.locale;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@ReactModule(name = LocaleModule.NAME)
public class LocaleModule extends ReactContextBaseJavaModule {
    static final String NAME = "SportsLocaleModule";

    public LocaleModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        String[] isoCountryCodes = Locale.getISOCountries();
        List<String> sortedCountryNames = new ArrayList<String>(isoCountryCodes.length);
        Map<String, String> countryNameMap = new HashMap<>();

        for (String countryCode : isoCountryCodes) {
            // A locale with an empty language and only a region gives that country's name in the
            // default locale's language, for example "Germany" for "DE" under English.
            Locale countryLocale = new Locale("", countryCode);
            String countryName = countryLocale.getDisplayCountry();
            sortedCountryNames.add(countryName);
            // Codes are recovered by name after sorting, so if two codes shared a display name,
            // both entries would carry the code added last.
            countryNameMap.put(countryName, countryCode);
        }

        Collator nameComparator = Collator.getInstance(Locale.getDefault());
        // PRIMARY strength also ignores accent differences, so "Åland" sorts next to names
        // starting with "A".
        nameComparator.setStrength(Collator.PRIMARY); // make compare case insensitive
        Collections.sort(sortedCountryNames, nameComparator);
        WritableArray isoCountries = Arguments.createArray();
        for (String countryName : sortedCountryNames) {
            WritableMap countryMap = Arguments.createMap();
            countryMap.putString("name", countryName);
            countryMap.putString("code", countryNameMap.get(countryName));
            isoCountries.pushMap(countryMap);
        }

        Locale current = Locale.getDefault();
        // Empty when the default locale has no region set.
        String currentCountryCode = current.getCountry();
        String currentCountryName = current.getDisplayCountry();
        WritableMap currentCountry = Arguments.createMap();
        currentCountry.putString("name", currentCountryName);
        currentCountry.putString("code", currentCountryCode);

        NumberFormat nf = NumberFormat.getInstance(current);
        // The symbols are reached by casting the locale's NumberFormat to DecimalFormat.
        DecimalFormatSymbols symbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
        // Appending "" turns the char into a one-character string; a German locale, for example,
        // gives "," here and "." below.
        String decimal = symbols.getDecimalSeparator() + "";
        String thousands = symbols.getGroupingSeparator() + "";

        constants.put("SORTED_ISO_COUNTRIES", isoCountries);
        constants.put("CURRENT_ISO_COUNTRY", currentCountry);
        constants.put("DECIMAL_SEPARATOR", decimal);
        constants.put("GROUPING_SEPARATOR", thousands);
        constants.put("DOES_LOCALE_USES_IMPERIAL_UNITS", isLocaleUsesImperialUnits());
        constants.put("CURRENT_LANGUAGE", getCurrentLanguage());

        return constants;
    }

    private boolean isLocaleUsesImperialUnits() {
        String countyCode = Locale.getDefault().getCountry().toUpperCase();
        // Only these three codes count as imperial; for example "GB" or an empty country code
        // gives false.
        return countyCode.equalsIgnoreCase("US") ||
                countyCode.equalsIgnoreCase("MM") ||
                countyCode.equalsIgnoreCase("LR");
    }

    private String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        // For example "en-US"; a locale without a country gives "en-".
        return locale.getLanguage() + '-' + locale.getCountry();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
