// Stand-in for AMap's search SDK (com.amap.api.services.route.DriveRouteResult): named by the app's route listener only; never produced.
package com.amap.api.services.route;

public class DriveRouteResult {
}
