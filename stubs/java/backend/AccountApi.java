// Part of the backend stand-in: the account: login, SMS codes, register, password, profile.
package backend;

class AccountApi {
    static void register(BackendServer s) {
    }
}
