package registration;

/**
 * The registration body with the entrant's details; the app sets no member of it yet.
 */
public class DetailedRegistrationRequest {
}
