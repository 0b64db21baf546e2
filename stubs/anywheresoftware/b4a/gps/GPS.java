// Stand-in for the B4A runtime's GPS, which no registry serves: tells whether the GPS provider is on.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;

public class GPS {
    private LocationManager manager;

    /**
     * eventName is ignored here; unlike B4A's GPS, this stub raises no location events.
     */
    public void Initialize(String eventName) {
        manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
