// Stand-in for the B4A runtime's ServiceHelper, which keeps a service's state; here a service needs
// nothing more than Android gives it.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}
}
