// Stand-in for the platform's geocoding service under Robolectric: reverse lookups answered from the places a test registers.
package location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric shadow of {@link Geocoder} (apply with {@code @Config(shadows = ShadowPlacesGeocoder.class)}):
 * every Geocoder the app makes knows the same places; a reverse lookup answers the known places
 * within {@link #REACH_METERS} of the point, nearest first.
 */
@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {
    public static final float REACH_METERS = 500;
    private static final List<Address> places = new ArrayList<>();

    /** Makes a place known: its address, at the address's latitude and longitude. */
    public static void addPlace(Address address) {
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return places.stream()
                .filter(place -> distance(place, latitude, longitude) <= REACH_METERS)
                .sorted(Comparator.comparingDouble(place -> distance(place, latitude, longitude)))
                .limit(maxResults)
                .toList();
    }

    private static float distance(Address place, double latitude, double longitude) {
        float[] meters = new float[1];
        Location.distanceBetween(place.getLatitude(), place.getLongitude(), latitude, longitude, meters);
        return meters[0];
    }

    @Resetter
    public static void reset() {
        places.clear();
    }
}
