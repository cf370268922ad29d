package registration;

/**
 * Request body of the registration and campaign entry calls; the app sets no member of it yet.
 */
public class RegistrationRequest {
}
