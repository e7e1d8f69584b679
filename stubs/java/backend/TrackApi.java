// Part of the backend stand-in: order lists, detail, progress, rating, couriers; and the calls by which a test plays the courier.
package backend;

class TrackApi {
    static void register(BackendServer s) {
    }
}
