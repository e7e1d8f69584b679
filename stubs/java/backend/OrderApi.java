// Part of the backend stand-in: new orders, fares, payment, add-fare and recharge.
package backend;

class OrderApi {
    static void register(BackendServer s) {
    }
}
