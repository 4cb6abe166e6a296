package com.lanredor.makeupaccount.account;

/**
 * Part of the sign-in stand-in (README "Stand-ins", see AccountManager): the account SDK would
 * sync the signed-in account with its server; the local user has no server copy to sync.
 */
public class AccountSyncHelper {

    public static void syncAccount() {
    }
}
