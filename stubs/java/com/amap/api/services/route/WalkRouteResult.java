// Stand-in for AMap's search SDK (com.amap.api.services.route.WalkRouteResult): the paths of a walk.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {

    private final List<WalkPath> paths = new ArrayList<>();

    WalkRouteResult(WalkPath path) {
        paths.add(path);
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
