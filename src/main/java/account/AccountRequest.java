package account;

/**
 * Request body of the account calls (registration, link, change, reset); the app sets no member of it yet.
 */
public class AccountRequest {
}
