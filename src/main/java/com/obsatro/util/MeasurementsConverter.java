package com.obsatro.util;

/**
 * Utility class used to convert between metric and imperial measurement units
 */
public class MeasurementsConverter {

    public static final double GRAMS_IN_KILOGRAM = 1000;
    public static final double GRAM_TO_KILOGRAM = (1 / GRAMS_IN_KILOGRAM);
    public static final double GRAM_TO_LBS = 0.00220462248;
    public static final double MM_TO_INCHES = 0.03937;
    public static final double MM_TO_CM = 0.1;
    public static int INCHES_IN_FEET = 12;
    public static double INCHES_IN_CM = 2.54;
    public static double INCHES_TO_MM = 25.4;
    /**
     * Feet per metre, e.g. 100 m gives about 328.08 ft.
     */
    public static double FEETS_IN_METER = 3.2808;
    public static double MILES_IN_KILOMETER = 0.6214;
    /**
     * Rounded factor, so results differ slightly from the GRAM_TO_LBS path. For example, 2.2 lb
     * gives 1.0 kg here but about 997.9 g through convertPoundsToGrams.
     */
    public static final double POUNDS_IN_KILOGRAM = 2.2;



    /**
     * For example, 5 ft 10 in is 70 in × 2.54 = 177.8 cm.
     */
    public static double convertFromFeetToCm(int feet, int inches) {
        double allInches = inches + INCHES_IN_FEET * feet;

        return allInches * INCHES_IN_CM;
    }

    /**
     * Converts a weight represented in kilograms to pounds
     *
     * @param weightInKg weight in kilograms
     * @return weight in pounds
     */
    public static double convertKgsToPounds(double weightInKg) {
        // Goes through grams: 1 kg is 1000 g × 0.00220462248, about 2.2046 lb.
        return convertGramsToPounds(weightInKg * GRAMS_IN_KILOGRAM);
    }

    public static double convertInchesToMm(double measurementInInches) {
        return measurementInInches * INCHES_TO_MM;
    }

    public static double convertMetersToFeet(double measurementInMeters) {
        return measurementInMeters * FEETS_IN_METER;
    }

    public static double convertKilometersToMiles(double measurementInKilometers) {
        return measurementInKilometers * MILES_IN_KILOMETER;
    }
    
    public static double convertCmToMm(double cm) {
        // Dividing by 0.1 multiplies by 10, so 1.5 cm gives 15 mm, subject to double rounding.
        return cm / MM_TO_CM;
    }

    /**
     * Converts a weight represented in pounds to kilograms
     *
     * @param weightInPounds weight in pounds
     * @return weight in kilograms
     */
    public static double convertFromPoundsToKg(double weightInPounds) {
        return weightInPounds / POUNDS_IN_KILOGRAM;
    }

    /**
     * Converts a weight represented grams to kilograms
     *
     * @param weightInGrams weight in grams
     * @return weight in kilograms
     */
    public static double convertGramsToKgs(double weightInGrams) {
        return weightInGrams * GRAM_TO_KILOGRAM;
    }

    /**
     * Converts a weight represented grams to pounds
     *
     * @param weightInGrams weight in grams
     * @return weight in pounds
     */
    public static double convertGramsToPounds(double weightInGrams) {
        return weightInGrams * GRAM_TO_LBS;
    }

    /**
     * Converts a weight represented kilograms to grams
     *
     * @param weightInKgs weight in kilograms
     * @return weight in grams
     */
    public static double convertKgsToGrams(double weightInKgs) {
        // Inverse of convertGramsToKgs, e.g. 2.5 kg gives 2500 g.
        return weightInKgs / GRAM_TO_KILOGRAM;
    }

    /**
     * Converts a length represented in millimeters into centimeters
     *
     * @param lengthInMillimeters length in millimeters
     * @return length in centimeters
     */
    public static double convertMmToCm(double lengthInMillimeters) {
        return lengthInMillimeters * MM_TO_CM;
    }

    /**
     * Converts a length represented in millimeters into inches
     *
     * @param lengthInMillimeters length in millimeters
     * @return length in inches
     */
    public static double convertMmToInches(double lengthInMillimeters) {
        return lengthInMillimeters * MM_TO_INCHES;
    }

    /**
     * Converts a weight represented pounds to grams
     *
     * @param weightInPounds weight in pounds
     * @return weight in grams
     */
    public static double convertPoundsToGrams(double weightInPounds) {
        // Inverse of convertGramsToPounds, so 1 lb gives about 453.59 g.
        return weightInPounds / GRAM_TO_LBS;
    }


}
