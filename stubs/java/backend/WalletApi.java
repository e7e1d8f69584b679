// Part of the backend stand-in: the wallet, red packets, coupons, withdrawal, invitation.
package backend;

class WalletApi {
    static void register(BackendServer s) {
    }
}
