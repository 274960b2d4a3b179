/*
 * Converts a protobuf latitude/longitude pair, stored as integers scaled by ten million, into an
 * Android Location.
 */
package com.obsatro.protobuf.kalbarri.model.util;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;

public class LatLongParser {
    /**
     * 10^7: coord7Dp keeps seven decimal places, so 123456789 becomes 12.3456789 degrees.
     */
    private static final double GEO_COORDINATE_SCALE_FACTOR = Math.pow(10, 7);

    public static Location parse(Golfevent.GolfMsg.LatLong latLong) {
        if (latLong == null) return null;

        Location location = null;

        Integer latitude = null;
        Integer longitude = null;

        if (latLong.latitude != null) {
            latitude = Integer.valueOf(latLong.latitude.coord7Dp);
        }

        if (latLong.longitude != null) {
            longitude = Integer.valueOf(latLong.longitude.coord7Dp);
        }

        // A Location is built only when both coordinates are present. Otherwise null is returned.
        if (latitude != null && longitude != null) {
            location = new Location("");
            location.setLongitude(longitude / GEO_COORDINATE_SCALE_FACTOR);
            location.setLatitude(latitude / GEO_COORDINATE_SCALE_FACTOR);
        }


        return location;
    }
}
