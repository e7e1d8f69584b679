// Part of the backend stand-in: merchants: registration, centre, shops, staff, batch orders, recharge, order query.
package backend;

class MerchantApi {
    static void register(BackendServer s) {
    }
}
